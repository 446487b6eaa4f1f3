package com.quatetix.gplayapi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code TimePeriod}. Its fields are not known here: the lite runtime keeps them as
 * unknown fields, so a parsed TimePeriod is written back byte for byte.
 */
public final class TimePeriod extends GeneratedMessageLite<TimePeriod, TimePeriod.Builder> implements TimePeriodOrBuilder {
    private static final TimePeriod DEFAULT_INSTANCE;
    private static volatile Parser<TimePeriod> PARSER;

    private TimePeriod() {
    }

    static {
        TimePeriod defaultInstance = new TimePeriod();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TimePeriod.class, defaultInstance);
    }

    public static Builder newBuilder(TimePeriod prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TimePeriod, Builder> implements TimePeriodOrBuilder {
        private Builder() {
            super(TimePeriod.DEFAULT_INSTANCE);
        }
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TimePeriod();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TimePeriod> parser = PARSER;
                if (parser == null) {
                    synchronized (TimePeriod.class) {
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

    public static TimePeriod getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
