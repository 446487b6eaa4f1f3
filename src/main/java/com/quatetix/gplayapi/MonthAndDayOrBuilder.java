package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by MonthAndDay and its Builder. */
public interface MonthAndDayOrBuilder extends MessageLiteOrBuilder {
}
