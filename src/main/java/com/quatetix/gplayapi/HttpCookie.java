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

public final class HttpCookie extends
        GeneratedMessageLite<HttpCookie, HttpCookie.Builder> implements
        // @@protoc_insertion_point(message_implements:HttpCookie)
        HttpCookieOrBuilder {
    private HttpCookie() {
        name_ = "";
        value_ = "";
    }

    private int bitField0_;
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;

    /**
     * <code>optional string name = 1;</code>
     *
     * @return Whether the name field is set.
     */
    @java.lang.Override
    public boolean hasName() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>optional string name = 1;</code>
     *
     * @return The name.
     */
    @java.lang.Override
    public String getName() {
        return name_;
    }

    /**
     * <code>optional string name = 1;</code>
     *
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }

    /**
     * <code>optional string name = 1;</code>
     *
     * @param value The name to set.
     */
    private void setName(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        name_ = value;
    }

    /**
     * <code>optional string name = 1;</code>
     */
    private void clearName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = getDefaultInstance().getName();
    }

    /**
     * <code>optional string name = 1;</code>
     *
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
            com.google.protobuf.ByteString value) {
        name_ = value.toStringUtf8();

        bitField0_ |= 0x00000001;
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_;

    /**
     * <code>optional string value = 2;</code>
     *
     * @return Whether the value field is set.
     */
    @java.lang.Override
    public boolean hasValue() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>optional string value = 2;</code>
     *
     * @return The value.
     */
    @java.lang.Override
    public String getValue() {
        return value_;
    }

    /**
     * <code>optional string value = 2;</code>
     *
     * @return The bytes for value.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getValueBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(value_);
    }

    /**
     * <code>optional string value = 2;</code>
     *
     * @param value The value to set.
     */
    private void setValue(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000002;
        this.value_ = value;
    }

    /**
     * <code>optional string value = 2;</code>
     */
    private void clearValue() {
        bitField0_ = (bitField0_ & ~0x00000002);
        value_ = getDefaultInstance().getValue();
    }

    /**
     * <code>optional string value = 2;</code>
     *
     * @param value The bytes for value to set.
     */
    private void setValueBytes(
            com.google.protobuf.ByteString value) {
        value_ = value.toStringUtf8();

        bitField0_ |= 0x00000002;
    }

    public static HttpCookie parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static HttpCookie parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HttpCookie parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static HttpCookie parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HttpCookie parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static HttpCookie parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HttpCookie parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static HttpCookie parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HttpCookie parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static HttpCookie parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HttpCookie parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static HttpCookie parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HttpCookie prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<HttpCookie> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code HttpCookie}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    HttpCookie, Builder> implements
            // @@protoc_insertion_point(builder_implements:HttpCookie)
            HttpCookieOrBuilder {
        // Construct using HttpCookie.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string name = 1;</code>
         *
         * @return Whether the name field is set.
         */
        @java.lang.Override
        public boolean hasName() {
            return instance.hasName();
        }

        /**
         * <code>optional string name = 1;</code>
         *
         * @return The name.
         */
        @java.lang.Override
        public String getName() {
            return instance.getName();
        }

        /**
         * <code>optional string name = 1;</code>
         *
         * @return The bytes for name.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }

        /**
         * <code>optional string name = 1;</code>
         *
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        /**
         * <code>optional string name = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }

        /**
         * <code>optional string name = 1;</code>
         *
         * @param value The bytes for name to set.
         * @return This builder for chaining.
         */
        public Builder setNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        /**
         * <code>optional string value = 2;</code>
         *
         * @return Whether the value field is set.
         */
        @java.lang.Override
        public boolean hasValue() {
            return instance.hasValue();
        }

        /**
         * <code>optional string value = 2;</code>
         *
         * @return The value.
         */
        @java.lang.Override
        public String getValue() {
            return instance.getValue();
        }

        /**
         * <code>optional string value = 2;</code>
         *
         * @return The bytes for value.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getValueBytes() {
            return instance.getValueBytes();
        }

        /**
         * <code>optional string value = 2;</code>
         *
         * @param value The value to set.
         * @return This builder for chaining.
         */
        public Builder setValue(
                String value) {
            copyOnWrite();
            instance.setValue(value);
            return this;
        }

        /**
         * <code>optional string value = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearValue() {
            copyOnWrite();
            instance.clearValue();
            return this;
        }

        /**
         * <code>optional string value = 2;</code>
         *
         * @param value The bytes for value to set.
         * @return This builder for chaining.
         */
        public Builder setValueBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setValueBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:HttpCookie)
    }


    @java.lang.Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new HttpCookie();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "name_",
                        "value_",
                };
                String info =
                        "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008" +
                                "\u0000\u0002\u1008\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<HttpCookie> parser = PARSER;
                if (parser == null) {
                    synchronized (HttpCookie.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<HttpCookie>(
                                            DEFAULT_INSTANCE);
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


    // @@protoc_insertion_point(class_scope:HttpCookie)
    private static final HttpCookie DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new HttpCookie();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                HttpCookie.class, DEFAULT_INSTANCE);
    }

    /**
     * Returns the default instance of this type.
     */
    public static HttpCookie getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<HttpCookie> PARSER;

}
