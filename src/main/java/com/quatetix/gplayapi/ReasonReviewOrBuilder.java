package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by ReasonReview and its Builder. */
public interface ReasonReviewOrBuilder extends MessageLiteOrBuilder {
    Review getReview();

    boolean hasReview();
}
