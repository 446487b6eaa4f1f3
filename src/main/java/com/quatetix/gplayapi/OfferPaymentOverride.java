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

public final class OfferPaymentOverride extends GeneratedMessageLite<OfferPaymentOverride, OfferPaymentOverride.Builder> implements OfferPaymentOverrideOrBuilder {
    public static final int END_FIELD_NUMBER = 3;
    public static final int MICROS_FIELD_NUMBER = 1;
    public static final int START_FIELD_NUMBER = 2;

    private static final OfferPaymentOverride DEFAULT_INSTANCE;
    private static volatile Parser<OfferPaymentOverride> parser;

    private int bitField0_;
    private MonthAndDay end_;
    private long micros_;
    private MonthAndDay start_;

    public static final class Builder extends GeneratedMessageLite.Builder<OfferPaymentOverride, Builder> implements OfferPaymentOverrideOrBuilder {
        private Builder() {
            super(OfferPaymentOverride.DEFAULT_INSTANCE);
        }

        public Builder clearEnd() {
            copyOnWrite();
            this.instance.clearEnd();
            return this;
        }

        public Builder clearMicros() {
            copyOnWrite();
            this.instance.clearMicros();
            return this;
        }

        public Builder clearStart() {
            copyOnWrite();
            this.instance.clearStart();
            return this;
        }

        public long getMicros() {
            return this.instance.getMicros();
        }

        public Builder setMicros(long value) {
            copyOnWrite();
            this.instance.setMicros(value);
            return this;
        }

        public boolean hasMicros() {
            return this.instance.hasMicros();
        }

        public boolean hasStart() {
            return this.instance.hasStart();
        }

        public MonthAndDay getStart() {
            return this.instance.getStart();
        }

        public Builder setStart(MonthAndDay value) {
            copyOnWrite();
            this.instance.setStart(value);
            return this;
        }

        public Builder setStart(com.quatetix.gplayapi.MonthAndDay.Builder builderForValue) {
            copyOnWrite();
            this.instance.setStart(builderForValue.build());
            return this;
        }

        public Builder mergeStart(MonthAndDay value) {
            copyOnWrite();
            this.instance.mergeStart(value);
            return this;
        }

        public boolean hasEnd() {
            return this.instance.hasEnd();
        }

        public MonthAndDay getEnd() {
            return this.instance.getEnd();
        }

        public Builder setEnd(MonthAndDay value) {
            copyOnWrite();
            this.instance.setEnd(value);
            return this;
        }

        public Builder setEnd(com.quatetix.gplayapi.MonthAndDay.Builder builderForValue) {
            copyOnWrite();
            this.instance.setEnd(builderForValue.build());
            return this;
        }

        public Builder mergeEnd(MonthAndDay value) {
            copyOnWrite();
            this.instance.mergeEnd(value);
            return this;
        }
    }

    private OfferPaymentOverride() {
    }

    private void clearMicros() {
        this.bitField0_ &= -2;
        this.micros_ = 0;
    }

    public boolean hasMicros() {
        return (this.bitField0_ & 1) != 0;
    }

    private void setMicros(long value) {
        this.bitField0_ |= 1;
        this.micros_ = value;
    }

    public long getMicros() {
        return this.micros_;
    }

    private void clearStart() {
        this.start_ = null;
        this.bitField0_ &= -3;
    }

    public boolean hasStart() {
        return (this.bitField0_ & 2) != 0;
    }

    public MonthAndDay getStart() {
        return this.start_ == null ? MonthAndDay.getDefaultInstance() : this.start_;
    }

    private void setStart(MonthAndDay value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.start_ = value;
        this.bitField0_ |= 2;
    }

    private void mergeStart(MonthAndDay value) {
        if (value == null) {
            throw new NullPointerException();
        } else if (this.start_ == null || this.start_ == MonthAndDay.getDefaultInstance()) {
            this.start_ = value;
        } else {
            this.start_ = (MonthAndDay) ((com.quatetix.gplayapi.MonthAndDay.Builder) MonthAndDay.newBuilder(this.start_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearEnd() {
        this.end_ = null;
        this.bitField0_ &= -5;
    }

    public boolean hasEnd() {
        return (this.bitField0_ & 4) != 0;
    }

    public MonthAndDay getEnd() {
        return this.end_ == null ? MonthAndDay.getDefaultInstance() : this.end_;
    }

    private void setEnd(MonthAndDay value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.end_ = value;
        this.bitField0_ |= 4;
    }

    private void mergeEnd(MonthAndDay value) {
        if (value == null) {
            throw new NullPointerException();
        } else if (this.end_ == null || this.end_ == MonthAndDay.getDefaultInstance()) {
            this.end_ = value;
        } else {
            this.end_ = (MonthAndDay) ((com.quatetix.gplayapi.MonthAndDay.Builder) MonthAndDay.newBuilder(this.end_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    public static OfferPaymentOverride parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OfferPaymentOverride parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OfferPaymentOverride parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OfferPaymentOverride parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OfferPaymentOverride parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OfferPaymentOverride parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OfferPaymentOverride parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OfferPaymentOverride parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OfferPaymentOverride parseDelimitedFrom(InputStream input) throws IOException {
        return (OfferPaymentOverride) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static OfferPaymentOverride parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OfferPaymentOverride) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OfferPaymentOverride parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OfferPaymentOverride parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(OfferPaymentOverride prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static OfferPaymentOverride getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<OfferPaymentOverride> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new OfferPaymentOverride();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                // Field names in the order the encoded schema below refers to them
                Object[] objects = {"bitField0_", "micros_", "start_", "end_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1002\0\u0002\u1009\u0001\u0003\u1009\u0002",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (OfferPaymentOverride.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        OfferPaymentOverride offerPaymentOverride = new OfferPaymentOverride();
        DEFAULT_INSTANCE = offerPaymentOverride;
        GeneratedMessageLite.registerDefaultInstance(OfferPaymentOverride.class, offerPaymentOverride);
    }
}
