package com.quatetix.gplayapi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code AppBucket}. Its fields are not known here: the lite runtime keeps them as
 * unknown fields, so a parsed AppBucket is written back byte for byte.
 */
public final class AppBucket extends GeneratedMessageLite<AppBucket, AppBucket.Builder> implements AppBucketOrBuilder {
    private static final AppBucket DEFAULT_INSTANCE;
    private static volatile Parser<AppBucket> PARSER;

    private AppBucket() {
    }

    static {
        AppBucket defaultInstance = new AppBucket();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AppBucket.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppBucket, Builder> implements AppBucketOrBuilder {
        private Builder() {
            super(AppBucket.DEFAULT_INSTANCE);
        }
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppBucket();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppBucket> parser = PARSER;
                if (parser == null) {
                    synchronized (AppBucket.class) {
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
}
