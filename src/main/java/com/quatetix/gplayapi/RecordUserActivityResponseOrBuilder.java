package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by RecordUserActivityResponse and its Builder. */
public interface RecordUserActivityResponseOrBuilder extends MessageLiteOrBuilder {
}
