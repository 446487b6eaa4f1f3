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

public final class LibraryDirtyData
        extends GeneratedMessageLite<LibraryDirtyData, LibraryDirtyData.Builder>
        implements LibraryDirtyDataOrBuilder {
    public static final int BACKEND_FIELD_NUMBER = 1;
    private static final LibraryDirtyData DEFAULT_INSTANCE;
    public static final int LIBRARYID_FIELD_NUMBER = 2;
    private static volatile Parser<LibraryDirtyData> PARSER;
    private int backend_;
    private int bitField0_;
    private String libraryId_ = "";

    static {
        LibraryDirtyData libraryDirtyData = new LibraryDirtyData();
        DEFAULT_INSTANCE = libraryDirtyData;
        GeneratedMessageLite.registerDefaultInstance(LibraryDirtyData.class, libraryDirtyData);
    }

    private LibraryDirtyData() {
    }

    private void clearBackend() {
        this.bitField0_ &= -2;
        this.backend_ = 0;
    }

    private void clearLibraryId() {
        this.bitField0_ &= -3;
        this.libraryId_ = getDefaultInstance().getLibraryId();
    }

    public static LibraryDirtyData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LibraryDirtyData parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LibraryDirtyData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<LibraryDirtyData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBackend(int value) {
        this.bitField0_ |= 1;
        this.backend_ = value;
    }

    private void setLibraryId(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.libraryId_ = value;
    }

    private void setLibraryIdBytes(ByteString byteString) {
        this.libraryId_ = byteString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LibraryDirtyData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1008\u0001", new Object[]{"bitField0_", "backend_", "libraryId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LibraryDirtyData> parser = PARSER;
                if (parser == null) {
                    synchronized (LibraryDirtyData.class) {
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
    public int getBackend() {
        return this.backend_;
    }

    @Override
    public String getLibraryId() {
        return this.libraryId_;
    }

    @Override
    public ByteString getLibraryIdBytes() {
        return ByteString.copyFromUtf8(this.libraryId_);
    }

    @Override
    public boolean hasBackend() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public boolean hasLibraryId() {
        return (this.bitField0_ & 2) != 0;
    }

    public static Builder newBuilder(LibraryDirtyData libraryDirtyData) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(libraryDirtyData);
    }

    public static LibraryDirtyData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LibraryDirtyData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static LibraryDirtyData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LibraryDirtyData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LibraryDirtyData parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LibraryDirtyData parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LibraryDirtyData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static LibraryDirtyData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static LibraryDirtyData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LibraryDirtyData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LibraryDirtyData, Builder> implements LibraryDirtyDataOrBuilder {
        private Builder() {
            super(LibraryDirtyData.DEFAULT_INSTANCE);
        }

        public Builder clearBackend() {
            copyOnWrite();
            this.instance.clearBackend();
            return this;
        }

        public Builder clearLibraryId() {
            copyOnWrite();
            this.instance.clearLibraryId();
            return this;
        }

        @Override
        public int getBackend() {
            return this.instance.getBackend();
        }

        @Override
        public String getLibraryId() {
            return this.instance.getLibraryId();
        }

        @Override
        public ByteString getLibraryIdBytes() {
            return this.instance.getLibraryIdBytes();
        }

        @Override
        public boolean hasBackend() {
            return this.instance.hasBackend();
        }

        @Override
        public boolean hasLibraryId() {
            return this.instance.hasLibraryId();
        }

        public Builder setBackend(int value) {
            copyOnWrite();
            this.instance.setBackend(value);
            return this;
        }

        public Builder setLibraryId(String value) {
            copyOnWrite();
            this.instance.setLibraryId(value);
            return this;
        }

        public Builder setLibraryIdBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setLibraryIdBytes(byteString);
            return this;
        }
    }
}
