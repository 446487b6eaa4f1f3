package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by DisabledInfo and its Builder. */
public interface DisabledInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasDisabledReason();

    int getDisabledReason();

    boolean hasDisabledMessageHtml();

    String getDisabledMessageHtml();

    ByteString getDisabledMessageHtmlBytes();

    boolean hasErrorMessage();

    String getErrorMessage();

    ByteString getErrorMessageBytes();
}
