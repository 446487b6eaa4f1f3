package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by LibraryUpdate and its Builder. */
public interface LibraryUpdateOrBuilder extends MessageLiteOrBuilder {
}
