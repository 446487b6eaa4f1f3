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

public final class BillingProfileResponse extends GeneratedMessageLite<BillingProfileResponse, BillingProfileResponse.Builder> implements BillingProfileResponseOrBuilder {
    public static final int BILLINGPROFILE_FIELD_NUMBER = 2;
    private static final BillingProfileResponse DEFAULT_INSTANCE = new BillingProfileResponse();
    private static volatile Parser<BillingProfileResponse> PARSER = null;
    public static final int RESULT_FIELD_NUMBER = 1;
    public static final int USERMESSAGEHTML_FIELD_NUMBER = 3;
    private BillingProfile billingProfile_;
    private int bitField0_;
    private int result_;
    private String userMessageHtml_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(BillingProfileResponse.class, DEFAULT_INSTANCE);
    }

    private BillingProfileResponse() {
    }

    private void clearBillingProfile() {
        this.billingProfile_ = null;
        this.bitField0_ &= -3;
    }

    private void clearResult() {
        this.bitField0_ &= -2;
        this.result_ = 0;
    }

    private void clearUserMessageHtml() {
        this.bitField0_ &= -5;
        this.userMessageHtml_ = getDefaultInstance().getUserMessageHtml();
    }

    public static BillingProfileResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBillingProfile(BillingProfile value) {
        value.getClass();
        BillingProfile billingProfile = this.billingProfile_;
        if (billingProfile == null || billingProfile == BillingProfile.getDefaultInstance()) {
            this.billingProfile_ = value;
        } else {
            this.billingProfile_ = BillingProfile.newBuilder(this.billingProfile_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static BillingProfileResponse parseDelimitedFrom(InputStream input) throws IOException {
        return (BillingProfileResponse) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BillingProfileResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<BillingProfileResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBillingProfile(BillingProfile value) {
        value.getClass();
        this.billingProfile_ = value;
        this.bitField0_ |= 2;
    }

    private void setResult(int value) {
        this.bitField0_ |= 1;
        this.result_ = value;
    }

    private void setUserMessageHtml(String value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.userMessageHtml_ = value;
    }

    private void setUserMessageHtmlBytes(ByteString value) {
        this.userMessageHtml_ = value.toStringUtf8();
        this.bitField0_ |= 4;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BillingProfileResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1004\0\u0002\u1009\u0001\u0003\u1008\u0002", new Object[]{"bitField0_", "result_", "billingProfile_", "userMessageHtml_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BillingProfileResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (BillingProfileResponse.class) {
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

    @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
    public BillingProfile getBillingProfile() {
        BillingProfile billingProfile = this.billingProfile_;
        return billingProfile == null ? BillingProfile.getDefaultInstance() : billingProfile;
    }

    @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
    public int getResult() {
        return this.result_;
    }

    @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
    public String getUserMessageHtml() {
        return this.userMessageHtml_;
    }

    @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
    public ByteString getUserMessageHtmlBytes() {
        return ByteString.copyFromUtf8(this.userMessageHtml_);
    }

    @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
    public boolean hasBillingProfile() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
    public boolean hasResult() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
    public boolean hasUserMessageHtml() {
        return (this.bitField0_ & 4) != 0;
    }

    public static Builder newBuilder(BillingProfileResponse prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BillingProfileResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BillingProfileResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BillingProfileResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BillingProfileResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BillingProfileResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BillingProfileResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BillingProfileResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BillingProfileResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BillingProfileResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BillingProfileResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BillingProfileResponse, Builder> implements BillingProfileResponseOrBuilder {

        public Builder clearBillingProfile() {
            copyOnWrite();
            this.instance.clearBillingProfile();
            return this;
        }

        public Builder clearResult() {
            copyOnWrite();
            this.instance.clearResult();
            return this;
        }

        public Builder clearUserMessageHtml() {
            copyOnWrite();
            this.instance.clearUserMessageHtml();
            return this;
        }

        @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
        public BillingProfile getBillingProfile() {
            return this.instance.getBillingProfile();
        }

        @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
        public int getResult() {
            return this.instance.getResult();
        }

        @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
        public String getUserMessageHtml() {
            return this.instance.getUserMessageHtml();
        }

        @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
        public ByteString getUserMessageHtmlBytes() {
            return this.instance.getUserMessageHtmlBytes();
        }

        @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
        public boolean hasBillingProfile() {
            return this.instance.hasBillingProfile();
        }

        @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
        public boolean hasResult() {
            return this.instance.hasResult();
        }

        @Override // com.quatetix.gplayapi.BillingProfileResponseOrBuilder
        public boolean hasUserMessageHtml() {
            return this.instance.hasUserMessageHtml();
        }

        public Builder mergeBillingProfile(BillingProfile value) {
            copyOnWrite();
            this.instance.mergeBillingProfile(value);
            return this;
        }

        public Builder setBillingProfile(BillingProfile.Builder builderForValue) {
            copyOnWrite();
            this.instance.setBillingProfile(builderForValue.build());
            return this;
        }

        public Builder setResult(int value) {
            copyOnWrite();
            this.instance.setResult(value);
            return this;
        }

        public Builder setUserMessageHtml(String value) {
            copyOnWrite();
            this.instance.setUserMessageHtml(value);
            return this;
        }

        public Builder setUserMessageHtmlBytes(ByteString value) {
            copyOnWrite();
            this.instance.setUserMessageHtmlBytes(value);
            return this;
        }

        private Builder() {
            super(BillingProfileResponse.DEFAULT_INSTANCE);
        }

        public Builder setBillingProfile(BillingProfile value) {
            copyOnWrite();
            this.instance.setBillingProfile(value);
            return this;
        }
    }
}
