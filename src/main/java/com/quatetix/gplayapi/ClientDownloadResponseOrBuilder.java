package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by ClientDownloadResponse and its Builder. */
public interface ClientDownloadResponseOrBuilder extends MessageLiteOrBuilder {
    boolean hasVerdict();

    int getVerdict();

    boolean hasMoreInfo();

    ClientDownloadResponse.MoreInfo getMoreInfo();

    boolean hasToken();

    ByteString getToken();
}
