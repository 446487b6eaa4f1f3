package com.quatetix.gplayapi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code SubStream}. Its fields are not known here: the lite runtime keeps them as
 * unknown fields, so a parsed SubStream is written back byte for byte.
 */
public final class SubStream extends GeneratedMessageLite<SubStream, SubStream.Builder> implements SubStreamOrBuilder {
    private static final SubStream DEFAULT_INSTANCE;
    private static volatile Parser<SubStream> PARSER;

    private SubStream() {
    }

    static {
        SubStream defaultInstance = new SubStream();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SubStream.class, defaultInstance);
    }

    public static Builder newBuilder(SubStream prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SubStream, Builder> implements SubStreamOrBuilder {
        private Builder() {
            super(SubStream.DEFAULT_INSTANCE);
        }
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubStream();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubStream> parser = PARSER;
                if (parser == null) {
                    synchronized (SubStream.class) {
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

    public static SubStream getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
