package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by OverlayHeader and its Builder. */
public interface OverlayHeaderOrBuilder extends MessageLiteOrBuilder {
}
