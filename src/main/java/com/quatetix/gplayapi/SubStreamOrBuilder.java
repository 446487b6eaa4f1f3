package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by SubStream and its Builder. */
public interface SubStreamOrBuilder extends MessageLiteOrBuilder {
}
