package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by PlusPerson and its Builder. */
public interface PlusPersonOrBuilder extends MessageLiteOrBuilder {
    boolean hasDisplayName();

    String getDisplayName();

    ByteString getDisplayNameBytes();

    boolean hasProfileImageUrl();

    String getProfileImageUrl();

    ByteString getProfileImageUrlBytes();
}
