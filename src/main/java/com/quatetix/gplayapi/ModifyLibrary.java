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

public final class ModifyLibrary extends GeneratedMessageLite<ModifyLibrary, ModifyLibrary.Builder> implements ModifyLibraryOrBuilder {
    private static final ModifyLibrary DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int PACKAGETOADD_FIELD_NUMBER = 2;
    public static final int PACKAGETOREMOVE_FIELD_NUMBER = 3;
    private static volatile Parser<ModifyLibrary> PARSER;
    private int bitField0_;
    private String id_ = "";
    private String packageToAdd_ = "";
    private String packageToRemove_ = "";

    private ModifyLibrary() {
    }

    @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
    public String getId() {
        return this.id_;
    }

    @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    private void setId(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.id_ = value;
    }

    private void clearId() {
        this.bitField0_ &= -2;
        this.id_ = getDefaultInstance().getId();
    }

    private void setIdBytes(ByteString value) {
        this.id_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
    public boolean hasPackageToAdd() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
    public String getPackageToAdd() {
        return this.packageToAdd_;
    }

    @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
    public ByteString getPackageToAddBytes() {
        return ByteString.copyFromUtf8(this.packageToAdd_);
    }

    private void setPackageToAdd(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.packageToAdd_ = value;
    }

    private void clearPackageToAdd() {
        this.bitField0_ &= -3;
        this.packageToAdd_ = getDefaultInstance().getPackageToAdd();
    }

    private void setPackageToAddBytes(ByteString value) {
        this.packageToAdd_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
    public boolean hasPackageToRemove() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
    public String getPackageToRemove() {
        return this.packageToRemove_;
    }

    @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
    public ByteString getPackageToRemoveBytes() {
        return ByteString.copyFromUtf8(this.packageToRemove_);
    }

    private void setPackageToRemove(String value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.packageToRemove_ = value;
    }

    private void clearPackageToRemove() {
        this.bitField0_ &= -5;
        this.packageToRemove_ = getDefaultInstance().getPackageToRemove();
    }

    private void setPackageToRemoveBytes(ByteString value) {
        this.packageToRemove_ = value.toStringUtf8();
        this.bitField0_ |= 4;
    }

    public static ModifyLibrary parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModifyLibrary parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModifyLibrary parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModifyLibrary parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModifyLibrary parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModifyLibrary parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModifyLibrary parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModifyLibrary parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModifyLibrary parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ModifyLibrary parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModifyLibrary parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModifyLibrary parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ModifyLibrary prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ModifyLibrary, Builder> implements ModifyLibraryOrBuilder {
        private Builder() {
            super(ModifyLibrary.DEFAULT_INSTANCE);
        }

        @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
        public boolean hasId() {
            return instance.hasId();
        }

        @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
        public String getId() {
            return instance.getId();
        }

        @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
        public ByteString getIdBytes() {
            return instance.getIdBytes();
        }

        public Builder setId(String value) {
            copyOnWrite();
            this.instance.setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            this.instance.clearId();
            return this;
        }

        public Builder setIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setIdBytes(value);
            return this;
        }

        @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
        public boolean hasPackageToAdd() {
            return instance.hasPackageToAdd();
        }

        @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
        public String getPackageToAdd() {
            return instance.getPackageToAdd();
        }

        @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
        public ByteString getPackageToAddBytes() {
            return instance.getPackageToAddBytes();
        }

        public Builder setPackageToAdd(String value) {
            copyOnWrite();
            this.instance.setPackageToAdd(value);
            return this;
        }

        public Builder clearPackageToAdd() {
            copyOnWrite();
            this.instance.clearPackageToAdd();
            return this;
        }

        public Builder setPackageToAddBytes(ByteString value) {
            copyOnWrite();
            this.instance.setPackageToAddBytes(value);
            return this;
        }

        @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
        public boolean hasPackageToRemove() {
            return instance.hasPackageToRemove();
        }

        @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
        public String getPackageToRemove() {
            return instance.getPackageToRemove();
        }

        @Override // com.quatetix.gplayapi.ModifyLibraryOrBuilder
        public ByteString getPackageToRemoveBytes() {
            return instance.getPackageToRemoveBytes();
        }

        public Builder setPackageToRemove(String value) {
            copyOnWrite();
            this.instance.setPackageToRemove(value);
            return this;
        }

        public Builder clearPackageToRemove() {
            copyOnWrite();
            this.instance.clearPackageToRemove();
            return this;
        }

        public Builder setPackageToRemoveBytes(ByteString value) {
            copyOnWrite();
            this.instance.setPackageToRemoveBytes(value);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ModifyLibrary();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1008\0\u0002\u1008\u0001\u0003\u1008\u0002", new Object[]{"bitField0_", "id_", "packageToAdd_", "packageToRemove_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ModifyLibrary> parser = PARSER;
                if (parser == null) {
                    synchronized (ModifyLibrary.class) {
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

    static {
        ModifyLibrary defaultInstance = new ModifyLibrary();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ModifyLibrary.class, defaultInstance);
    }

    public static ModifyLibrary getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ModifyLibrary> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
