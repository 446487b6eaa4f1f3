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

public final class IpLayerAppStat extends GeneratedMessageLite<IpLayerAppStat, IpLayerAppStat.Builder> implements IpLayerAppStatOrBuilder {
    public static final int APPLICATIONTAG_FIELD_NUMBER = 2;
    public static final int IPLAYERAPPBUCKET_FIELD_NUMBER = 3;
    public static final int PACKAGEKEY_FIELD_NUMBER = 1;
    private static final IpLayerAppStat DEFAULT_INSTANCE = new IpLayerAppStat();
    private static volatile Parser<IpLayerAppStat> PARSER;
    private int applicationTag_;
    private int bitField0_;
    private Internal.ProtobufList<AppBucket> ipLayerAppBucket_ = emptyProtobufList();
    private int packageKey_;

    private IpLayerAppStat() {
    }

    public boolean hasPackageKey() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getPackageKey() {
        return this.packageKey_;
    }

    private void setPackageKey(int value) {
        this.bitField0_ |= 1;
        this.packageKey_ = value;
    }

    private void clearPackageKey() {
        this.bitField0_ &= -2;
        this.packageKey_ = 0;
    }

    public boolean hasApplicationTag() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getApplicationTag() {
        return this.applicationTag_;
    }

    private void setApplicationTag(int value) {
        this.bitField0_ |= 2;
        this.applicationTag_ = value;
    }

    private void clearApplicationTag() {
        this.bitField0_ &= -3;
        this.applicationTag_ = 0;
    }

    public List<AppBucket> getIpLayerAppBucketList() {
        return this.ipLayerAppBucket_;
    }

    public List<? extends AppBucketOrBuilder> getIpLayerAppBucketOrBuilderList() {
        return this.ipLayerAppBucket_;
    }

    public int getIpLayerAppBucketCount() {
        return this.ipLayerAppBucket_.size();
    }

    public AppBucket getIpLayerAppBucket(int index) {
        return this.ipLayerAppBucket_.get(index);
    }

    public AppBucketOrBuilder getIpLayerAppBucketOrBuilder(int index) {
        return this.ipLayerAppBucket_.get(index);
    }

    private void ensureIpLayerAppBucketIsMutable() {
        if (!this.ipLayerAppBucket_.isModifiable()) {
            this.ipLayerAppBucket_ = GeneratedMessageLite.mutableCopy(this.ipLayerAppBucket_);
        }
    }

    private void setIpLayerAppBucket(int index, AppBucket value) {
        value.getClass();
        ensureIpLayerAppBucketIsMutable();
        this.ipLayerAppBucket_.set(index, value);
    }

    private void addIpLayerAppBucket(AppBucket value) {
        value.getClass();
        ensureIpLayerAppBucketIsMutable();
        this.ipLayerAppBucket_.add(value);
    }

    private void addIpLayerAppBucket(int index, AppBucket value) {
        value.getClass();
        ensureIpLayerAppBucketIsMutable();
        this.ipLayerAppBucket_.add(index, value);
    }

    private void addAllIpLayerAppBucket(Iterable<? extends AppBucket> values) {
        ensureIpLayerAppBucketIsMutable();
        AbstractMessageLite.addAll(values, this.ipLayerAppBucket_);
    }

    private void clearIpLayerAppBucket() {
        this.ipLayerAppBucket_ = emptyProtobufList();
    }

    private void removeIpLayerAppBucket(int index) {
        ensureIpLayerAppBucketIsMutable();
        this.ipLayerAppBucket_.remove(index);
    }

    public static IpLayerAppStat parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IpLayerAppStat parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IpLayerAppStat parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IpLayerAppStat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IpLayerAppStat parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IpLayerAppStat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IpLayerAppStat parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IpLayerAppStat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IpLayerAppStat parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IpLayerAppStat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IpLayerAppStat parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IpLayerAppStat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(IpLayerAppStat prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<IpLayerAppStat, Builder> implements IpLayerAppStatOrBuilder {
        private Builder() {
            super(IpLayerAppStat.DEFAULT_INSTANCE);
        }

        public boolean hasPackageKey() {
            return this.instance.hasPackageKey();
        }

        public int getPackageKey() {
            return this.instance.getPackageKey();
        }

        public Builder setPackageKey(int value) {
            copyOnWrite();
            this.instance.setPackageKey(value);
            return this;
        }

        public Builder clearPackageKey() {
            copyOnWrite();
            this.instance.clearPackageKey();
            return this;
        }

        public boolean hasApplicationTag() {
            return this.instance.hasApplicationTag();
        }

        public int getApplicationTag() {
            return this.instance.getApplicationTag();
        }

        public Builder setApplicationTag(int value) {
            copyOnWrite();
            this.instance.setApplicationTag(value);
            return this;
        }

        public Builder clearApplicationTag() {
            copyOnWrite();
            this.instance.clearApplicationTag();
            return this;
        }

        public List<AppBucket> getIpLayerAppBucketList() {
            return Collections.unmodifiableList(this.instance.getIpLayerAppBucketList());
        }

        public int getIpLayerAppBucketCount() {
            return this.instance.getIpLayerAppBucketCount();
        }

        public AppBucket getIpLayerAppBucket(int index) {
            return this.instance.getIpLayerAppBucket(index);
        }

        public Builder setIpLayerAppBucket(int index, AppBucket value) {
            copyOnWrite();
            this.instance.setIpLayerAppBucket(index, value);
            return this;
        }

        public Builder setIpLayerAppBucket(int index, com.quatetix.gplayapi.AppBucket.Builder builderForValue) {
            copyOnWrite();
            this.instance.setIpLayerAppBucket(index, builderForValue.build());
            return this;
        }

        public Builder addIpLayerAppBucket(AppBucket value) {
            copyOnWrite();
            this.instance.addIpLayerAppBucket(value);
            return this;
        }

        public Builder addIpLayerAppBucket(int index, AppBucket value) {
            copyOnWrite();
            this.instance.addIpLayerAppBucket(index, value);
            return this;
        }

        public Builder addIpLayerAppBucket(com.quatetix.gplayapi.AppBucket.Builder builderForValue) {
            copyOnWrite();
            this.instance.addIpLayerAppBucket(builderForValue.build());
            return this;
        }

        public Builder addIpLayerAppBucket(int index, com.quatetix.gplayapi.AppBucket.Builder builderForValue) {
            copyOnWrite();
            this.instance.addIpLayerAppBucket(index, builderForValue.build());
            return this;
        }

        public Builder addAllIpLayerAppBucket(Iterable<? extends AppBucket> values) {
            copyOnWrite();
            this.instance.addAllIpLayerAppBucket(values);
            return this;
        }

        public Builder clearIpLayerAppBucket() {
            copyOnWrite();
            this.instance.clearIpLayerAppBucket();
            return this;
        }

        public Builder removeIpLayerAppBucket(int index) {
            copyOnWrite();
            this.instance.removeIpLayerAppBucket(index);
            return this;
        }
    }

    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IpLayerAppStat();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001င\u0000\u0002င\u0001\u0003\u001b", new Object[]{"bitField0_", "packageKey_", "applicationTag_", "ipLayerAppBucket_", AppBucket.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IpLayerAppStat> parser = PARSER;
                if (parser == null) {
                    synchronized (IpLayerAppStat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(IpLayerAppStat.class, DEFAULT_INSTANCE);
    }

    public static IpLayerAppStat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<IpLayerAppStat> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
