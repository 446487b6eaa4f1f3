package com.quatetix.gplayapi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code MonthAndDay}. Its fields are not known here: the lite runtime keeps them as
 * unknown fields, so a parsed MonthAndDay is written back byte for byte.
 */
public final class MonthAndDay extends GeneratedMessageLite<MonthAndDay, MonthAndDay.Builder> implements MonthAndDayOrBuilder {
    private static final MonthAndDay DEFAULT_INSTANCE;
    private static volatile Parser<MonthAndDay> PARSER;

    private MonthAndDay() {
    }

    static {
        MonthAndDay defaultInstance = new MonthAndDay();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MonthAndDay.class, defaultInstance);
    }

    public static Builder newBuilder(MonthAndDay prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MonthAndDay, Builder> implements MonthAndDayOrBuilder {
        private Builder() {
            super(MonthAndDay.DEFAULT_INSTANCE);
        }
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MonthAndDay();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MonthAndDay> parser = PARSER;
                if (parser == null) {
                    synchronized (MonthAndDay.class) {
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

    public static MonthAndDay getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
