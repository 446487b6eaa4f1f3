package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PurchaseRemovalData extends GeneratedMessageLite<PurchaseRemovalData, PurchaseRemovalData.Builder> implements PurchaseRemovalDataOrBuilder {
    private static final PurchaseRemovalData DEFAULT_INSTANCE = new PurchaseRemovalData();
    public static final int MALICIOUS_FIELD_NUMBER = 1;
    private static volatile Parser<PurchaseRemovalData> PARSER;
    private int bitField0_;
    private boolean malicious_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PurchaseRemovalData, Builder> implements PurchaseRemovalDataOrBuilder {
        private Builder() {
            super(PurchaseRemovalData.DEFAULT_INSTANCE);
        }

        public Builder clearMalicious() {
            copyOnWrite();
            this.instance.clearMalicious();
            return this;
        }

        public boolean getMalicious() {
            return this.instance.getMalicious();
        }

        public boolean hasMalicious() {
            return this.instance.hasMalicious();
        }

        public Builder setMalicious(boolean value) {
            copyOnWrite();
            this.instance.setMalicious(value);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(PurchaseRemovalData.class, DEFAULT_INSTANCE);
    }

    private PurchaseRemovalData() {
    }

    private void clearMalicious() {
        this.bitField0_ &= -2;
        this.malicious_ = false;
    }

    public static PurchaseRemovalData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PurchaseRemovalData purchaseRemovalData) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(purchaseRemovalData);
    }

    public static PurchaseRemovalData parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PurchaseRemovalData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PurchaseRemovalData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static PurchaseRemovalData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PurchaseRemovalData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PurchaseRemovalData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PurchaseRemovalData parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PurchaseRemovalData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static PurchaseRemovalData parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PurchaseRemovalData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PurchaseRemovalData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PurchaseRemovalData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Parser<PurchaseRemovalData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMalicious(boolean value) {
        this.bitField0_ |= 1;
        this.malicious_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PurchaseRemovalData();
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = new Object[]{"bitField0_", "malicious_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1007\0", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PurchaseRemovalData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public boolean getMalicious() {
        return this.malicious_;
    }

    public boolean hasMalicious() {
        return (this.bitField0_ & 1) != 0;
    }
}
