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

public final class ReasonUserAction extends GeneratedMessageLite<ReasonUserAction, ReasonUserAction.Builder> implements ReasonUserActionOrBuilder {
    public static final int LOCALIZEDDESCRIPTIONHTML_FIELD_NUMBER = 2;
    public static final int USERPROFILE_FIELD_NUMBER = 1;
    private static final ReasonUserAction DEFAULT_INSTANCE = new ReasonUserAction();
    private static volatile Parser<ReasonUserAction> PARSER;
    private int bitField0_;
    private String localizedDescriptionHtml_ = "";
    private UserProfile userProfile_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ReasonUserAction.class, DEFAULT_INSTANCE);
    }

    private ReasonUserAction() {
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<ReasonUserAction, Builder>
            implements ReasonUserActionOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder clearLocalizedDescriptionHtml() {
            this.copyOnWrite();
            this.instance.clearLocalizedDescriptionHtml();
            return this;
        }

        public Builder clearUserProfile() {
            this.copyOnWrite();
            this.instance.clearUserProfile();
            return this;
        }

        @Override
        public String getLocalizedDescriptionHtml() {
            return this.instance.getLocalizedDescriptionHtml();
        }

        @Override
        public ByteString getLocalizedDescriptionHtmlBytes() {
            return this.instance.getLocalizedDescriptionHtmlBytes();
        }

        @Override
        public UserProfile getUserProfile() {
            return this.instance.getUserProfile();
        }

        @Override
        public boolean hasLocalizedDescriptionHtml() {
            return this.instance.hasLocalizedDescriptionHtml();
        }

        @Override
        public boolean hasUserProfile() {
            return this.instance.hasUserProfile();
        }

        public Builder mergeUserProfile(UserProfile value) {
            this.copyOnWrite();
            this.instance.mergeUserProfile(value);
            return this;
        }

        public Builder setLocalizedDescriptionHtml(String value) {
            this.copyOnWrite();
            this.instance.setLocalizedDescriptionHtml(value);
            return this;
        }

        public Builder setLocalizedDescriptionHtmlBytes(ByteString value) {
            this.copyOnWrite();
            this.instance.setLocalizedDescriptionHtmlBytes(value);
            return this;
        }

        public Builder setUserProfile(UserProfile.Builder builderForValue) {
            this.copyOnWrite();
            this.instance.setUserProfile(builderForValue.build());
            return this;
        }

        public Builder setUserProfile(UserProfile value) {
            this.copyOnWrite();
            this.instance.setUserProfile(value);
            return this;
        }
    }

    private void clearLocalizedDescriptionHtml() {
        this.bitField0_ &= -3;
        this.localizedDescriptionHtml_ = ReasonUserAction.getDefaultInstance().getLocalizedDescriptionHtml();
    }

    private void clearUserProfile() {
        this.userProfile_ = null;
        this.bitField0_ &= -2;
    }

    public static ReasonUserAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeUserProfile(UserProfile value) {
        value.getClass();
        UserProfile userProfile = this.userProfile_;
        this.userProfile_ = userProfile != null && userProfile != UserProfile.getDefaultInstance() ? UserProfile.newBuilder(this.userProfile_).mergeFrom(value).buildPartial() : value;
        this.bitField0_ = this.bitField0_ | 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ReasonUserAction prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ReasonUserAction parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ReasonUserAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReasonUserAction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReasonUserAction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReasonUserAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReasonUserAction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReasonUserAction parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReasonUserAction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReasonUserAction parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReasonUserAction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReasonUserAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReasonUserAction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<ReasonUserAction> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setLocalizedDescriptionHtml(String value) {
        value.getClass();
        this.bitField0_ = this.bitField0_ | 2;
        this.localizedDescriptionHtml_ = value;
    }

    private void setLocalizedDescriptionHtmlBytes(ByteString value) {
        this.localizedDescriptionHtml_ = value.toStringUtf8();
        this.bitField0_ = this.bitField0_ | 2;
    }

    private void setUserProfile(UserProfile value) {
        value.getClass();
        this.userProfile_ = value;
        this.bitField0_ = this.bitField0_ | 1;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReasonUserAction();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"bitField0_", "userProfile_", "localizedDescriptionHtml_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1008\u0001", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ReasonUserAction> parser = PARSER;
                if (parser == null) {
                    Class<ReasonUserAction> monitor = ReasonUserAction.class;
                    synchronized (monitor) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public String getLocalizedDescriptionHtml() {
        return this.localizedDescriptionHtml_;
    }

    @Override
    public ByteString getLocalizedDescriptionHtmlBytes() {
        return ByteString.copyFromUtf8(this.localizedDescriptionHtml_);
    }

    @Override
    public UserProfile getUserProfile() {
        UserProfile userProfile = this.userProfile_;
        return userProfile == null ? UserProfile.getDefaultInstance() : userProfile;
    }

    @Override
    public boolean hasLocalizedDescriptionHtml() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public boolean hasUserProfile() {
        return (this.bitField0_ & 1) != 0;
    }
}
