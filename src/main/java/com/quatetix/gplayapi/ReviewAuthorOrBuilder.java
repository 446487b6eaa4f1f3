package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by ReviewAuthor and its Builder. */
public interface ReviewAuthorOrBuilder extends MessageLiteOrBuilder {
    boolean hasName();

    String getName();

    ByteString getNameBytes();

    Image getAvatar();

    boolean hasAvatar();
}
