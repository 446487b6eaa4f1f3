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

public final class ConsumePurchaseResponse extends GeneratedMessageLite<ConsumePurchaseResponse, ConsumePurchaseResponse.Builder> implements ConsumePurchaseResponseOrBuilder {
    private static final ConsumePurchaseResponse DEFAULT_INSTANCE;
    public static final int LIBRARYUPDATE_FIELD_NUMBER = 1;
    private static volatile Parser<ConsumePurchaseResponse> PARSER = null;
    public static final int STATUS_FIELD_NUMBER = 2;
    private int bitField0_;
    private LibraryUpdate libraryUpdate_;
    private int status_;

    public static final class Builder extends GeneratedMessageLite.Builder<ConsumePurchaseResponse, Builder> implements ConsumePurchaseResponseOrBuilder {

        public Builder clearLibraryUpdate() {
            copyOnWrite();
            this.instance.clearLibraryUpdate();
            return this;
        }

        public Builder clearStatus() {
            copyOnWrite();
            this.instance.clearStatus();
            return this;
        }

        public LibraryUpdate getLibraryUpdate() {
            return this.instance.getLibraryUpdate();
        }

        public int getStatus() {
            return this.instance.getStatus();
        }

        public boolean hasLibraryUpdate() {
            return this.instance.hasLibraryUpdate();
        }

        public boolean hasStatus() {
            return this.instance.hasStatus();
        }

        public Builder mergeLibraryUpdate(LibraryUpdate libraryUpdate) {
            copyOnWrite();
            this.instance.mergeLibraryUpdate(libraryUpdate);
            return this;
        }

        public Builder setLibraryUpdate(LibraryUpdate value) {
            copyOnWrite();
            this.instance.setLibraryUpdate(value);
            return this;
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            this.instance.setStatus(value);
            return this;
        }

        private Builder() {
            super(ConsumePurchaseResponse.DEFAULT_INSTANCE);
        }

        public Builder setLibraryUpdate(LibraryUpdate.Builder builder) {
            copyOnWrite();
            this.instance.setLibraryUpdate(builder.build());
            return this;
        }
    }

    private ConsumePurchaseResponse() {
    }

    private void clearLibraryUpdate() {
        this.libraryUpdate_ = null;
        this.bitField0_ &= -2;
    }

    private void clearStatus() {
        this.bitField0_ &= -3;
        this.status_ = 0;
    }

    public static ConsumePurchaseResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeLibraryUpdate(LibraryUpdate libraryUpdate) {
        libraryUpdate.getClass();
        LibraryUpdate libraryUpdate2 = this.libraryUpdate_;
        if (libraryUpdate2 == null || libraryUpdate2 == LibraryUpdate.getDefaultInstance()) {
            this.libraryUpdate_ = libraryUpdate;
        } else {
            this.libraryUpdate_ = LibraryUpdate.newBuilder(this.libraryUpdate_).mergeFrom(libraryUpdate).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConsumePurchaseResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (ConsumePurchaseResponse) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConsumePurchaseResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<ConsumePurchaseResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setLibraryUpdate(LibraryUpdate libraryUpdate) {
        libraryUpdate.getClass();
        this.libraryUpdate_ = libraryUpdate;
        this.bitField0_ |= 1;
    }

    private void setStatus(int value) {
        this.bitField0_ |= 2;
        this.status_ = value;
    }

    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ConsumePurchaseResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001ဉ\u0000\u0002င\u0001", new Object[]{"bitField0_", "libraryUpdate_", "status_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ConsumePurchaseResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (ConsumePurchaseResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceBasedParser<ConsumePurchaseResponse> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                            parser = defaultInstanceBasedParser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public LibraryUpdate getLibraryUpdate() {
        LibraryUpdate libraryUpdate = this.libraryUpdate_;
        return libraryUpdate == null ? LibraryUpdate.getDefaultInstance() : libraryUpdate;
    }

    public int getStatus() {
        return this.status_;
    }

    public boolean hasLibraryUpdate() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasStatus() {
        return (this.bitField0_ & 2) != 0;
    }

    public static Builder newBuilder(ConsumePurchaseResponse consumePurchaseResponse) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(consumePurchaseResponse);
    }

    public static ConsumePurchaseResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ConsumePurchaseResponse) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ConsumePurchaseResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ConsumePurchaseResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ConsumePurchaseResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ConsumePurchaseResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConsumePurchaseResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static ConsumePurchaseResponse parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConsumePurchaseResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ConsumePurchaseResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ConsumePurchaseResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    static {
        ConsumePurchaseResponse consumePurchaseResponse = new ConsumePurchaseResponse();
        DEFAULT_INSTANCE = consumePurchaseResponse;
        GeneratedMessageLite.registerDefaultInstance(ConsumePurchaseResponse.class, consumePurchaseResponse);
    }
}
