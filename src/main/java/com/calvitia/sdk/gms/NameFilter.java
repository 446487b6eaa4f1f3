package com.calvitia.sdk.gms;

/**
 * The Google service packages that run inside the sandbox instead of being taken from the
 * device: Play services is the primary one, the services framework and the Play Store the
 * secondary ones.
 */
public class NameFilter {

    public static final String[] SECONDARY = {"com.google.android.gsf", "com.android.vending"};
}
