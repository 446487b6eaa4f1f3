package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by Image and its Builder. */
public interface ImageOrBuilder extends MessageLiteOrBuilder {
}
