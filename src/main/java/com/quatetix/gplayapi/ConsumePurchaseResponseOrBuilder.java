package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by ConsumePurchaseResponse and its Builder. */
public interface ConsumePurchaseResponseOrBuilder extends MessageLiteOrBuilder {
    LibraryUpdate getLibraryUpdate();

    int getStatus();

    boolean hasLibraryUpdate();

    boolean hasStatus();
}
