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

public final class SectionMetaData extends GeneratedMessageLite<SectionMetaData, SectionMetaData.Builder> implements SectionMetaDataOrBuilder {
    private static final SectionMetaData DEFAULT_INSTANCE = new SectionMetaData();
    public static final int HEADER_FIELD_NUMBER = 1;
    private int bitField0_;
    private String header_ = "";
    public static final int LISTURL_FIELD_NUMBER = 2;
    private String listUrl_ = "";
    public static final int BROWSEURL_FIELD_NUMBER = 3;
    private String browseUrl_ = "";
    public static final int DESCRIPTION_FIELD_NUMBER = 4;
    private String description_ = "";
    private static volatile Parser<SectionMetaData> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(SectionMetaData.class, DEFAULT_INSTANCE);
    }

    private SectionMetaData() {
    }

    private void setHeader(String header) {
        if (header == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.header_ = header;
    }

    private void setHeaderBytes(ByteString value) {
        this.header_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
    public boolean hasHeader() {
        return (this.bitField0_ & 1) == 1;
    }

    private void clearHeader() {
        this.bitField0_ &= -2;
        this.header_ = getDefaultInstance().getHeader();
    }

    @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
    public String getHeader() {
        return this.header_;
    }

    @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
    public ByteString getHeaderBytes() {
        return ByteString.copyFromUtf8(this.header_);
    }

    private void setListUrl(String listUrl) {
        if (listUrl == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.listUrl_ = listUrl;
    }

    private void setListUrlBytes(ByteString value) {
        this.listUrl_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
    public boolean hasListUrl() {
        return (this.bitField0_ & 2) == 2;
    }

    private void clearListUrl() {
        this.bitField0_ &= -3;
        this.listUrl_ = getDefaultInstance().getListUrl();
    }

    @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
    public String getListUrl() {
        return this.listUrl_;
    }

    @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
    public ByteString getListUrlBytes() {
        return ByteString.copyFromUtf8(this.listUrl_);
    }

    private void setBrowseUrl(String browseUrl) {
        if (browseUrl == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.browseUrl_ = browseUrl;
    }

    private void setBrowseUrlBytes(ByteString value) {
        this.browseUrl_ = value.toStringUtf8();
        this.bitField0_ |= 4;
    }

    @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
    public boolean hasBrowseUrl() {
        return (this.bitField0_ & 4) == 4;
    }

    private void clearBrowseUrl() {
        this.bitField0_ &= -5;
        this.browseUrl_ = getDefaultInstance().getBrowseUrl();
    }

    @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
    public String getBrowseUrl() {
        return this.browseUrl_;
    }

    @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
    public ByteString getBrowseUrlBytes() {
        return ByteString.copyFromUtf8(this.browseUrl_);
    }

    private void setDescription(String description) {
        if (description == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.description_ = description;
    }

    private void setDescriptionBytes(ByteString value) {
        this.description_ = value.toStringUtf8();
        this.bitField0_ |= 8;
    }

    @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
    public boolean hasDescription() {
        return (this.bitField0_ & 8) == 8;
    }

    private void clearDescription() {
        this.bitField0_ &= -9;
        this.description_ = getDefaultInstance().getDescription();
    }

    @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
    public String getDescription() {
        return this.description_;
    }

    @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
    public ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(this.description_);
    }

    public static SectionMetaData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SectionMetaData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SectionMetaData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SectionMetaData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SectionMetaData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SectionMetaData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SectionMetaData parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SectionMetaData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SectionMetaData parseDelimitedFrom(InputStream input) throws IOException {
        return (SectionMetaData) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SectionMetaData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SectionMetaData) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SectionMetaData parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SectionMetaData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SectionMetaData prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SectionMetaData, Builder> implements SectionMetaDataOrBuilder {
        private Builder() {
            super(SectionMetaData.DEFAULT_INSTANCE);
        }

        @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
        public boolean hasHeader() {
            return this.instance.hasHeader();
        }

        public Builder setHeader(String value) {
            copyOnWrite();
            this.instance.setHeader(value);
            return this;
        }

        public Builder setHeaderBytes(ByteString value) {
            copyOnWrite();
            this.instance.setHeaderBytes(value);
            return this;
        }

        public Builder clearHeader() {
            copyOnWrite();
            this.instance.clearHeader();
            return this;
        }

        @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
        public String getHeader() {
            return this.instance.getHeader();
        }

        @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
        public ByteString getHeaderBytes() {
            return this.instance.getHeaderBytes();
        }

        public Builder setListUrl(String value) {
            copyOnWrite();
            this.instance.setListUrl(value);
            return this;
        }

        public Builder setListUrlBytes(ByteString value) {
            copyOnWrite();
            this.instance.setListUrlBytes(value);
            return this;
        }

        public Builder clearListUrl() {
            copyOnWrite();
            this.instance.clearListUrl();
            return this;
        }

        @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
        public String getListUrl() {
            return this.instance.getListUrl();
        }

        @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
        public ByteString getListUrlBytes() {
            return this.instance.getListUrlBytes();
        }

        public Builder setBrowseUrl(String value) {
            copyOnWrite();
            this.instance.setBrowseUrl(value);
            return this;
        }

        public Builder setBrowseUrlBytes(ByteString value) {
            copyOnWrite();
            this.instance.setBrowseUrlBytes(value);
            return this;
        }

        public Builder clearBrowseUrl() {
            copyOnWrite();
            this.instance.clearBrowseUrl();
            return this;
        }

        @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
        public String getBrowseUrl() {
            return this.instance.getBrowseUrl();
        }

        @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
        public ByteString getBrowseUrlBytes() {
            return this.instance.getBrowseUrlBytes();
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

        public Builder clearDescription() {
            copyOnWrite();
            this.instance.clearDescription();
            return this;
        }

        @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
        public String getDescription() {
            return this.instance.getDescription();
        }

        @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
        public ByteString getDescriptionBytes() {
            return this.instance.getDescriptionBytes();
        }

        @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
        public boolean hasListUrl() {
            return this.instance.hasListUrl();
        }

        @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
        public boolean hasBrowseUrl() {
            return this.instance.hasBrowseUrl();
        }

        @Override // com.quatetix.gplayapi.SectionMetaDataOrBuilder
        public boolean hasDescription() {
            return this.instance.hasDescription();
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SectionMetaData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                // Field names in the order the encoded message info refers to them
                Object[] objects = {"bitField0_", "header_", "listUrl_", "browseUrl_", "description_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1008\0\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<SectionMetaData> parser = PARSER;
                if (parser == null) {
                    synchronized (SectionMetaData.class) {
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

    public static SectionMetaData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SectionMetaData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
