package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by PurchaseRemovalData and its Builder. */
public interface PurchaseRemovalDataOrBuilder extends MessageLiteOrBuilder {
    boolean getMalicious();

    boolean hasMalicious();
}
