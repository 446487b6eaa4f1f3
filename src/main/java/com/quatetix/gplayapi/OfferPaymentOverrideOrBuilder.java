package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by OfferPaymentOverride and its Builder. */
public interface OfferPaymentOverrideOrBuilder extends MessageLiteOrBuilder {
    boolean hasMicros();

    long getMicros();

    boolean hasStart();

    MonthAndDay getStart();

    boolean hasEnd();

    MonthAndDay getEnd();
}
