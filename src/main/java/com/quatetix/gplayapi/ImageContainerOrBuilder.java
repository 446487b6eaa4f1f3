package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by ImageContainer and its Builder. */
public interface ImageContainerOrBuilder extends MessageLiteOrBuilder {
    boolean hasImage();

    Image getImage();
}
