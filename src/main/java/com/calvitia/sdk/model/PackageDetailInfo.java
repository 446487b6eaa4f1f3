package com.calvitia.sdk.model;

import android.content.pm.PackageInfo;

/**
 * One installed guest package with its package info and install times.
 */
public class PackageDetailInfo {
    public String packageName;
    public PackageInfo packageInfo;
    public String referrer;
    public long firstInstallTime;
    public long lastUpdateTime;
}
