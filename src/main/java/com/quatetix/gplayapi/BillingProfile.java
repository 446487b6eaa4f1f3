package com.quatetix.gplayapi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code BillingProfile}. Its fields are not known here: the lite runtime keeps them as
 * unknown fields, so a parsed BillingProfile is written back byte for byte.
 */
public final class BillingProfile extends GeneratedMessageLite<BillingProfile, BillingProfile.Builder> implements BillingProfileOrBuilder {
    private static final BillingProfile DEFAULT_INSTANCE;
    private static volatile Parser<BillingProfile> PARSER;

    private BillingProfile() {
    }

    static {
        BillingProfile defaultInstance = new BillingProfile();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(BillingProfile.class, defaultInstance);
    }

    public static Builder newBuilder(BillingProfile prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BillingProfile, Builder> implements BillingProfileOrBuilder {
        private Builder() {
            super(BillingProfile.DEFAULT_INSTANCE);
        }
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BillingProfile();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BillingProfile> parser = PARSER;
                if (parser == null) {
                    synchronized (BillingProfile.class) {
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

    public static BillingProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
