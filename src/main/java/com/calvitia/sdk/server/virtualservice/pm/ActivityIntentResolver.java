/*
 * Indexes parsed activities by component name and registers their intent filters so that intents
 * can be resolved to ResolveInfo results for a user. The mQueryFlags field is shared state: each
 * query entry point stores the caller's flags in it before delegating to the ReceiverRegistry
 * base, and buildResolveInfo later reads it to decide accessibility and which fields to fill.
 * Activities must be added through addActivity before queries can match their filters, and
 * removeActivity undoes both the map entry and the filter registration. Helpers also test filters
 * for share-style actions, pair activities by name or alias target, and narrow filter lists
 * attribute by attribute.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.ResolveInfo;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ActivityIntentResolver extends ReceiverRegistry {
    /**
     * Kept in insertion order; hasShareAction reports true when a filter declares any one of these
     * actions.
     */
    public static final Set<String> SHARE_ACTIONS = new LinkedHashSet<>();

    static {
        SHARE_ACTIONS.add(Intent.ACTION_SEND);
        SHARE_ACTIONS.add(Intent.ACTION_SENDTO);
        SHARE_ACTIONS.add(Intent.ACTION_SEND_MULTIPLE);
        SHARE_ACTIONS.add(Intent.ACTION_VIEW);
    }

    /**
     * Keyed by component name, so adding an activity whose name is already present replaces the
     * earlier entry.
     */
    public final ArrayMap<ComponentName, PackageParser.Activity> mActivities = new ArrayMap<>();
    /**
     * Written by each query method before delegating and read by buildResolveInfo, so it must be
     * set before the base query runs.
     */
    public int mQueryFlags;

    /**
     * Each of these overrides casts the generic filter to ActivityIntentInfo and forwards to the
     * typed method below.
     */
    @Override
    public boolean packageMatches(String intentPackageName, IntentFilter intentFilter) {
        return packageMatches(intentPackageName, (PackageParser.ActivityIntentInfo) intentFilter);
    }

    @Override
    public boolean isFilterEnabled(IntentFilter intentFilter, int userId) {
        return isFilterEnabled((PackageParser.ActivityIntentInfo) intentFilter, userId);
    }

    @Override
    public boolean isNewResult(IntentFilter intentFilter, List result) {
        return isUniqueResult((PackageParser.ActivityIntentInfo) intentFilter, (List<ResolveInfo>) result);
    }

    @Override
    public Object getResultInfo(IntentFilter intentFilter) {
        return getActivity((PackageParser.ActivityIntentInfo) intentFilter);
    }

    @Override
    public Object newResult(IntentFilter intentFilter, int i, int i2) {
        return buildResolveInfo((PackageParser.ActivityIntentInfo) intentFilter, i, i2);
    }

    @Override
    public void sortResults(List result) {
        Collections.sort(result, RESULT_COMPARATOR);
    }

    @Override
    public IntentFilter[] newFilterArray(int size) {
        return newInfoArray(size);
    }

    @Override
    public List<ResolveInfo> queryIntent(Intent intent, String str, boolean z, int i) {
        // Only the default-only bit can be derived from the boolean here, so any other flags from
        // an earlier query are cleared.
        this.mQueryFlags = z ? PackageManager.MATCH_DEFAULT_ONLY : 0;
        return super.queryIntent(intent, str, z, i);
    }

    public final void addActivity(PackageParser.Activity a, String type) {
        mActivities.put(a.getComponentName(), a);
        final int NI = a.intents.size();
        for (int j = 0; j < NI; j++) {
            PackageParser.ActivityIntentInfo intent = a.intents.get(j);
            // Only positive priorities are clamped, and only for the "activity" type: priority 100
            // with type "activity" becomes 0, while with any other type it stays 100. Negative
            // priorities are left unchanged.
            if (intent.getPriority() > 0 && "activity".equals(type)) {
                intent.setPriority(0);
            }
            // The filter is changed in place before registration, so later ResolveInfo results
            // carry the clamped priority.
            addFilter(intent);
        }
    }

    @SuppressWarnings("deprecation")
    public final boolean hasShareAction(PackageParser.ActivityIntentInfo intentInfo) {
        final Iterator<String> actions = intentInfo.actionsIterator();
        // A filter with no actions yields a null iterator, which is treated as having no share
        // action.
        if (actions != null) {
            while (actions.hasNext()) {
                String next = actions.next();
                if (SHARE_ACTIONS.contains(next)) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<ResolveInfo> queryActivities(Intent intent, String resolvedType, int flags, int userId) {
        mQueryFlags = flags;
        // The full flags are kept for buildResolveInfo, while the base query only receives the
        // default-only bit as a boolean.
        boolean defaultOnly = (flags & PackageManager.MATCH_DEFAULT_ONLY) != 0;
        return super.queryIntent(intent, resolvedType, defaultOnly, userId);
    }


    public List<ResolveInfo> queryIntentFromList(Intent intent, String resolvedType, int flags, ArrayList<PackageParser.Activity> activities, int userId) {
        // A null list yields null rather than an empty list, so callers must check for it.
        if (activities == null) {
            return null;
        }
        mQueryFlags = flags;
        boolean defaultOnly = (flags & PackageManager.MATCH_DEFAULT_ONLY) != 0;
        final int N = activities.size();
        ArrayList<PackageParser.ActivityIntentInfo[]> listCut = new ArrayList<>(N);
        for (int i = 0; i < N; i++) {
            final ArrayList<PackageParser.ActivityIntentInfo> intentFilters = activities.get(i).intents;
            // Activities with null or empty filter lists add no array, so listCut can be shorter
            // than N.
            if (intentFilters != null && intentFilters.size() > 0) {
                PackageParser.ActivityIntentInfo[] arrayFilters = new PackageParser.ActivityIntentInfo[intentFilters.size()];
                intentFilters.toArray(arrayFilters);
                listCut.add(arrayFilters);
            }
        }
        return super.queryIntentFromList(intent, resolvedType, defaultOnly, listCut, userId);
    }

    /**
     * Returns the first entry, in list order, whose name or alias target equals the given
     * activity's name or alias target. For example, an alias with targetActivity "X" matches an
     * entry named "X". Returns null when nothing matches.
     */
    public final PackageParser.Activity findMatchingActivity(List<PackageParser.Activity> matchedActivities, ActivityInfo activityInfo) {
        for (PackageParser.Activity sysActivity : matchedActivities) {
            if (sysActivity.info.name.equals(activityInfo.name)) {
                return sysActivity;
            }
            if (sysActivity.info.name.equals(activityInfo.targetActivity)) {
                return sysActivity;
            }
            // The alias checks run only when the entry has a target, because name comparisons
            // against a null target would throw.
            if (sysActivity.info.targetActivity != null) {
                if (sysActivity.info.targetActivity.equals(activityInfo.name)) {
                    return sysActivity;
                }
                if (sysActivity.info.targetActivity.equals(activityInfo.targetActivity)) {
                    return sysActivity;
                }
            }
        }
        return null;
    }

    /**
     * The type argument is unused here, and priorities clamped by addActivity are not restored on
     * the removed filters.
     */
    public final void removeActivity(PackageParser.Activity a, String type) {
        mActivities.remove(a.getComponentName());
        final int NI = a.intents.size();
        for (int j = 0; j < NI; j++) {
            PackageParser.ActivityIntentInfo intent = a.intents.get(j);
            removeFilter(intent);
        }
    }

    /**
     * Narrows existingFilters in place: for each attribute from intentData, every filter whose
     * iterator lacks that attribute is removed. For example, with data actions SEND then VIEW, a
     * filter declaring only SEND survives the first pass and is dropped on the second. The list
     * must support removal through its iterator.
     */
    public final <T> void retainMatching(
            List<PackageParser.ActivityIntentInfo> existingFilters,
            IteratorFactory<T> iteratorFactory, Iterator<T> intentData) {

        // The loop stops early once no filters remain, because further attributes cannot remove
        // anything.
        while (intentData.hasNext() && existingFilters.size() != 0) {
            T intentAttr = intentData.next();
            Iterator<PackageParser.ActivityIntentInfo> iterator = existingFilters.iterator();

            while(iterator.hasNext()) {
                boolean found = false;
                PackageParser.ActivityIntentInfo pair = iterator.next();
                final Iterator<T> it = iteratorFactory.getIterator(pair);

                // A filter whose factory returns a null iterator never sets found, so it is
                // removed.
                if (it != null) {
                    while(it.hasNext()) {
                        T jtemp = it.next();
                        {
                            // Null entries in a filter's attributes are skipped, so they never
                            // match.
                            if (jtemp == null) {
                                continue;
                            }

                            if (jtemp.equals(intentAttr)) {
                                found = true;
                                break;
                            }
                        }
                    }
                }

                if (!found) {
                    iterator.remove();
                }
            }
        }
    }

    public boolean packageMatches(String callerPackage, PackageParser.ActivityIntentInfo filter) {
        // Matches only filters of activities owned by the named package, comparing against the
        // parsed package's name.
        return callerPackage.equals(filter.activity.owner.packageName);
    }

    public boolean isFilterEnabled(PackageParser.ActivityIntentInfo filter, int userId) {
        return false;
    }

    public PackageParser.ActivityIntentInfo[] newInfoArray(int size) {
        return new PackageParser.ActivityIntentInfo[size];
    }

    /**
     * Scans the results from the end and reports a duplicate when an entry already has the same
     * activity name and package. Objects.equals lets null names compare as equal.
     */
    public boolean isUniqueResult(PackageParser.ActivityIntentInfo info, List<ResolveInfo> result) {
        ActivityInfo activityInfo = info.activity.info;
        for (int i = result.size() - 1; i >= 0; --i) {
            ActivityInfo inActivityInfo = result.get(i).activityInfo;
            if (Objects.equals(inActivityInfo.name, activityInfo.name)
                    && Objects.equals(inActivityInfo.packageName, activityInfo.packageName)) {
                return false;
            }
        }
        return true;
    }

    public Object getActivity(PackageParser.ActivityIntentInfo info) {
        return info.activity;
    }

    /**
     * Returns null when the activity is not accessible under mQueryFlags for this user, or when no
     * ActivityInfo can be built for it. Otherwise it copies the filter's priority, default flag,
     * label and icon into a new ResolveInfo.
     */
    public ResolveInfo buildResolveInfo(PackageParser.ActivityIntentInfo intentInfo, int match, int userId) {
        final PackageParser.Activity activity = intentInfo.activity;
        // The package's extras are assumed to be a PackageSettingEx, which holds the per-user
        // state used to build the ActivityInfo.
        final PackageSettingEx ps = (PackageSettingEx) activity.owner.mExtras;
        if (!AppIdRegistry.isComponentAccessible(activity.info, mQueryFlags, userId)) {
            return null;
        }
        ActivityInfo ai = PackageParserEx.buildActivityInfo(activity, mQueryFlags, ps.getUserState(userId), userId, null);
        if (ai == null) {
            return null;
        }
        final ResolveInfo res = new ResolveInfo();
        res.activityInfo = ai;
        // The matched filter is attached only when the caller requested GET_RESOLVED_FILTER.
        if ((mQueryFlags & PackageManager.GET_RESOLVED_FILTER) != 0) {
            res.filter = intentInfo;
        }
        res.priority = intentInfo.getPriority();
        res.preferredOrder = activity.owner.mPreferredOrder;
        res.match = match;
        res.isDefault = intentInfo.hasDefault;
        res.labelRes = intentInfo.labelRes;
        res.nonLocalizedLabel = intentInfo.nonLocalizedLabel;
        res.icon = intentInfo.icon;
        return res;
    }

    /**
     * Supplies, for a given filter, the iterator over one kind of attribute that retainMatching
     * compares against. This base version returns null for every filter.
     */
    public class IteratorFactory<E> {
        public Iterator<E> getIterator(PackageParser.ActivityIntentInfo filter) {
            // Unimplemented
            return null;
        }
    }

    /**
     * Compares filters by their declared actions.
     */
    public class ActionIteratorFactory extends IteratorFactory<String> {
        @Override
        public Iterator<String> getIterator(PackageParser.ActivityIntentInfo filter) {
            return filter.actionsIterator();
        }
    }

    /**
     * Compares filters by their declared categories.
     */
    public class CategoryIteratorFactory extends IteratorFactory<String> {
        @Override
        public Iterator<String> getIterator(PackageParser.ActivityIntentInfo filter) {
            return filter.categoriesIterator();
        }
    }

    /**
     * Compares filters by their data schemes.
     */
    public class SchemeIteratorFactory extends IteratorFactory<String> {
        @Override
        public Iterator<String> getIterator(PackageParser.ActivityIntentInfo filter) {
            return filter.schemesIterator();
        }
    }

    /**
     * Compares filters by their authority entries, so matching relies on AuthorityEntry's equals.
     */
    public class AuthorityIteratorFactory extends IteratorFactory<IntentFilter.AuthorityEntry> {
        @Override
        public Iterator<IntentFilter.AuthorityEntry> getIterator(PackageParser.ActivityIntentInfo filter) {
            return filter.authoritiesIterator();
        }
    }
}
