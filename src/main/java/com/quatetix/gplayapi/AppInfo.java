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

public final class AppInfo extends GeneratedMessageLite<AppInfo, AppInfo.Builder> implements AppInfoOrBuilder {
    public static final int SECTION_FIELD_NUMBER = 2;
    public static final int TITLE_FIELD_NUMBER = 1;
    private static final AppInfo DEFAULT_INSTANCE;
    private static volatile Parser<AppInfo> PARSER;
    private int bitField0_;
    @SuppressWarnings({"FieldMayBeFinal", "MismatchedQueryAndUpdateOfCollection"})
    private Internal.ProtobufList<AppInfoSection> section_ = emptyProtobufList();
    private String title_ = "";

    private AppInfo() {
    }

    static {
        AppInfo defaultInstance = new AppInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AppInfo.class, defaultInstance);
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
        Objects.requireNonNull(value);
        this.bitField0_ |= 1;
        this.title_ = value;
    }

    private void clearTitle() {
        this.bitField0_ &= -2;
        this.title_ = getDefaultInstance().getTitle();
    }

    private void setTitleBytes(ByteString value) {
        this.title_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    public List<AppInfoSection> getSectionList() {
        return this.section_;
    }

    public List<? extends AppInfoSectionOrBuilder> getSectionOrBuilderList() {
        return this.section_;
    }

    public int getSectionCount() {
        return this.section_.size();
    }

    public AppInfoSection getSection(int index) {
        return this.section_.get(index);
    }

    public AppInfoSectionOrBuilder getSectionOrBuilder(int index) {
        return this.section_.get(index);
    }

    private void ensureSectionIsMutable() {
        Internal.ProtobufList<AppInfoSection> tmp = this.section_;
        if (!tmp.isModifiable()) {
            this.section_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setSection(int index, AppInfoSection value) {
        Objects.requireNonNull(value);
        ensureSectionIsMutable();
        this.section_.set(index, value);
    }

    private void addSection(AppInfoSection value) {
        Objects.requireNonNull(value);
        ensureSectionIsMutable();
        this.section_.add(value);
    }

    private void addSection(int index, AppInfoSection value) {
        Objects.requireNonNull(value);
        ensureSectionIsMutable();
        this.section_.add(index, value);
    }

    private void addAllSection(Iterable<? extends AppInfoSection> values) {
        ensureSectionIsMutable();
        AbstractMessageLite.addAll(values, this.section_);
    }

    private void clearSection() {
        this.section_ = emptyProtobufList();
    }

    private void removeSection(int index) {
        ensureSectionIsMutable();
        this.section_.remove(index);
    }

    public static AppInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInfo parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppInfo, Builder> implements AppInfoOrBuilder {
        private Builder() {
            super(AppInfo.DEFAULT_INSTANCE);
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

        public Builder clearTitle() {
            copyOnWrite();
            this.instance.clearTitle();
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            this.instance.setTitleBytes(value);
            return this;
        }

        public List<AppInfoSection> getSectionList() {
            return Collections.unmodifiableList(this.instance.getSectionList());
        }

        public int getSectionCount() {
            return this.instance.getSectionCount();
        }

        public AppInfoSection getSection(int index) {
            return this.instance.getSection(index);
        }

        public Builder setSection(int index, AppInfoSection value) {
            copyOnWrite();
            this.instance.setSection(index, value);
            return this;
        }

        public Builder setSection(int index, AppInfoSection.Builder builderForValue) {
            copyOnWrite();
            this.instance.setSection(index, builderForValue.build());
            return this;
        }

        public Builder addSection(AppInfoSection value) {
            copyOnWrite();
            this.instance.addSection(value);
            return this;
        }

        public Builder addSection(int index, AppInfoSection value) {
            copyOnWrite();
            this.instance.addSection(index, value);
            return this;
        }

        public Builder addSection(AppInfoSection.Builder builderForValue) {
            copyOnWrite();
            this.instance.addSection(builderForValue.build());
            return this;
        }

        public Builder addSection(int index, AppInfoSection.Builder builderForValue) {
            copyOnWrite();
            this.instance.addSection(index, builderForValue.build());
            return this;
        }

        public Builder addAllSection(Iterable<? extends AppInfoSection> values) {
            copyOnWrite();
            this.instance.addAllSection(values);
            return this;
        }

        public Builder clearSection() {
            copyOnWrite();
            this.instance.clearSection();
            return this;
        }

        public Builder removeSection(int index) {
            copyOnWrite();
            this.instance.removeSection(index);
            return this;
        }
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1008\u0000\u0002\u001b", new Object[]{"bitField0_", "title_", "section_", AppInfoSection.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AppInfo.class) {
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

    public static AppInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
