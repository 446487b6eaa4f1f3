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
import java.util.Objects;

public final class AppInfoContainer extends GeneratedMessageLite<AppInfoContainer, AppInfoContainer.Builder> implements AppInfoContainerOrBuilder {
    public static final int DESCRIPTION_FIELD_NUMBER = 2;
    public static final int IMAGE_FIELD_NUMBER = 1;
    private static final AppInfoContainer DEFAULT_INSTANCE;
    private static volatile Parser<AppInfoContainer> PARSER;
    private int bitField0_;
    private String description_ = "";
    private Image image_;

    private AppInfoContainer() {
    }

    static {
        AppInfoContainer defaultInstance = new AppInfoContainer();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AppInfoContainer.class, defaultInstance);
    }

    public boolean hasImage() {
        return (this.bitField0_ & 1) != 0;
    }

    public Image getImage() {
        Image image = this.image_;
        return image == null ? Image.getDefaultInstance() : image;
    }

    private void setImage(Image value) {
        Objects.requireNonNull(value);
        this.image_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeImage(Image value) {
        Objects.requireNonNull(value);
        Image image = this.image_;
        if (image == null || image == Image.getDefaultInstance()) {
            this.image_ = value;
        } else {
            this.image_ = Image.newBuilder(this.image_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearImage() {
        this.image_ = null;
        this.bitField0_ &= -2;
    }

    public boolean hasDescription() {
        return (this.bitField0_ & 2) != 0;
    }

    public String getDescription() {
        return this.description_;
    }

    public ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(this.description_);
    }

    private void setDescription(String value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 2;
        this.description_ = value;
    }

    private void clearDescription() {
        this.bitField0_ &= -3;
        this.description_ = getDefaultInstance().getDescription();
    }

    private void setDescriptionBytes(ByteString value) {
        this.description_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    public static AppInfoContainer parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInfoContainer parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInfoContainer parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInfoContainer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInfoContainer parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInfoContainer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInfoContainer parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInfoContainer parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInfoContainer parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInfoContainer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInfoContainer parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInfoContainer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppInfoContainer prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppInfoContainer, Builder> implements AppInfoContainerOrBuilder {
        private Builder() {
            super(AppInfoContainer.DEFAULT_INSTANCE);
        }

        public boolean hasImage() {
            return this.instance.hasImage();
        }

        public Image getImage() {
            return this.instance.getImage();
        }

        public Builder setImage(Image value) {
            copyOnWrite();
            this.instance.setImage(value);
            return this;
        }

        public Builder setImage(Image.Builder builderForValue) {
            copyOnWrite();
            this.instance.setImage(builderForValue.build());
            return this;
        }

        public Builder mergeImage(Image value) {
            copyOnWrite();
            this.instance.mergeImage(value);
            return this;
        }

        public Builder clearImage() {
            copyOnWrite();
            this.instance.clearImage();
            return this;
        }

        public boolean hasDescription() {
            return this.instance.hasDescription();
        }

        public String getDescription() {
            return this.instance.getDescription();
        }

        public ByteString getDescriptionBytes() {
            return this.instance.getDescriptionBytes();
        }

        public Builder setDescription(String value) {
            copyOnWrite();
            this.instance.setDescription(value);
            return this;
        }

        public Builder clearDescription() {
            copyOnWrite();
            this.instance.clearDescription();
            return this;
        }

        public Builder setDescriptionBytes(ByteString value) {
            copyOnWrite();
            this.instance.setDescriptionBytes(value);
            return this;
        }
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInfoContainer();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1008\u0001", new Object[]{"bitField0_", "image_", "description_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppInfoContainer> parser = PARSER;
                if (parser == null) {
                    synchronized (AppInfoContainer.class) {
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

    public static AppInfoContainer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppInfoContainer> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
