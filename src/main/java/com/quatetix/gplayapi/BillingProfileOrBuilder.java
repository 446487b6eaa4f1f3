package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by BillingProfile and its Builder. */
public interface BillingProfileOrBuilder extends MessageLiteOrBuilder {
}
