package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by Link and its Builder. */
public interface LinkOrBuilder extends MessageLiteOrBuilder {
}
