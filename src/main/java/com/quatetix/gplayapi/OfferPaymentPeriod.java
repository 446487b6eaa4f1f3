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

public final class OfferPaymentPeriod extends GeneratedMessageLite<OfferPaymentPeriod, OfferPaymentPeriod.Builder> implements OfferPaymentPeriodOrBuilder {

    private static final OfferPaymentPeriod DEFAULT_INSTANCE;
    public static final int DURATION_FIELD_NUMBER = 1;
    public static final int END_FIELD_NUMBER = 3;
    private static volatile Parser<OfferPaymentPeriod> parser;
    public static final int START_FIELD_NUMBER = 2;

    private int bitField0_;
    private TimePeriod duration_;
    private MonthAndDay end_;
    private MonthAndDay start_;

    public static final class Builder extends GeneratedMessageLite.Builder<OfferPaymentPeriod, Builder> implements OfferPaymentPeriodOrBuilder {
        private Builder() {
            super(OfferPaymentPeriod.DEFAULT_INSTANCE);
        }

        public Builder clearDuration() {
            copyOnWrite();
            this.instance.clearDuration();
            return this;
        }

        public boolean hasDuration() {
            return this.instance.hasDuration();
        }

        public TimePeriod getDuration() {
            return this.instance.getDuration();
        }

        public Builder setDuration(TimePeriod value) {
            copyOnWrite();
            this.instance.setDuration(value);
            return this;
        }

        public Builder setDuration(com.quatetix.gplayapi.TimePeriod.Builder builderForValue) {
            copyOnWrite();
            this.instance.setDuration(builderForValue.build());
            return this;
        }

        public Builder mergeDuration(TimePeriod value) {
            copyOnWrite();
            this.instance.mergeDuration(value);
            return this;
        }

        public Builder clearStart() {
            copyOnWrite();
            this.instance.clearStart();
            return this;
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

        public Builder clearEnd() {
            copyOnWrite();
            this.instance.clearEnd();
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

    private OfferPaymentPeriod() {
    }

    private void clearDuration() {
        this.duration_ = null;
        this.bitField0_ &= -2;
    }

    public boolean hasDuration() {
        return (this.bitField0_ & 1) != 0;
    }

    public TimePeriod getDuration() {
        return this.duration_ == null ? TimePeriod.getDefaultInstance() : this.duration_;
    }

    private void setDuration(TimePeriod value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.duration_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeDuration(TimePeriod value) {
        if (value == null) {
            throw new NullPointerException();
        } else if (this.duration_ == null || this.duration_ == TimePeriod.getDefaultInstance()) {
            this.duration_ = value;
        } else {
            this.duration_ = (TimePeriod) ((com.quatetix.gplayapi.TimePeriod.Builder) TimePeriod.newBuilder(this.duration_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 1;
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

    public static OfferPaymentPeriod parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OfferPaymentPeriod parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OfferPaymentPeriod parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OfferPaymentPeriod parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OfferPaymentPeriod parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OfferPaymentPeriod parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OfferPaymentPeriod parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OfferPaymentPeriod parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OfferPaymentPeriod parseDelimitedFrom(InputStream input) throws IOException {
        return (OfferPaymentPeriod) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static OfferPaymentPeriod parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OfferPaymentPeriod) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OfferPaymentPeriod parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OfferPaymentPeriod parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(OfferPaymentPeriod prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static OfferPaymentPeriod getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<OfferPaymentPeriod> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new OfferPaymentPeriod();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                // Field names in the order the encoded schema below refers to them
                Object[] objects = {"bitField0_", "duration_", "start_", "end_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1009\0\u0002\u1009\u0001\u0003\u1009\u0002",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (OfferPaymentPeriod.class) {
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
        OfferPaymentPeriod offerPaymentPeriod = new OfferPaymentPeriod();
        DEFAULT_INSTANCE = offerPaymentPeriod;
        GeneratedMessageLite.registerDefaultInstance(OfferPaymentPeriod.class, offerPaymentPeriod);
    }
}
