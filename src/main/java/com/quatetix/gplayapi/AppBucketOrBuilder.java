package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by AppBucket and its Builder. */
public interface AppBucketOrBuilder extends MessageLiteOrBuilder {
}
