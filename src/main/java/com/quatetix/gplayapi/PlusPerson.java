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

public final class PlusPerson extends GeneratedMessageLite<PlusPerson, PlusPerson.Builder> implements PlusPersonOrBuilder {
    private static final PlusPerson DEFAULT_INSTANCE = new PlusPerson();
    public static final int DISPLAYNAME_FIELD_NUMBER = 2;
    private static volatile Parser<PlusPerson> PARSER = null;
    public static final int PROFILEIMAGEURL_FIELD_NUMBER = 4;
    private int bitField0_;
    private String displayName_ = "";
    private String profileImageUrl_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(PlusPerson.class, DEFAULT_INSTANCE);
    }

    private PlusPerson() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PlusPerson, Builder> implements PlusPersonOrBuilder {
        private Builder() {
            super(PlusPerson.DEFAULT_INSTANCE);
        }

        public boolean hasDisplayName() {
            return this.instance.hasDisplayName();
        }

        public String getDisplayName() {
            return this.instance.getDisplayName();
        }

        public ByteString getDisplayNameBytes() {
            return this.instance.getDisplayNameBytes();
        }

        public Builder setDisplayName(String value) {
            copyOnWrite();
            this.instance.setDisplayName(value);
            return this;
        }

        public Builder clearDisplayName() {
            copyOnWrite();
            this.instance.clearDisplayName();
            return this;
        }

        public Builder setDisplayNameBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setDisplayNameBytes(byteString);
            return this;
        }

        public boolean hasProfileImageUrl() {
            return this.instance.hasProfileImageUrl();
        }

        public String getProfileImageUrl() {
            return this.instance.getProfileImageUrl();
        }

        public ByteString getProfileImageUrlBytes() {
            return this.instance.getProfileImageUrlBytes();
        }

        public Builder setProfileImageUrl(String value) {
            copyOnWrite();
            this.instance.setProfileImageUrl(value);
            return this;
        }

        public Builder clearProfileImageUrl() {
            copyOnWrite();
            this.instance.clearProfileImageUrl();
            return this;
        }

        public Builder setProfileImageUrlBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setProfileImageUrlBytes(byteString);
            return this;
        }
    }

    public boolean hasDisplayName() {
        return (this.bitField0_ & 1) != 0;
    }

    public String getDisplayName() {
        return this.displayName_;
    }

    public ByteString getDisplayNameBytes() {
        return ByteString.copyFromUtf8(this.displayName_);
    }

    private void setDisplayName(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.displayName_ = value;
    }

    private void clearDisplayName() {
        this.bitField0_ &= -2;
        this.displayName_ = getDefaultInstance().getDisplayName();
    }

    private void setDisplayNameBytes(ByteString byteString) {
        this.displayName_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    public boolean hasProfileImageUrl() {
        return (this.bitField0_ & 2) != 0;
    }

    public String getProfileImageUrl() {
        return this.profileImageUrl_;
    }

    public ByteString getProfileImageUrlBytes() {
        return ByteString.copyFromUtf8(this.profileImageUrl_);
    }

    private void setProfileImageUrl(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.profileImageUrl_ = value;
    }

    private void clearProfileImageUrl() {
        this.bitField0_ &= -3;
        this.profileImageUrl_ = getDefaultInstance().getProfileImageUrl();
    }

    private void setProfileImageUrlBytes(ByteString byteString) {
        this.profileImageUrl_ = byteString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    public static PlusPerson parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static PlusPerson parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PlusPerson parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PlusPerson parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PlusPerson parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlusPerson parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static PlusPerson parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PlusPerson parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PlusPerson parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PlusPerson parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PlusPerson parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PlusPerson parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlusPerson plusPerson) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(plusPerson);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlusPerson();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"bitField0_", "displayName_", "profileImageUrl_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0002\0\u0001\u0002\u0004\u0002\0\0\0\u0002\u1008\0\u0004\u1008\u0001", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Lazily create the parser with double-checked locking
                Parser<PlusPerson> parser = PARSER;
                if (parser == null) {
                    synchronized (PlusPerson.class) {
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

    public static PlusPerson getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PlusPerson> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
