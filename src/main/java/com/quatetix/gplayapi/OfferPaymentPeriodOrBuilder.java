package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by OfferPaymentPeriod and its Builder. */
public interface OfferPaymentPeriodOrBuilder extends MessageLiteOrBuilder {
    boolean hasDuration();

    TimePeriod getDuration();

    boolean hasStart();

    MonthAndDay getStart();

    boolean hasEnd();

    MonthAndDay getEnd();
}
