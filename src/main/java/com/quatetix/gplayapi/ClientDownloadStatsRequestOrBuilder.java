package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by ClientDownloadStatsRequest and its Builder. */
public interface ClientDownloadStatsRequestOrBuilder extends MessageLiteOrBuilder {
    ByteString getToken();

    int getUserDecision();

    boolean hasToken();

    boolean hasUserDecision();
}
