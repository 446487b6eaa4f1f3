package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by HelpCenter and its Builder. */
public interface HelpCenterOrBuilder extends MessageLiteOrBuilder {
    boolean hasContextId();

    String getContextId();

    com.google.protobuf.ByteString getContextIdBytes();
}
