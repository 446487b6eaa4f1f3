package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by TimePeriod and its Builder. */
public interface TimePeriodOrBuilder extends MessageLiteOrBuilder {
}
