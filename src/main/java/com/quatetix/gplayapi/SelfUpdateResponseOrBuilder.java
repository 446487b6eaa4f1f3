package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by SelfUpdateResponse and its Builder. */
public interface SelfUpdateResponseOrBuilder extends MessageLiteOrBuilder {
}
