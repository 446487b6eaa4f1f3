package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by HttpCookie and its Builder. */
public interface HttpCookieOrBuilder extends MessageLiteOrBuilder {
    boolean hasName();

    String getName();

    com.google.protobuf.ByteString getNameBytes();

    boolean hasValue();

    String getValue();

    com.google.protobuf.ByteString getValueBytes();
}
