package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by AppInfoContainer and its Builder. */
public interface AppInfoContainerOrBuilder extends MessageLiteOrBuilder {
    boolean hasImage();

    Image getImage();

    boolean hasDescription();

    String getDescription();

    ByteString getDescriptionBytes();
}
