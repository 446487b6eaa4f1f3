package com.quatetix.gplayapi;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class BadgeContainer extends GeneratedMessageLite<BadgeContainer, BadgeContainer.Builder> implements BadgeContainerOrBuilder {
    public static final int BADGE_FIELD_NUMBER = 3;
    private static final BadgeContainer DEFAULT_INSTANCE = new BadgeContainer();
    public static final int IMAGE_FIELD_NUMBER = 2;
    private static volatile Parser<BadgeContainer> PARSER = null;
    public static final int TITLE_FIELD_NUMBER = 1;
    private int bitField0_;
    private String title_ = "";
    private Internal.ProtobufList<Image> image_ = emptyProtobufList();
    private Internal.ProtobufList<Badge> badge_ = emptyProtobufList();

    private BadgeContainer() {
    }

    public List<Image> getImageList() {
        return this.image_;
    }

    public List<? extends ImageOrBuilder> getImageOrBuilderList() {
        return this.image_;
    }

    public int getImageCount() {
        return this.image_.size();
    }

    public Image getImage(int index) {
        return this.image_.get(index);
    }

    private void ensureImageIsMutable() {
        Internal.ProtobufList<Image> tmp = this.image_;
        if (!tmp.isModifiable()) {
            this.image_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public ImageOrBuilder getImageOrBuilder(int index) {
        return this.image_.get(index);
    }

    public List<Badge> getBadgeList() {
        return this.badge_;
    }

    public List<? extends BadgeOrBuilder> getBadgeOrBuilderList() {
        return this.badge_;
    }

    public int getBadgeCount() {
        return this.badge_.size();
    }

    public Badge getBadge(int index) {
        return this.badge_.get(index);
    }

    private void ensureBadgeIsMutable() {
        Internal.ProtobufList<Badge> tmp = this.badge_;
        if (!tmp.isModifiable()) {
            this.badge_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public BadgeOrBuilder getBadgeOrBuilder(int index) {
        return this.badge_.get(index);
    }

    public boolean hasTitle() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    public String getTitle() {
        return this.title_;
    }

    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    private void setTitle(String value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 1;
        this.title_ = value;
    }

    private void setTitleBytes(ByteString value) {
        this.title_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setImage(int index, Image value) {
        Objects.requireNonNull(value);
        ensureImageIsMutable();
        this.image_.set(index, value);
    }

    private void addImage(Image value) {
        Objects.requireNonNull(value);
        ensureImageIsMutable();
        this.image_.add(value);
    }

    private void addImage(int index, Image value) {
        Objects.requireNonNull(value);
        ensureImageIsMutable();
        this.image_.add(index, value);
    }

    private void addAllImage(Iterable<? extends Image> values) {
        ensureImageIsMutable();
        AbstractMessageLite.addAll(values, this.image_);
    }

    private void clearImage() {
        this.image_ = emptyProtobufList();
    }

    private void removeImage(int index) {
        ensureImageIsMutable();
        this.image_.remove(index);
    }

    private void setBadge(int index, Badge value) {
        Objects.requireNonNull(value);
        ensureBadgeIsMutable();
        this.badge_.set(index, value);
    }

    private void addBadge(Badge value) {
        Objects.requireNonNull(value);
        ensureBadgeIsMutable();
        this.badge_.add(value);
    }

    private void addBadge(int index, Badge value) {
        Objects.requireNonNull(value);
        ensureBadgeIsMutable();
        this.badge_.add(index, value);
    }

    private void addAllBadge(Iterable<? extends Badge> values) {
        ensureBadgeIsMutable();
        AbstractMessageLite.addAll(values, this.badge_);
    }

    private void clearBadge() {
        this.badge_ = emptyProtobufList();
    }

    private void removeBadge(int index) {
        ensureBadgeIsMutable();
        this.badge_.remove(index);
    }

    public static BadgeContainer parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BadgeContainer parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BadgeContainer parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BadgeContainer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BadgeContainer parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BadgeContainer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BadgeContainer parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BadgeContainer parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BadgeContainer parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BadgeContainer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BadgeContainer parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BadgeContainer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BadgeContainer prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BadgeContainer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<BadgeContainer> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        GeneratedMessageLite.MethodToInvoke methodToInvoke = method;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BadgeContainer();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objectArr = new Object[6];
                objectArr[0] = "bitField0_";
                objectArr[1] = "title_";
                objectArr[2] = "image_";
                objectArr[3] = Image.class;
                objectArr[4] = "badge_";
                objectArr[5] = Badge.class;
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u1008\u0000\u0002\u001b\u0003\u001b", objectArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the shared parser with double-checked locking
                Parser<BadgeContainer> tmp = PARSER;
                Parser<BadgeContainer> tmp2 = tmp;
                if (tmp == null) {
                    synchronized (BadgeContainer.class) {
                        Parser<BadgeContainer> tmp3 = PARSER;
                        tmp2 = tmp3;
                        if (tmp3 == null) {
                            DefaultInstanceBasedParser<BadgeContainer> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            tmp2 = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return tmp2;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(BadgeContainer.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BadgeContainer, Builder> implements BadgeContainerOrBuilder {
        private Builder() {
            super(BadgeContainer.DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasTitle() {
            return this.instance.hasTitle();
        }

        @Override
        public String getTitle() {
            return this.instance.getTitle();
        }

        @Override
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

        @Override
        public List<Image> getImageList() {
            return Collections.unmodifiableList(this.instance.getImageList());
        }

        @Override
        public int getImageCount() {
            return this.instance.getImageCount();
        }

        @Override
        public Image getImage(int index) {
            return this.instance.getImage(index);
        }

        public Builder setImage(int index, Image value) {
            copyOnWrite();
            this.instance.setImage(index, value);
            return this;
        }

        public Builder setImage(int index, Image.Builder builderForValue) {
            copyOnWrite();
            this.instance.setImage(index, builderForValue.build());
            return this;
        }

        public Builder addImage(Image value) {
            copyOnWrite();
            this.instance.addImage(value);
            return this;
        }

        public Builder addImage(int index, Image value) {
            copyOnWrite();
            this.instance.addImage(index, value);
            return this;
        }

        public Builder addImage(Image.Builder builderForValue) {
            copyOnWrite();
            this.instance.addImage(builderForValue.build());
            return this;
        }

        public Builder addImage(int index, Image.Builder builderForValue) {
            copyOnWrite();
            this.instance.addImage(index, builderForValue.build());
            return this;
        }

        public Builder addAllImage(Iterable<? extends Image> values) {
            copyOnWrite();
            this.instance.addAllImage(values);
            return this;
        }

        public Builder clearImage() {
            copyOnWrite();
            this.instance.clearImage();
            return this;
        }

        public Builder removeImage(int index) {
            copyOnWrite();
            this.instance.removeImage(index);
            return this;
        }

        @Override
        public List<Badge> getBadgeList() {
            return Collections.unmodifiableList(this.instance.getBadgeList());
        }

        @Override
        public int getBadgeCount() {
            return this.instance.getBadgeCount();
        }

        @Override
        public Badge getBadge(int index) {
            return this.instance.getBadge(index);
        }

        public Builder setBadge(int index, Badge value) {
            copyOnWrite();
            this.instance.setBadge(index, value);
            return this;
        }

        public Builder setBadge(int index, Badge.Builder builderForValue) {
            copyOnWrite();
            this.instance.setBadge(index, builderForValue.build());
            return this;
        }

        public Builder addBadge(Badge value) {
            copyOnWrite();
            this.instance.addBadge(value);
            return this;
        }

        public Builder addBadge(int index, Badge value) {
            copyOnWrite();
            this.instance.addBadge(index, value);
            return this;
        }

        public Builder addBadge(Badge.Builder builderForValue) {
            copyOnWrite();
            this.instance.addBadge(builderForValue.build());
            return this;
        }

        public Builder addBadge(int index, Badge.Builder builderForValue) {
            copyOnWrite();
            this.instance.addBadge(index, builderForValue.build());
            return this;
        }

        public Builder addAllBadge(Iterable<? extends Badge> values) {
            copyOnWrite();
            this.instance.addAllBadge(values);
            return this;
        }

        public Builder clearBadge() {
            copyOnWrite();
            this.instance.clearBadge();
            return this;
        }

        public Builder removeBadge(int index) {
            copyOnWrite();
            this.instance.removeBadge(index);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            this.instance.clearTitle();
            return this;
        }
    }

    private void clearTitle() {
        this.bitField0_ &= -2;
        this.title_ = getDefaultInstance().getTitle();
    }
}
