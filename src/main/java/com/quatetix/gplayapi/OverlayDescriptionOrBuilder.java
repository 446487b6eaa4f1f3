package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by OverlayDescription and its Builder. */
public interface OverlayDescriptionOrBuilder extends MessageLiteOrBuilder {
    boolean hasDescription();

    String getDescription();

    ByteString getDescriptionBytes();
}
