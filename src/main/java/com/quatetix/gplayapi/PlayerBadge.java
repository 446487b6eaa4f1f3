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

public final class PlayerBadge extends GeneratedMessageLite<PlayerBadge, PlayerBadge.Builder> implements PlayerBadgeOrBuilder {
    public static final int OVERLAYICON_FIELD_NUMBER = 1;
    private static final PlayerBadge DEFAULT_INSTANCE = new PlayerBadge();
    private static volatile Parser<PlayerBadge> PARSER;
    private int bitField0_;
    private Image overlayIcon_;

    static {
        GeneratedMessageLite.registerDefaultInstance(PlayerBadge.class, DEFAULT_INSTANCE);
    }

    private PlayerBadge() {
    }


    private void clearOverlayIcon() {
        this.overlayIcon_ = null;
        this.bitField0_ &= -2;
    }

    public static PlayerBadge getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeOverlayIcon(Image image) {
        image.getClass();
        Image image2 = this.overlayIcon_;
        if (image2 == null || image2 == Image.getDefaultInstance()) {
            this.overlayIcon_ = image;
        } else {
            this.overlayIcon_ = Image.newBuilder(this.overlayIcon_).mergeFrom(image).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PlayerBadge parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PlayerBadge parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<PlayerBadge> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setOverlayIcon(Image image) {
        image.getClass();
        this.overlayIcon_ = image;
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Parser<PlayerBadge> parser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PlayerBadge();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", new Object[]{"bitField0_", "overlayIcon_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PlayerBadge> parser2 = PARSER;
                if (parser2 != null) {
                    return parser2;
                }
                synchronized (PlayerBadge.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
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


    @Override // com.quatetix.gplayapi.PlayerBadgeOrBuilder
    public Image getOverlayIcon() {
        Image image = this.overlayIcon_;
        return image == null ? Image.getDefaultInstance() : image;
    }

    @Override // com.quatetix.gplayapi.PlayerBadgeOrBuilder
    public boolean hasOverlayIcon() {
        return (this.bitField0_ & 1) != 0;
    }


    public static final class Builder extends GeneratedMessageLite.Builder<PlayerBadge, Builder> implements PlayerBadgeOrBuilder {
        private Builder() {
            super(PlayerBadge.DEFAULT_INSTANCE);
        }


        public Builder clearOverlayIcon() {
            copyOnWrite();
            this.instance.clearOverlayIcon();
            return this;
        }

        @Override // com.quatetix.gplayapi.PlayerBadgeOrBuilder
        public Image getOverlayIcon() {
            return this.instance.getOverlayIcon();
        }

        @Override // com.quatetix.gplayapi.PlayerBadgeOrBuilder
        public boolean hasOverlayIcon() {
            return this.instance.hasOverlayIcon();
        }

        public Builder mergeOverlayIcon(Image image) {
            copyOnWrite();
            this.instance.mergeOverlayIcon(image);
            return this;
        }

        public Builder setOverlayIcon(Image image) {
            copyOnWrite();
            this.instance.setOverlayIcon(image);
            return this;
        }

        public Builder setOverlayIcon(Image.Builder builder) {
            copyOnWrite();
            this.instance.setOverlayIcon(builder.build());
            return this;
        }
    }

    public static Builder newBuilder(PlayerBadge playerBadge) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(playerBadge);
    }

    public static PlayerBadge parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PlayerBadge parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PlayerBadge parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PlayerBadge parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PlayerBadge parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayerBadge parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static PlayerBadge parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PlayerBadge parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PlayerBadge parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PlayerBadge parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
