package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read-only view shared by IpLayerAppStat and its Builder. */
public interface IpLayerAppStatOrBuilder extends MessageLiteOrBuilder {
    boolean hasPackageKey();

    int getPackageKey();

    boolean hasApplicationTag();

    int getApplicationTag();

    List<AppBucket> getIpLayerAppBucketList();

    int getIpLayerAppBucketCount();

    AppBucket getIpLayerAppBucket(int index);
}
