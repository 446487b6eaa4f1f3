package com.calvitia.sdk.ad;

/**
 * The rules for ad packages handed to the engine through SdkConfig; none by default.
 */
public class AdPackageRules {
    public AdPackageRules() {
    }
}
