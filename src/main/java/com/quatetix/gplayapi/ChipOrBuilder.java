package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by Chip and its Builder. */
public interface ChipOrBuilder extends MessageLiteOrBuilder {
    boolean hasTitle();

    String getTitle();

    ByteString getTitleBytes();

    boolean hasStream();

    SubStream getStream();
}
