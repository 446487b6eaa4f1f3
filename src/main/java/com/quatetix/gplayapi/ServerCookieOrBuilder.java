package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by ServerCookie and its Builder. */
public interface ServerCookieOrBuilder extends MessageLiteOrBuilder {
    boolean hasType();

    int getType();

    boolean hasToken();

    ByteString getToken();
}
