package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by RedeemCodeResponse and its Builder. */
public interface RedeemCodeResponseOrBuilder extends MessageLiteOrBuilder {
}
