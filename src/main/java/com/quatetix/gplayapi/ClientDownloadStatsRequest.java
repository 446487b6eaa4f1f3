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

public final class ClientDownloadStatsRequest extends GeneratedMessageLite<ClientDownloadStatsRequest, ClientDownloadStatsRequest.Builder> implements ClientDownloadStatsRequestOrBuilder {
    private static final ClientDownloadStatsRequest DEFAULT_INSTANCE = new ClientDownloadStatsRequest();
    private static volatile Parser<ClientDownloadStatsRequest> PARSER = null;
    public static final int TOKEN_FIELD_NUMBER = 2;
    public static final int USERDECISION_FIELD_NUMBER = 1;
    private int bitField0_;
    private ByteString token_ = ByteString.EMPTY;
    private int userDecision_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ClientDownloadStatsRequest.class, DEFAULT_INSTANCE);
    }

    private ClientDownloadStatsRequest() {
    }

    private void clearToken() {
        this.bitField0_ &= -3;
        this.token_ = getDefaultInstance().getToken();
    }

    private void clearUserDecision() {
        this.bitField0_ &= -2;
        this.userDecision_ = 0;
    }

    public static ClientDownloadStatsRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ClientDownloadStatsRequest parseDelimitedFrom(InputStream delimitedFrom) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, delimitedFrom);
    }

    public static ClientDownloadStatsRequest parseFrom(ByteBuffer parseFrom) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, parseFrom);
    }

    public static Parser<ClientDownloadStatsRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setToken(ByteString token) {
        token.getClass();
        this.bitField0_ |= 2;
        this.token_ = token;
    }

    private void setUserDecision(int userDecision) {
        this.bitField0_ |= 1;
        this.userDecision_ = userDecision;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ClientDownloadStatsRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u100a\u0001", new Object[]{"bitField0_", "userDecision_", "token_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ClientDownloadStatsRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ClientDownloadStatsRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // com.quatetix.gplayapi.ClientDownloadStatsRequestOrBuilder
    public ByteString getToken() {
        return this.token_;
    }

    @Override // com.quatetix.gplayapi.ClientDownloadStatsRequestOrBuilder
    public int getUserDecision() {
        return this.userDecision_;
    }

    @Override // com.quatetix.gplayapi.ClientDownloadStatsRequestOrBuilder
    public boolean hasToken() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.quatetix.gplayapi.ClientDownloadStatsRequestOrBuilder
    public boolean hasUserDecision() {
        return (this.bitField0_ & 1) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ClientDownloadStatsRequest, Builder> implements ClientDownloadStatsRequestOrBuilder {
        private Builder() {
            super(ClientDownloadStatsRequest.DEFAULT_INSTANCE);
        }

        public Builder clearToken() {
            copyOnWrite();
            this.instance.clearToken();
            return this;
        }

        public Builder clearUserDecision() {
            copyOnWrite();
            this.instance.clearUserDecision();
            return this;
        }

        @Override // com.quatetix.gplayapi.ClientDownloadStatsRequestOrBuilder
        public ByteString getToken() {
            return this.instance.getToken();
        }

        @Override // com.quatetix.gplayapi.ClientDownloadStatsRequestOrBuilder
        public int getUserDecision() {
            return this.instance.getUserDecision();
        }

        @Override // com.quatetix.gplayapi.ClientDownloadStatsRequestOrBuilder
        public boolean hasToken() {
            return this.instance.hasToken();
        }

        @Override // com.quatetix.gplayapi.ClientDownloadStatsRequestOrBuilder
        public boolean hasUserDecision() {
            return this.instance.hasUserDecision();
        }

        public Builder setToken(ByteString value) {
            copyOnWrite();
            this.instance.setToken(value);
            return this;
        }

        public Builder setUserDecision(int value) {
            copyOnWrite();
            this.instance.setUserDecision(value);
            return this;
        }
    }

    public static Builder newBuilder(ClientDownloadStatsRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ClientDownloadStatsRequest parseDelimitedFrom(InputStream delimitedFrom, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, delimitedFrom, extensionRegistry);
    }

    public static ClientDownloadStatsRequest parseFrom(ByteBuffer parseFrom, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, parseFrom, extensionRegistry);
    }

    public static ClientDownloadStatsRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClientDownloadStatsRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientDownloadStatsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClientDownloadStatsRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientDownloadStatsRequest parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ClientDownloadStatsRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ClientDownloadStatsRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientDownloadStatsRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
