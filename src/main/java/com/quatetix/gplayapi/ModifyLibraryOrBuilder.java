package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by ModifyLibrary and its Builder. */
public interface ModifyLibraryOrBuilder extends MessageLiteOrBuilder {
    boolean hasId();

    String getId();

    ByteString getIdBytes();

    boolean hasPackageToAdd();

    String getPackageToAdd();

    ByteString getPackageToAddBytes();

    boolean hasPackageToRemove();

    String getPackageToRemove();

    ByteString getPackageToRemoveBytes();
}
