package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by SelfUpdateConfig and its Builder. */
public interface SelfUpdateConfigOrBuilder extends MessageLiteOrBuilder {
    boolean hasLatestClientVersionCode();

    int getLatestClientVersionCode();
}
