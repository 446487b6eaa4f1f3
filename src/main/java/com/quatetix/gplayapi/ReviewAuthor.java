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

public final class ReviewAuthor extends GeneratedMessageLite<ReviewAuthor, ReviewAuthor.Builder> implements ReviewAuthorOrBuilder {
    public static final int AVATAR_FIELD_NUMBER = 5;
    private static final ReviewAuthor DEFAULT_INSTANCE;
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile Parser<ReviewAuthor> PARSER;
    private Image avatar_;
    private int bitField0_;
    private String name_ = "";

    private ReviewAuthor() {
    }

    private void setName(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.name_ = value;
    }

    private void clearName() {
        this.bitField0_ &= -2;
        this.name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(ByteString byteString) {
        this.name_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    public boolean hasName() {
        return (this.bitField0_ & 1) != 0;
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    private void setAvatar(Image image) {
        image.getClass();
        this.avatar_ = image;
        this.bitField0_ |= 2;
    }

    private void mergeAvatar(Image image) {
        image.getClass();
        Image image2 = this.avatar_;
        if (image2 == null || image2 == Image.getDefaultInstance()) {
            this.avatar_ = image;
        } else {
            this.avatar_ = Image.newBuilder(this.avatar_).mergeFrom(image).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearAvatar() {
        this.avatar_ = null;
        this.bitField0_ &= -3;
    }

    public Image getAvatar() {
        Image image = this.avatar_;
        return image == null ? Image.getDefaultInstance() : image;
    }

    public boolean hasAvatar() {
        return (this.bitField0_ & 2) != 0;
    }

    public static ReviewAuthor parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ReviewAuthor parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ReviewAuthor parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ReviewAuthor parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ReviewAuthor parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReviewAuthor parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static ReviewAuthor parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ReviewAuthor parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ReviewAuthor parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ReviewAuthor parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ReviewAuthor parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ReviewAuthor parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ReviewAuthor reviewAuthor) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(reviewAuthor);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ReviewAuthor, Builder> implements ReviewAuthorOrBuilder {
        private Builder() {
            super(ReviewAuthor.DEFAULT_INSTANCE);
        }

        @Override // com.quatetix.gplayapi.ReviewAuthorOrBuilder
        public boolean hasName() {
            return this.instance.hasName();
        }

        @Override // com.quatetix.gplayapi.ReviewAuthorOrBuilder
        public String getName() {
            return this.instance.getName();
        }

        @Override // com.quatetix.gplayapi.ReviewAuthorOrBuilder
        public ByteString getNameBytes() {
            return this.instance.getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            this.instance.setName(value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            this.instance.clearName();
            return this;
        }

        public Builder setNameBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setNameBytes(byteString);
            return this;
        }

        @Override // com.quatetix.gplayapi.ReviewAuthorOrBuilder
        public boolean hasAvatar() {
            return this.instance.hasAvatar();
        }

        @Override // com.quatetix.gplayapi.ReviewAuthorOrBuilder
        public Image getAvatar() {
            return this.instance.getAvatar();
        }

        public Builder setAvatar(Image image) {
            copyOnWrite();
            this.instance.setAvatar(image);
            return this;
        }

        public Builder setAvatar(Image.Builder builder) {
            copyOnWrite();
            this.instance.setAvatar(builder.build());
            return this;
        }

        public Builder mergeAvatar(Image image) {
            copyOnWrite();
            this.instance.mergeAvatar(image);
            return this;
        }

        public Builder clearAvatar() {
            copyOnWrite();
            this.instance.clearAvatar();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ReviewAuthor();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"bitField0_", "name_", "avatar_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0002\u0005\u0002\u0000\u0000\u0000\u0002\u1008\u0000\u0005\u1009\u0001", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ReviewAuthor> parser = PARSER;
                if (parser == null) {
                    synchronized (ReviewAuthor.class) {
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

    static {
        ReviewAuthor reviewAuthor = new ReviewAuthor();
        DEFAULT_INSTANCE = reviewAuthor;
        GeneratedMessageLite.registerDefaultInstance(ReviewAuthor.class, reviewAuthor);
    }

    public static ReviewAuthor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ReviewAuthor> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
