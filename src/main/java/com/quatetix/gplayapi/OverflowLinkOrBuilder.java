package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by OverflowLink and its Builder. */
public interface OverflowLinkOrBuilder extends MessageLiteOrBuilder {
    boolean hasTitle();

    String getTitle();

    ByteString getTitleBytes();

    boolean hasLink();

    Link getLink();
}
