package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by BackupDocumentChoicesResponse and its Builder. */
public interface BackupDocumentChoicesResponseOrBuilder extends MessageLiteOrBuilder {
}
