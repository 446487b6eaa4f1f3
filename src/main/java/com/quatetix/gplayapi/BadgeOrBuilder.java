package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by Badge and its Builder. */
public interface BadgeOrBuilder extends MessageLiteOrBuilder {
}
