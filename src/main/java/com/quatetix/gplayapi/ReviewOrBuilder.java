package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by Review and its Builder. */
public interface ReviewOrBuilder extends MessageLiteOrBuilder {
}
