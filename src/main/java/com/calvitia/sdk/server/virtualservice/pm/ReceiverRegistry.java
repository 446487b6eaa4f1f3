package com.calvitia.sdk.server.virtualservice.pm;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Holds intent filters of one kind and answers which of them match an intent, as the framework's
 * IntentResolver does: each matching filter is turned into a result by newResult, and the results
 * are ordered by sortResults. Subclasses decide which filters belong to a package, which are
 * skipped and how a result is built.
 */
public abstract class ReceiverRegistry<F extends IntentFilter, R> {

    /** Higher priority first, then higher preferred order, default filters, better match. */
    public static final Comparator<ResolveInfo> RESULT_COMPARATOR = (r1, r2) -> {
        if (r1.priority != r2.priority) {
            return r1.priority > r2.priority ? -1 : 1;
        }
        if (r1.preferredOrder != r2.preferredOrder) {
            return r1.preferredOrder > r2.preferredOrder ? -1 : 1;
        }
        if (r1.isDefault != r2.isDefault) {
            return r1.isDefault ? -1 : 1;
        }
        if (r1.match != r2.match) {
            return r1.match > r2.match ? -1 : 1;
        }
        return 0;
    };

    private final List<F> filters = new ArrayList<>();

    public void addFilter(F filter) {
        filters.add(filter);
    }

    public void removeFilter(F filter) {
        filters.remove(filter);
    }

    /** Whether the filter belongs to the package the intent is limited to. */
    public boolean packageMatches(String packageName, F filter) {
        return true;
    }

    /**
     * Checked only for an intent with FLAG_EXCLUDE_STOPPED_PACKAGES (the framework's stopped
     * check): true leaves the filter out of that query.
     */
    public boolean isFilterEnabled(F filter, int userId) {
        return false;
    }

    /** Whether the filter may add a result to those already found (false for duplicates). */
    public boolean isNewResult(F filter, List<R> results) {
        return true;
    }

    /** What a filter stands for when it is listed. */
    public Object getResultInfo(F filter) {
        return filter;
    }

    public abstract R newResult(F filter, int match, int userId);

    public void sortResults(List<R> results) {
    }

    public abstract F[] newFilterArray(int size);

    public List<R> queryIntent(Intent intent, String resolvedType, boolean defaultOnly, int userId) {
        List<R> results = new ArrayList<>();
        collectMatches(intent, resolvedType, defaultOnly, filters, userId, results);
        sortResults(results);
        return results;
    }

    public List<R> queryIntentFromList(Intent intent, String resolvedType, boolean defaultOnly,
            ArrayList<F[]> listCut, int userId) {
        List<R> results = new ArrayList<>();
        for (F[] array : listCut) {
            List<F> list = new ArrayList<>();
            Collections.addAll(list, array);
            collectMatches(intent, resolvedType, defaultOnly, list, userId, results);
        }
        sortResults(results);
        return results;
    }

    private void collectMatches(Intent intent, String resolvedType, boolean defaultOnly,
            List<F> candidates, int userId, List<R> results) {
        String action = intent.getAction();
        Uri data = intent.getData();
        String scheme = intent.getScheme();
        Set<String> categories = intent.getCategories();
        String packageName = intent.getPackage();
        boolean excludingStopped = (intent.getFlags() & Intent.FLAG_EXCLUDE_STOPPED_PACKAGES) != 0;
        for (F filter : candidates) {
            if (filter == null) {
                continue;
            }
            if (excludingStopped && isFilterEnabled(filter, userId)) {
                continue;
            }
            if (packageName != null && !packageMatches(packageName, filter)) {
                continue;
            }
            if (!isNewResult(filter, results)) {
                continue;
            }
            int match = filter.match(action, resolvedType, scheme, data, categories, "ReceiverRegistry");
            if (match < 0 || (defaultOnly && !filter.hasCategory(Intent.CATEGORY_DEFAULT))) {
                continue;
            }
            R result = newResult(filter, match, userId);
            if (result != null) {
                results.add(result);
            }
        }
    }
}
