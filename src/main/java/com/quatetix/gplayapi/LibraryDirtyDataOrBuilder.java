package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by LibraryDirtyData and its Builder. */
public interface LibraryDirtyDataOrBuilder extends MessageLiteOrBuilder {
    int getBackend();

    String getLibraryId();

    ByteString getLibraryIdBytes();

    boolean hasBackend();

    boolean hasLibraryId();
}
