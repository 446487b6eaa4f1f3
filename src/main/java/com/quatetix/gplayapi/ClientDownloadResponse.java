package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ClientDownloadResponse extends GeneratedMessageLite<ClientDownloadResponse, ClientDownloadResponse.Builder> implements ClientDownloadResponseOrBuilder {
    private static final ClientDownloadResponse DEFAULT_INSTANCE;
    public static final int MOREINFO_FIELD_NUMBER = 2;
    private static volatile Parser<ClientDownloadResponse> PARSER;
    public static final int TOKEN_FIELD_NUMBER = 3;
    public static final int VERDICT_FIELD_NUMBER = 1;
    private int bitField0_;
    private MoreInfo moreInfo_;
    private int verdict_;
    private ByteString token_ = ByteString.EMPTY;

    public static final class MoreInfo extends GeneratedMessageLite<MoreInfo, MoreInfo.Builder> implements MoreInfoOrBuilder {
        private static final MoreInfo DEFAULT_INSTANCE;
        public static final int DESCRIPTION_FIELD_NUMBER = 1;
        private static volatile Parser<MoreInfo> PARSER = null;
        public static final int URL_FIELD_NUMBER = 2;
        private int bitField0_;
        private String description_ = "";
        private String url_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<MoreInfo, Builder> implements MoreInfoOrBuilder {
            private Builder() {
                super(MoreInfo.DEFAULT_INSTANCE);
            }

            public Builder clearDescription() {
                copyOnWrite();
                this.instance.clearDescription();
                return this;
            }

            public String getDescription() {
                return this.instance.getDescription();
            }

            public ByteString getDescriptionBytes() {
                return this.instance.getDescriptionBytes();
            }

            public String getUrl() {
                return this.instance.getUrl();
            }

            public ByteString getUrlBytes() {
                return this.instance.getUrlBytes();
            }

            public boolean hasDescription() {
                return this.instance.hasDescription();
            }

            public boolean hasUrl() {
                return this.instance.hasUrl();
            }

            public Builder setUrl(String value) {
                copyOnWrite();
                this.instance.setUrl(value);
                return this;
            }

            public Builder setUrlBytes(ByteString value) {
                copyOnWrite();
                this.instance.setUrlBytes(value);
                return this;
            }

            public Builder clearUrl() {
                copyOnWrite();
                this.instance.clearUrl();
                return this;
            }

            public Builder setDescription(String value) {
                copyOnWrite();
                this.instance.setDescription(value);
                return this;
            }

            public Builder setDescriptionBytes(ByteString value) {
                copyOnWrite();
                this.instance.setDescriptionBytes(value);
                return this;
            }
        }

        static {
            MoreInfo defaultInstance = new MoreInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(MoreInfo.class, defaultInstance);
        }

        private MoreInfo() {
        }

        public boolean hasDescription() {
            if ((this.bitField0_ & 1) != 0) {
                return true;
            }
            return false;
        }

        public String getDescription() {
            return this.description_;
        }

        public ByteString getDescriptionBytes() {
            return ByteString.copyFromUtf8(this.description_);
        }

        private void setDescription(String value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.description_ = value;
        }

        private void clearDescription() {
            this.bitField0_ &= -2;
            this.description_ = getDefaultInstance().getDescription();
        }

        private void setDescriptionBytes(ByteString value) {
            this.description_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        public boolean hasUrl() {
            if ((this.bitField0_ & 2) != 0) {
                return true;
            }
            return false;
        }

        public String getUrl() {
            return this.url_;
        }

        public ByteString getUrlBytes() {
            return ByteString.copyFromUtf8(this.url_);
        }

        private void setUrl(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.url_ = value;
        }

        private void clearUrl() {
            this.bitField0_ &= -3;
            this.url_ = getDefaultInstance().getUrl();
        }

        private void setUrlBytes(ByteString value) {
            this.url_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        public static MoreInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MoreInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MoreInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static MoreInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MoreInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MoreInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MoreInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MoreInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MoreInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MoreInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MoreInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MoreInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MoreInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MoreInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MoreInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MoreInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1008\0\u0002\u1008\u0001", new Object[]{"bitField0_", "description_", "url_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<MoreInfo> tmpPRSER = PARSER;
                    if (tmpPRSER == null) {
                        synchronized (MoreInfo.class) {
                            tmpPRSER = PARSER;
                            if (tmpPRSER == null) {
                                tmpPRSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = tmpPRSER;
                            }
                        }
                    }
                    return tmpPRSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    public interface MoreInfoOrBuilder extends MessageLiteOrBuilder {
        String getDescription();

        ByteString getDescriptionBytes();

        String getUrl();

        ByteString getUrlBytes();

        boolean hasDescription();

        boolean hasUrl();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ClientDownloadResponse, Builder> implements ClientDownloadResponseOrBuilder {
        private Builder() {
            super(ClientDownloadResponse.DEFAULT_INSTANCE);
        }

        public boolean hasVerdict() {
            return this.instance.hasVerdict();
        }

        public Builder clearVerdict() {
            copyOnWrite();
            this.instance.clearVerdict();
            return this;
        }

        public int getVerdict() {
            return this.instance.getVerdict();
        }

        public Builder setVerdict(int value) {
            copyOnWrite();
            this.instance.setVerdict(value);
            return this;
        }

        public boolean hasMoreInfo() {
            return this.instance.hasMoreInfo();
        }

        public MoreInfo getMoreInfo() {
            return this.instance.getMoreInfo();
        }

        public Builder setMoreInfo(MoreInfo value) {
            copyOnWrite();
            this.instance.setMoreInfo(value);
            return this;
        }

        public Builder setMoreInfo(MoreInfo.Builder builderForValue) {
            copyOnWrite();
            this.instance.setMoreInfo(builderForValue.build());
            return this;
        }

        public Builder mergeMoreInfo(MoreInfo value) {
            copyOnWrite();
            this.instance.mergeMoreInfo(value);
            return this;
        }

        public Builder clearMoreInfo() {
            copyOnWrite();
            this.instance.clearMoreInfo();
            return this;
        }

        public boolean hasToken() {
            return this.instance.hasToken();
        }

        public ByteString getToken() {
            return this.instance.getToken();
        }

        public Builder setToken(ByteString value) {
            copyOnWrite();
            this.instance.setToken(value);
            return this;
        }

        public Builder clearToken() {
            copyOnWrite();
            this.instance.clearToken();
            return this;
        }
    }

    static {
        ClientDownloadResponse defaultInstance = new ClientDownloadResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ClientDownloadResponse.class, defaultInstance);
    }

    private ClientDownloadResponse() {
    }

    public boolean hasVerdict() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    public int getVerdict() {
        return this.verdict_;
    }

    private void setVerdict(int value) {
        this.bitField0_ |= 1;
        this.verdict_ = value;
    }

    private void clearVerdict() {
        this.bitField0_ &= -2;
        this.verdict_ = 0;
    }

    public boolean hasMoreInfo() {
        if ((this.bitField0_ & 2) != 0) {
            return true;
        }
        return false;
    }

    public MoreInfo getMoreInfo() {
        MoreInfo moreInfo = this.moreInfo_;
        return moreInfo == null ? MoreInfo.getDefaultInstance() : moreInfo;
    }

    private void setMoreInfo(MoreInfo value) {
        value.getClass();
        this.moreInfo_ = value;
        this.bitField0_ |= 2;
    }

    private void mergeMoreInfo(MoreInfo value) {
        value.getClass();
        MoreInfo moreInfo = this.moreInfo_;
        if (moreInfo == null || moreInfo == MoreInfo.getDefaultInstance()) {
            this.moreInfo_ = value;
        } else {
            this.moreInfo_ = MoreInfo.newBuilder(this.moreInfo_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearMoreInfo() {
        this.moreInfo_ = null;
        this.bitField0_ &= -3;
    }

    public boolean hasToken() {
        if ((this.bitField0_ & 4) != 0) {
            return true;
        }
        return false;
    }

    public ByteString getToken() {
        return this.token_;
    }

    private void setToken(ByteString value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.token_ = value;
    }

    private void clearToken() {
        this.bitField0_ &= -5;
        this.token_ = getDefaultInstance().getToken();
    }

    public static ClientDownloadResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ClientDownloadResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ClientDownloadResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ClientDownloadResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClientDownloadResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientDownloadResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClientDownloadResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientDownloadResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClientDownloadResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientDownloadResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientDownloadResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ClientDownloadResponse parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientDownloadResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ClientDownloadResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientDownloadResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ClientDownloadResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1004\0\u0002\u1009\u0001\u0003\u100a\u0002", new Object[]{"bitField0_", "verdict_", "moreInfo_", "token_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ClientDownloadResponse> tmpPRSER = PARSER;
                if (tmpPRSER == null) {
                    synchronized (ClientDownloadResponse.class) {
                        tmpPRSER = PARSER;
                        if (tmpPRSER == null) {
                            tmpPRSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = tmpPRSER;
                        }
                    }
                }
                return tmpPRSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
