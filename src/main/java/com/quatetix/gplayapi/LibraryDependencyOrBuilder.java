package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by LibraryDependency and its Builder. */
public interface LibraryDependencyOrBuilder extends MessageLiteOrBuilder {
    String getPackageName();

    ByteString getPackageNameBytes();

    int getVersionCode();

    boolean hasPackageName();

    boolean hasVersionCode();
}
