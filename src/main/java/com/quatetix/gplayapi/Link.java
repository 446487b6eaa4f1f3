package com.quatetix.gplayapi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code Link}. Its fields are not known here: the lite runtime keeps them as
 * unknown fields, so a parsed Link is written back byte for byte.
 */
public final class Link extends GeneratedMessageLite<Link, Link.Builder> implements LinkOrBuilder {
    private static final Link DEFAULT_INSTANCE;
    private static volatile Parser<Link> PARSER;

    private Link() {
    }

    static {
        Link defaultInstance = new Link();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Link.class, defaultInstance);
    }

    public static Builder newBuilder(Link prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Link, Builder> implements LinkOrBuilder {
        private Builder() {
            super(Link.DEFAULT_INSTANCE);
        }
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Link();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Link> parser = PARSER;
                if (parser == null) {
                    synchronized (Link.class) {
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

    public static Link getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
