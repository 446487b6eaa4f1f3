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

public final class LibraryDependency
        extends GeneratedMessageLite<LibraryDependency, LibraryDependency.Builder>
        implements LibraryDependencyOrBuilder {
    private static final LibraryDependency DEFAULT_INSTANCE;
    public static final int PACKAGENAME_FIELD_NUMBER = 1;
    private static volatile Parser<LibraryDependency> PARSER = null;
    public static final int VERSIONCODE_FIELD_NUMBER = 2;
    private int bitField0_;
    private String packageName_ = "";
    private int versionCode_;

    static {
        LibraryDependency libraryDependency = new LibraryDependency();
        DEFAULT_INSTANCE = libraryDependency;
        GeneratedMessageLite.registerDefaultInstance(LibraryDependency.class, libraryDependency);
    }

    private LibraryDependency() {
    }

    private void clearPackageName() {
        this.bitField0_ &= -2;
        this.packageName_ = getDefaultInstance().getPackageName();
    }

    private void clearVersionCode() {
        this.bitField0_ &= -3;
        this.versionCode_ = 0;
    }

    public static LibraryDependency getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LibraryDependency parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LibraryDependency parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<LibraryDependency> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setPackageName(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.packageName_ = value;
    }

    private void setPackageNameBytes(ByteString byteString) {
        this.packageName_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setVersionCode(int value) {
        this.bitField0_ |= 2;
        this.versionCode_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LibraryDependency();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1004\u0001", new Object[]{"bitField0_", "packageName_", "versionCode_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LibraryDependency> parser = PARSER;
                if (parser == null) {
                    synchronized (LibraryDependency.class) {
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

    @Override
    public String getPackageName() {
        return this.packageName_;
    }

    @Override
    public ByteString getPackageNameBytes() {
        return ByteString.copyFromUtf8(this.packageName_);
    }

    @Override
    public int getVersionCode() {
        return this.versionCode_;
    }

    @Override
    public boolean hasPackageName() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public boolean hasVersionCode() {
        return (this.bitField0_ & 2) != 0;
    }

    public static Builder newBuilder(LibraryDependency libraryDependency) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(libraryDependency);
    }

    public static LibraryDependency parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LibraryDependency parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static LibraryDependency parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LibraryDependency parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LibraryDependency parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LibraryDependency parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LibraryDependency parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static LibraryDependency parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static LibraryDependency parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LibraryDependency parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LibraryDependency, Builder> implements LibraryDependencyOrBuilder {
        private Builder() {
            super(LibraryDependency.DEFAULT_INSTANCE);
        }

        public Builder clearPackageName() {
            copyOnWrite();
            this.instance.clearPackageName();
            return this;
        }

        public Builder clearVersionCode() {
            copyOnWrite();
            this.instance.clearVersionCode();
            return this;
        }

        @Override
        public String getPackageName() {
            return this.instance.getPackageName();
        }

        @Override
        public ByteString getPackageNameBytes() {
            return this.instance.getPackageNameBytes();
        }

        @Override
        public int getVersionCode() {
            return this.instance.getVersionCode();
        }

        @Override
        public boolean hasPackageName() {
            return this.instance.hasPackageName();
        }

        @Override
        public boolean hasVersionCode() {
            return this.instance.hasVersionCode();
        }

        public Builder setPackageName(String value) {
            copyOnWrite();
            this.instance.setPackageName(value);
            return this;
        }

        public Builder setPackageNameBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setPackageNameBytes(byteString);
            return this;
        }

        public Builder setVersionCode(int value) {
            copyOnWrite();
            this.instance.setVersionCode(value);
            return this;
        }
    }
}
