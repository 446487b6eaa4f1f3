package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by BackDeviceChoicesResponse and its Builder. */
public interface BackDeviceChoicesResponseOrBuilder extends MessageLiteOrBuilder {
}
