package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by RentalTerms and its Builder. */
public interface RentalTermsOrBuilder extends MessageLiteOrBuilder {
    TimePeriod getActivatePeriod();

    int getDEPRECATEDActivatePeriodSeconds();

    int getDEPRECATEDGrantPeriodSeconds();

    TimePeriod getGrantPeriod();

    boolean hasActivatePeriod();

    boolean hasDEPRECATEDActivatePeriodSeconds();

    boolean hasDEPRECATEDGrantPeriodSeconds();

    boolean hasGrantPeriod();
}
