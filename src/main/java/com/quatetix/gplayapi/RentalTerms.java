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

public final class RentalTerms extends GeneratedMessageLite<RentalTerms, RentalTerms.Builder> implements RentalTermsOrBuilder {
    public static final int ACTIVATEPERIOD_FIELD_NUMBER = 4;
    private static final RentalTerms DEFAULT_INSTANCE;
    public static final int DEPRECATEDACTIVATEPERIODSECONDS_FIELD_NUMBER = 2;
    public static final int DEPRECATEDGRANTPERIODSECONDS_FIELD_NUMBER = 1;
    public static final int GRANTPERIOD_FIELD_NUMBER = 3;
    private static volatile Parser<RentalTerms> PARSER;
    // Presence bits: 0x1 grant seconds, 0x2 activate seconds, 0x4 grant period, 0x8 activate period
    private int bitField0_;
    private TimePeriod grantPeriod_;
    private int dEPRECATEDGrantPeriodSeconds_;
    private int dEPRECATEDActivatePeriodSeconds_;
    private TimePeriod activatePeriod_;

    static {
        RentalTerms rentalTerms = new RentalTerms();
        DEFAULT_INSTANCE = rentalTerms;
        GeneratedMessageLite.registerDefaultInstance(RentalTerms.class, rentalTerms);
    }

    private RentalTerms() {
    }

    private void clearActivatePeriod() {
        activatePeriod_ = null;
        bitField0_ &= ~8;
    }

    private void clearDEPRECATEDActivatePeriodSeconds() {
        bitField0_ &= ~2;
        dEPRECATEDActivatePeriodSeconds_ = 0;
    }

    private void clearDEPRECATEDGrantPeriodSeconds() {
        bitField0_ &= ~1;
        dEPRECATEDGrantPeriodSeconds_ = 0;
    }

    private void clearGrantPeriod() {
        grantPeriod_ = null;
        bitField0_ &= ~4;
    }

    public static RentalTerms getDefaultInstance() {
        return RentalTerms.DEFAULT_INSTANCE;
    }

    private void mergeActivatePeriod(final TimePeriod value) {
        value.getClass();
        final TimePeriod activatePeriod_ = this.activatePeriod_;
        if (activatePeriod_ != null && activatePeriod_ != TimePeriod.getDefaultInstance()) {
            this.activatePeriod_ = TimePeriod.newBuilder(this.activatePeriod_).mergeFrom(value).buildPartial();
        } else {
            this.activatePeriod_ = value;
        }
        this.bitField0_ |= 0x8;
    }

    private void mergeGrantPeriod(final TimePeriod value) {
        value.getClass();
        final TimePeriod grantPeriod_ = this.grantPeriod_;
        if (grantPeriod_ != null && grantPeriod_ != TimePeriod.getDefaultInstance()) {
            this.grantPeriod_ = TimePeriod.newBuilder(this.grantPeriod_).mergeFrom(value).buildPartial();
        } else {
            this.grantPeriod_ = value;
        }
        this.bitField0_ |= 0x4;
    }

    public static Builder newBuilder() {
        return (Builder)RentalTerms.DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(final RentalTerms rentalTerms) {
        return (Builder)RentalTerms.DEFAULT_INSTANCE.createBuilder(rentalTerms);
    }

    public static RentalTerms parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(RentalTerms.DEFAULT_INSTANCE, inputStream);
    }

    public static RentalTerms parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(RentalTerms.DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RentalTerms parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(RentalTerms.DEFAULT_INSTANCE, byteBuffer);
    }

    public static RentalTerms parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(RentalTerms.DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RentalTerms parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(RentalTerms.DEFAULT_INSTANCE, byteString);
    }

    public static RentalTerms parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(RentalTerms.DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RentalTerms parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(RentalTerms.DEFAULT_INSTANCE, codedInputStream);
    }

    public static RentalTerms parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(RentalTerms.DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static RentalTerms parseFrom(final InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(RentalTerms.DEFAULT_INSTANCE, inputStream);
    }

    public static RentalTerms parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(RentalTerms.DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RentalTerms parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(RentalTerms.DEFAULT_INSTANCE, array);
    }

    public static RentalTerms parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(RentalTerms.DEFAULT_INSTANCE, array, extensionRegistryLite);
    }

    public static Parser<RentalTerms> parser() {
        return RentalTerms.DEFAULT_INSTANCE.getParserForType();
    }

    private void setActivatePeriod(final TimePeriod activatePeriod_) {
        activatePeriod_.getClass();
        this.activatePeriod_ = activatePeriod_;
        this.bitField0_ |= 0x8;
    }

    private void setDEPRECATEDActivatePeriodSeconds(final int dEPRECATEDActivatePeriodSeconds_) {
        this.bitField0_ |= 0x2;
        this.dEPRECATEDActivatePeriodSeconds_ = dEPRECATEDActivatePeriodSeconds_;
    }

    private void setDEPRECATEDGrantPeriodSeconds(final int dEPRECATEDGrantPeriodSeconds_) {
        this.bitField0_ |= 0x1;
        this.dEPRECATEDGrantPeriodSeconds_ = dEPRECATEDGrantPeriodSeconds_;
    }

    private void setGrantPeriod(final TimePeriod grantPeriod_) {
        grantPeriod_.getClass();
        this.grantPeriod_ = grantPeriod_;
        this.bitField0_ |= 0x4;
    }

    @Override
    public final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg0, final Object arg1) {
        switch (methodToInvoke) {
            default: {
                throw new UnsupportedOperationException();
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case GET_DEFAULT_INSTANCE: {
                return RentalTerms.DEFAULT_INSTANCE;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new RentalTerms();
            }
            case BUILD_MESSAGE_INFO: {
                // Encoded field layout read by the protobuf-lite runtime
                return GeneratedMessageLite.newMessageInfo(RentalTerms.DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004\u0001\u0003\u1009\u0002\u0004\u1009\u0003", new Object[]{"bitField0_", "dEPRECATEDGrantPeriodSeconds_", "dEPRECATEDActivatePeriodSeconds_", "grantPeriod_", "activatePeriod_"});
            }
            case GET_PARSER: {
                Parser<RentalTerms> parser;
                if ((parser = RentalTerms.PARSER) == null) {
                    synchronized (RentalTerms.class) {
                        parser = RentalTerms.PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(RentalTerms.DEFAULT_INSTANCE);
                            RentalTerms.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
    }

    @Override
    public TimePeriod getActivatePeriod() {
        final TimePeriod activatePeriod_ = this.activatePeriod_;
        if (activatePeriod_ == null) {
            return TimePeriod.getDefaultInstance();
        }
        return activatePeriod_;
    }

    @Override
    public int getDEPRECATEDActivatePeriodSeconds() {
        return this.dEPRECATEDActivatePeriodSeconds_;
    }

    @Override
    public int getDEPRECATEDGrantPeriodSeconds() {
        return this.dEPRECATEDGrantPeriodSeconds_;
    }

    @Override
    public TimePeriod getGrantPeriod() {
        final TimePeriod grantPeriod_ = this.grantPeriod_;
        if (grantPeriod_ == null) {
            return TimePeriod.getDefaultInstance();
        }
        return grantPeriod_;
    }

    @Override
    public boolean hasActivatePeriod() {
        return (this.bitField0_ & 0x8) != 0x0;
    }

    @Override
    public boolean hasDEPRECATEDActivatePeriodSeconds() {
        return (this.bitField0_ & 0x2) != 0x0;
    }

    @Override
    public boolean hasDEPRECATEDGrantPeriodSeconds() {
        return (this.bitField0_ & 0x1) != 0x0;
    }

    @Override
    public boolean hasGrantPeriod() {
        return (this.bitField0_ & 0x4) != 0x0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RentalTerms, Builder> implements RentalTermsOrBuilder {
        private Builder() {
            super(RentalTerms.DEFAULT_INSTANCE);
        }

        public Builder clearActivatePeriod() {
            this.copyOnWrite();
            this.instance.clearActivatePeriod();
            return this;
        }

        public Builder clearDEPRECATEDActivatePeriodSeconds() {
            this.copyOnWrite();
            this.instance.clearDEPRECATEDActivatePeriodSeconds();
            return this;
        }

        public Builder clearDEPRECATEDGrantPeriodSeconds() {
            this.copyOnWrite();
            this.instance.clearDEPRECATEDGrantPeriodSeconds();
            return this;
        }

        public Builder clearGrantPeriod() {
            this.copyOnWrite();
            this.instance.clearGrantPeriod();
            return this;
        }

        @Override
        public TimePeriod getActivatePeriod() {
            return this.instance.getActivatePeriod();
        }

        @Override
        public int getDEPRECATEDActivatePeriodSeconds() {
            return this.instance.getDEPRECATEDActivatePeriodSeconds();
        }

        @Override
        public int getDEPRECATEDGrantPeriodSeconds() {
            return this.instance.getDEPRECATEDGrantPeriodSeconds();
        }

        @Override
        public TimePeriod getGrantPeriod() {
            return this.instance.getGrantPeriod();
        }

        @Override
        public boolean hasActivatePeriod() {
            return this.instance.hasActivatePeriod();
        }

        @Override
        public boolean hasDEPRECATEDActivatePeriodSeconds() {
            return this.instance.hasDEPRECATEDActivatePeriodSeconds();
        }

        @Override
        public boolean hasDEPRECATEDGrantPeriodSeconds() {
            return this.instance.hasDEPRECATEDGrantPeriodSeconds();
        }

        @Override
        public boolean hasGrantPeriod() {
            return this.instance.hasGrantPeriod();
        }

        public Builder mergeActivatePeriod(final TimePeriod timePeriod) {
            this.copyOnWrite();
            this.instance.mergeActivatePeriod(timePeriod);
            return this;
        }

        public Builder mergeGrantPeriod(final TimePeriod timePeriod) {
            this.copyOnWrite();
            this.instance.mergeGrantPeriod(timePeriod);
            return this;
        }

        public Builder setActivatePeriod(final TimePeriod activatePeriod) {
            this.copyOnWrite();
            this.instance.setActivatePeriod(activatePeriod);
            return this;
        }

        public Builder setActivatePeriod(final TimePeriod.Builder builder) {
            this.copyOnWrite();
            this.instance.setActivatePeriod(builder.build());
            return this;
        }

        public Builder setDEPRECATEDActivatePeriodSeconds(final int seconds) {
            this.copyOnWrite();
            this.instance.setDEPRECATEDActivatePeriodSeconds(seconds);
            return this;
        }

        public Builder setDEPRECATEDGrantPeriodSeconds(final int seconds) {
            this.copyOnWrite();
            this.instance.setDEPRECATEDGrantPeriodSeconds(seconds);
            return this;
        }

        public Builder setGrantPeriod(final TimePeriod grantPeriod) {
            this.copyOnWrite();
            this.instance.setGrantPeriod(grantPeriod);
            return this;
        }

        public Builder setGrantPeriod(final TimePeriod.Builder builder) {
            this.copyOnWrite();
            this.instance.setGrantPeriod(builder.build());
            return this;
        }
    }
}
