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

/**
 * Protobuf type {@code HelpCenter}
 */
public final class HelpCenter extends
        GeneratedMessageLite<HelpCenter, HelpCenter.Builder> implements
        // @@protoc_insertion_point(message_implements:HelpCenter)
        HelpCenterOrBuilder {
    private HelpCenter() {
        contextId_ = "";
    }

    private int bitField0_;
    public static final int CONTEXTID_FIELD_NUMBER = 1;
    private String contextId_;

    /**
     * <code>optional string contextId = 1;</code>
     *
     * @return Whether the contextId field is set.
     */
    @java.lang.Override
    public boolean hasContextId() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>optional string contextId = 1;</code>
     *
     * @return The contextId.
     */
    @java.lang.Override
    public String getContextId() {
        return contextId_;
    }

    /**
     * <code>optional string contextId = 1;</code>
     *
     * @return The bytes for contextId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getContextIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(contextId_);
    }

    /**
     * <code>optional string contextId = 1;</code>
     *
     * @param value The contextId to set.
     */
    private void setContextId(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        contextId_ = value;
    }

    /**
     * <code>optional string contextId = 1;</code>
     */
    private void clearContextId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        contextId_ = getDefaultInstance().getContextId();
    }

    /**
     * <code>optional string contextId = 1;</code>
     *
     * @param value The bytes for contextId to set.
     */
    private void setContextIdBytes(
            com.google.protobuf.ByteString value) {
        contextId_ = value.toStringUtf8();

        bitField0_ |= 0x00000001;
    }

    public static HelpCenter parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static HelpCenter parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HelpCenter parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static HelpCenter parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HelpCenter parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static HelpCenter parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HelpCenter parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static HelpCenter parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HelpCenter parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static HelpCenter parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HelpCenter parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static HelpCenter parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HelpCenter prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<HelpCenter> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code HelpCenter}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    HelpCenter, Builder> implements
            // @@protoc_insertion_point(builder_implements:HelpCenter)
            HelpCenterOrBuilder {
        // Construct using HelpCenter.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string contextId = 1;</code>
         *
         * @return Whether the contextId field is set.
         */
        @java.lang.Override
        public boolean hasContextId() {
            return instance.hasContextId();
        }

        /**
         * <code>optional string contextId = 1;</code>
         *
         * @return The contextId.
         */
        @java.lang.Override
        public String getContextId() {
            return instance.getContextId();
        }

        /**
         * <code>optional string contextId = 1;</code>
         *
         * @return The bytes for contextId.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getContextIdBytes() {
            return instance.getContextIdBytes();
        }

        /**
         * <code>optional string contextId = 1;</code>
         *
         * @param value The contextId to set.
         * @return This builder for chaining.
         */
        public Builder setContextId(
                String value) {
            copyOnWrite();
            instance.setContextId(value);
            return this;
        }

        /**
         * <code>optional string contextId = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearContextId() {
            copyOnWrite();
            instance.clearContextId();
            return this;
        }

        /**
         * <code>optional string contextId = 1;</code>
         *
         * @param value The bytes for contextId to set.
         * @return This builder for chaining.
         */
        public Builder setContextIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setContextIdBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:HelpCenter)
    }


    @java.lang.Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new HelpCenter();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "contextId_",
                };
                String info =
                        "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1008\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<HelpCenter> parser = PARSER;
                if (parser == null) {
                    synchronized (HelpCenter.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<HelpCenter>(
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


    // @@protoc_insertion_point(class_scope:HelpCenter)
    private static final HelpCenter DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new HelpCenter();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                HelpCenter.class, DEFAULT_INSTANCE);
    }

    /**
     * Returns the default instance of this type.
     */
    public static HelpCenter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<HelpCenter> PARSER;

}
