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

public final class OverflowLink extends GeneratedMessageLite<OverflowLink, OverflowLink.Builder> implements OverflowLinkOrBuilder {
    private static final OverflowLink DEFAULT_INSTANCE;
    public static final int LINK_FIELD_NUMBER = 2;
    private static volatile Parser<OverflowLink> PARSER = null;
    public static final int TITLE_FIELD_NUMBER = 1;
    private int bitField0_;
    private Link link_;
    private String title_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<OverflowLink, Builder> implements OverflowLinkOrBuilder {
        private Builder() {
            super(OverflowLink.DEFAULT_INSTANCE);
        }

        public boolean hasTitle() {
            return this.instance.hasTitle();
        }

        public String getTitle() {
            return this.instance.getTitle();
        }

        public ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            this.instance.setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            this.instance.setTitleBytes(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            this.instance.clearTitle();
            return this;
        }

        public boolean hasLink() {
            return this.instance.hasLink();
        }

        public Link getLink() {
            return this.instance.getLink();
        }

        public Builder setLink(Link value) {
            copyOnWrite();
            this.instance.setLink(value);
            return this;
        }

        public Builder setLink(com.quatetix.gplayapi.Link.Builder builderForValue) {
            copyOnWrite();
            this.instance.setLink(builderForValue.build());
            return this;
        }

        public Builder mergeLink(Link value) {
            copyOnWrite();
            this.instance.mergeLink(value);
            return this;
        }

        public Builder clearLink() {
            copyOnWrite();
            this.instance.clearLink();
            return this;
        }
    }

    private OverflowLink() {
    }

    public boolean hasTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    public String getTitle() {
        return this.title_;
    }

    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    private void setTitle(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.title_ = value;
    }

    private void setTitleBytes(ByteString value) {
        this.title_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void clearTitle() {
        this.bitField0_ &= -2;
        this.title_ = getDefaultInstance().getTitle();
    }

    public boolean hasLink() {
        return (this.bitField0_ & 2) != 0;
    }

    public Link getLink() {
        if (this.link_ == null) {
            return Link.getDefaultInstance();
        }
        return this.link_;
    }

    private void setLink(Link value) {
        value.getClass();
        this.link_ = value;
        this.bitField0_ |= 2;
    }

    private void mergeLink(Link value) {
        value.getClass();
        if (this.link_ == null || this.link_ == Link.getDefaultInstance()) {
            this.link_ = value;
        } else {
            this.link_ = (Link) ((com.quatetix.gplayapi.Link.Builder) Link.newBuilder(this.link_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearLink() {
        this.link_ = null;
        this.bitField0_ &= -3;
    }

    public static OverflowLink parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OverflowLink parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OverflowLink parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OverflowLink parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OverflowLink parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OverflowLink parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OverflowLink parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OverflowLink parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OverflowLink parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OverflowLink parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(OverflowLink prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static OverflowLink parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static OverflowLink parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new OverflowLink();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout read by the protobuf runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1009\u0001", new Object[]{"bitField0_", "title_", "link_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<OverflowLink> parser = PARSER;
                if (parser == null) {
                    synchronized (OverflowLink.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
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

    static {
        OverflowLink defaultInstance = new OverflowLink();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(OverflowLink.class, defaultInstance);
    }

    public static OverflowLink getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<OverflowLink> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
