package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by DiscoveryBadgeLink and its Builder. */
public interface DiscoveryBadgeLinkOrBuilder extends MessageLiteOrBuilder {
    boolean hasLink();

    Link getLink();

    boolean hasUserReviewsUrl();

    String getUserReviewsUrl();

    ByteString getUserReviewsUrlBytes();

    boolean hasCriticReviewsUrl();

    String getCriticReviewsUrl();

    ByteString getCriticReviewsUrlBytes();
}
