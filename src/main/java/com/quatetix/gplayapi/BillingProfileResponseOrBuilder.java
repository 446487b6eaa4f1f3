package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by BillingProfileResponse and its Builder. */
public interface BillingProfileResponseOrBuilder extends MessageLiteOrBuilder {
    BillingProfile getBillingProfile();

    int getResult();

    String getUserMessageHtml();

    ByteString getUserMessageHtmlBytes();

    boolean hasBillingProfile();

    boolean hasResult();

    boolean hasUserMessageHtml();
}
