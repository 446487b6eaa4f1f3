package com.quatetix.gplayapi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code AppInfoSection}. Its fields are not known here: the lite runtime keeps them as
 * unknown fields, so a parsed AppInfoSection is written back byte for byte.
 */
public final class AppInfoSection extends GeneratedMessageLite<AppInfoSection, AppInfoSection.Builder> implements AppInfoSectionOrBuilder {
    private static final AppInfoSection DEFAULT_INSTANCE;
    private static volatile Parser<AppInfoSection> PARSER;

    private AppInfoSection() {
    }

    static {
        AppInfoSection defaultInstance = new AppInfoSection();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AppInfoSection.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppInfoSection, Builder> implements AppInfoSectionOrBuilder {
        private Builder() {
            super(AppInfoSection.DEFAULT_INSTANCE);
        }
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInfoSection();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppInfoSection> parser = PARSER;
                if (parser == null) {
                    synchronized (AppInfoSection.class) {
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
