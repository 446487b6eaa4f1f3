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

public final class SelfUpdateConfig extends GeneratedMessageLite<SelfUpdateConfig, SelfUpdateConfig.Builder> implements SelfUpdateConfigOrBuilder {
    private static final SelfUpdateConfig DEFAULT_INSTANCE = new SelfUpdateConfig();
    private int bitField0_;
    public static final int LATESTCLIENTVERSIONCODE_FIELD_NUMBER = 1;
    private int latestClientVersionCode_;
    private static volatile Parser<SelfUpdateConfig> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(SelfUpdateConfig.class, DEFAULT_INSTANCE);
    }

    private SelfUpdateConfig() {
    }

    private void setLatestClientVersionCode(int value) {
        this.bitField0_ |= 1;
        this.latestClientVersionCode_ = value;
    }

    @Override // com.quatetix.gplayapi.SelfUpdateConfigOrBuilder
    public boolean hasLatestClientVersionCode() {
        return (this.bitField0_ & 1) == 1;
    }

    private void clearLatestClientVersionCode() {
        this.bitField0_ &= -2;
        this.latestClientVersionCode_ = 0;
    }

    @Override // com.quatetix.gplayapi.SelfUpdateConfigOrBuilder
    public int getLatestClientVersionCode() {
        return this.latestClientVersionCode_;
    }

    public static SelfUpdateConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SelfUpdateConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SelfUpdateConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SelfUpdateConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SelfUpdateConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SelfUpdateConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SelfUpdateConfig parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SelfUpdateConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SelfUpdateConfig parseDelimitedFrom(InputStream input) throws IOException {
        return (SelfUpdateConfig) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SelfUpdateConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SelfUpdateConfig) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SelfUpdateConfig parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SelfUpdateConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SelfUpdateConfig prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SelfUpdateConfig, Builder> implements SelfUpdateConfigOrBuilder {
        private Builder() {
            super(SelfUpdateConfig.DEFAULT_INSTANCE);
        }

        @Override // com.quatetix.gplayapi.SelfUpdateConfigOrBuilder
        public boolean hasLatestClientVersionCode() {
            return this.instance.hasLatestClientVersionCode();
        }

        public Builder setLatestClientVersionCode(int value) {
            copyOnWrite();
            this.instance.setLatestClientVersionCode(value);
            return this;
        }

        public Builder clearLatestClientVersionCode() {
            copyOnWrite();
            this.instance.clearLatestClientVersionCode();
            return this;
        }

        @Override // com.quatetix.gplayapi.SelfUpdateConfigOrBuilder
        public int getLatestClientVersionCode() {
            return this.instance.getLatestClientVersionCode();
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SelfUpdateConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                // Field names in the order the encoded message info refers to them
                Object[] objects = {"bitField0_", "latestClientVersionCode_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1004\0", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<SelfUpdateConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (SelfUpdateConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static SelfUpdateConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SelfUpdateConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
