package com.calvitia.sdk.server.virtualservice.pm.verify.domain;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageParser;
import android.text.TextUtils;
import android.util.Patterns;

import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the host set for domain verification from a package's activity intent filters.
 */
public class DomainVerifier {

    /**
     * Regex for valid domains.
     */
    public static final Pattern DOMAIN_PATTERN = Pattern.compile("(\\*\\.)?"
            + Patterns.DOMAIN_NAME.pattern());

    /**
     * Upper bound for the summed cost of the hosts of one intent filter; collection stops once
     * it is reached.
     */
    public static final int MAX_TOTAL_HOST_COST = 1048576;

    /**
     * Shared matcher for DOMAIN_PATTERN.
     */
    public static final Matcher DOMAIN_MATCHER = DOMAIN_PATTERN.matcher("");

    /**
     * Test if the given host is considered valid.
     */
    public static boolean isValidHost(String host) {
        // Null or empty hosts are rejected without touching the shared matcher.
        boolean cmp = TextUtils.isEmpty(host);
        if (true == (!cmp)) {
            Matcher matcher = DOMAIN_PATTERN.matcher("");
            matcher.reset(host);
            return matcher.matches();
        } else {
            return false;
        }
    }

    /**
     * A magic number to use for scaling the approximate cost of each host.
     */
    private static final int HOST_COST_MULTIPLIER = 2;

    /**
     * A magic number for the baseline cost of each host.
     */
    private static final int HOST_BASELINE_COST = 12;

    /**
     * Estimates the "cost" of the given string as `2 * input.length() + 12`.
     */
    public static int estimateHostCost(String input) {
        // For example, "example.com" (11 characters) costs 2 * 11 + 12 = 34.
        return HOST_COST_MULTIPLIER * input.length() + HOST_BASELINE_COST;
    }

    /**
     * Cost of a single host, as counted against MAX_TOTAL_HOST_COST.
     */
    public static int hostCost(String host) {
        return estimateHostCost(host);
    }

    /**
     * Collects the hosts declared by the first activity intent filter of the given package that
     * handles web URIs in the default category. Returns null if the package is unknown or no such
     * filter exists.
     */
    public static Set<String> getVerifiableHosts(String pkgName, boolean verifyPolicy,
            boolean hasWildcard) {
        PackageParser.Package pkg = PackageManagerService.getDefault().getPackage(pkgName);
        if (pkg == null) {
            return null;
        }

        int i = 0;
        Set<String> result = new LinkedHashSet<>();
        List<PackageParser.Activity> activityList = pkg.activities;
        int activitiesSize = activityList.size();

        while (i < activitiesSize) {

            List<? extends IntentFilter> filters = activityList.get(i).intents;
            int filtersSize = filters.size();

            int j = 0;
            while (j < filtersSize) {
                IntentFilter filter = filters.get(j);
                // These are hidden IntentFilter methods, so they are called by reflection.
                boolean autoVerify = (boolean) ReflectUtils.callMethod(filter, "getAutoVerify");

                // Under the verify policy, only filters marked autoVerify are considered.
                if (verifyPolicy && !autoVerify) {
                    j++;
                    continue;
                }

                boolean handlesWebUris = (boolean) ReflectUtils.callMethod(filter, "handlesWebUris",
                        verifyPolicy);
                if (!filter.hasCategory(Intent.CATEGORY_DEFAULT) || !handlesWebUris) {
                    j++;
                    continue;
                }
                int dataAuthoritiesSize = filter.countDataAuthorities();
                int totalCost = 0;
                boolean passesCostCheck = true;
                int k = 0;

                while (k < dataAuthoritiesSize && passesCostCheck) {
                    String host = filter.getDataAuthority(k).getHost();
                    // A host is kept only when its validity equals hasWildcard, so false collects
                    // the hosts that fail the pattern.
                    if (isValidHost(host) == hasWildcard) {
                        totalCost += hostCost(host);
                        // The host that reaches the limit is still added. Only the hosts after it
                        // are dropped.
                        passesCostCheck = totalCost < MAX_TOTAL_HOST_COST;
                        result.add(host);
                    }

                    k++;
                }
                // Only the first matching filter is used, and its set is returned even if no host
                // qualified.
                return result;
            }
            i++;
        }

        // Also reached when the package declares no activities.
        return null;
    }
}
