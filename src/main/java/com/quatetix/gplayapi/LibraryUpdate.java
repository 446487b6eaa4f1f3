package com.quatetix.gplayapi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code LibraryUpdate}. Its fields are not known here: the lite runtime keeps them as
 * unknown fields, so a parsed LibraryUpdate is written back byte for byte.
 */
public final class LibraryUpdate extends GeneratedMessageLite<LibraryUpdate, LibraryUpdate.Builder> implements LibraryUpdateOrBuilder {
    private static final LibraryUpdate DEFAULT_INSTANCE;
    private static volatile Parser<LibraryUpdate> PARSER;

    private LibraryUpdate() {
    }

    static {
        LibraryUpdate defaultInstance = new LibraryUpdate();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LibraryUpdate.class, defaultInstance);
    }

    public static Builder newBuilder(LibraryUpdate prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LibraryUpdate, Builder> implements LibraryUpdateOrBuilder {
        private Builder() {
            super(LibraryUpdate.DEFAULT_INSTANCE);
        }
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LibraryUpdate();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LibraryUpdate> parser = PARSER;
                if (parser == null) {
                    synchronized (LibraryUpdate.class) {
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

    public static LibraryUpdate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
