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

public final class ResponseWrapperApi extends GeneratedMessageLite<ResponseWrapperApi, ResponseWrapperApi.Builder> implements ResponseWrapperApiOrBuilder {
    public static final int PAYLOAD_FIELD_NUMBER = 1;
    private static final ResponseWrapperApi DEFAULT_INSTANCE;
    private static volatile Parser<ResponseWrapperApi> PARSER;
    // Presence bit 0x1 marks payload_ as set
    private int bitField0_;
    private PayloadApi payload_;

    static {
        ResponseWrapperApi responseWrapper = new ResponseWrapperApi();
        DEFAULT_INSTANCE = responseWrapper;
        GeneratedMessageLite.registerDefaultInstance(ResponseWrapperApi.class, responseWrapper);
    }

    private ResponseWrapperApi() {
    }

    private void clearPayload() {
        payload_ = null;
        bitField0_ &= ~1;
    }

    public static ResponseWrapperApi getDefaultInstance() {
        return ResponseWrapperApi.DEFAULT_INSTANCE;
    }

    private void mergePayload(final PayloadApi value) {
        value.getClass();
        final PayloadApi payload_ = this.payload_;
        if (payload_ != null && payload_ != PayloadApi.getDefaultInstance()) {
            this.payload_ = PayloadApi.newBuilder(this.payload_).mergeFrom(value).buildPartial();
        } else {
            this.payload_ = value;
        }
        this.bitField0_ |= 0x1;
    }

    public static Builder newBuilder() {
        return (Builder)ResponseWrapperApi.DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(final ResponseWrapperApi responseWrapper) {
        return (Builder)ResponseWrapperApi.DEFAULT_INSTANCE.createBuilder(responseWrapper);
    }

    public static ResponseWrapperApi parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(ResponseWrapperApi.DEFAULT_INSTANCE, inputStream);
    }

    public static ResponseWrapperApi parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(ResponseWrapperApi.DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ResponseWrapperApi parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ResponseWrapperApi.DEFAULT_INSTANCE, byteBuffer);
    }

    public static ResponseWrapperApi parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ResponseWrapperApi.DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ResponseWrapperApi parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ResponseWrapperApi.DEFAULT_INSTANCE, byteString);
    }

    public static ResponseWrapperApi parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ResponseWrapperApi.DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ResponseWrapperApi parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(ResponseWrapperApi.DEFAULT_INSTANCE, codedInputStream);
    }

    public static ResponseWrapperApi parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(ResponseWrapperApi.DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ResponseWrapperApi parseFrom(final InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(ResponseWrapperApi.DEFAULT_INSTANCE, inputStream);
    }

    public static ResponseWrapperApi parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(ResponseWrapperApi.DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ResponseWrapperApi parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ResponseWrapperApi.DEFAULT_INSTANCE, array);
    }

    public static ResponseWrapperApi parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ResponseWrapperApi.DEFAULT_INSTANCE, array, extensionRegistryLite);
    }

    public static Parser<ResponseWrapperApi> parser() {
        return ResponseWrapperApi.DEFAULT_INSTANCE.getParserForType();
    }

    private void setPayload(final PayloadApi payload_) {
        payload_.getClass();
        this.payload_ = payload_;
        this.bitField0_ |= 0x1;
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
                return ResponseWrapperApi.DEFAULT_INSTANCE;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new ResponseWrapperApi();
            }
            case BUILD_MESSAGE_INFO: {
                // Encoded field layout read by the protobuf-lite runtime
                return GeneratedMessageLite.newMessageInfo(ResponseWrapperApi.DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", new Object[]{"bitField0_", "payload_"});
            }
            case GET_PARSER: {
                Parser<ResponseWrapperApi> parser;
                if ((parser = ResponseWrapperApi.PARSER) == null) {
                    synchronized (ResponseWrapperApi.class) {
                        parser = ResponseWrapperApi.PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(ResponseWrapperApi.DEFAULT_INSTANCE);
                            ResponseWrapperApi.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
    }

    @Override
    public PayloadApi getPayload() {
        final PayloadApi payload_ = this.payload_;
        if (payload_ == null) {
            return PayloadApi.getDefaultInstance();
        }
        return payload_;
    }

    @Override
    public boolean hasPayload() {
        return (this.bitField0_ & 0x1) != 0x0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ResponseWrapperApi, Builder> implements ResponseWrapperApiOrBuilder {
        private Builder() {
            super(ResponseWrapperApi.DEFAULT_INSTANCE);
        }

        public Builder clearPayload() {
            this.copyOnWrite();
            this.instance.clearPayload();
            return this;
        }

        @Override
        public PayloadApi getPayload() {
            return this.instance.getPayload();
        }

        @Override
        public boolean hasPayload() {
            return this.instance.hasPayload();
        }

        public Builder mergePayload(final PayloadApi payloadApi) {
            this.copyOnWrite();
            this.instance.mergePayload(payloadApi);
            return this;
        }

        public Builder setPayload(final PayloadApi payload) {
            this.copyOnWrite();
            this.instance.setPayload(payload);
            return this;
        }

        public Builder setPayload(final PayloadApi.Builder builder) {
            this.copyOnWrite();
            this.instance.setPayload(builder.build());
            return this;
        }
    }
}
