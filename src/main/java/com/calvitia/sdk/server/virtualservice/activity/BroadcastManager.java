/*
 * Keeps a registry of receivers registered at runtime, keyed by the caller's binder, and delivers
 * intents both to them and to statically declared receivers. registerReceiver stores a
 * package/process-tagged filter and links a death recipient so a dead caller is removed as if it
 * had unregistered; unregisterReceiver and removeReceiver undo both steps. sendBroadcast2 queues
 * delivery on the executor, where deliverBroadcast merges static matches from
 * PackageManagerService with dynamic matches from queryReceivers. It then starts missing processes
 * for static receivers and sends one stub intent per distinct referrer through the host context.
 * The receiversByBinder monitor guards both that map and receiverRegistry.
 */
package com.calvitia.sdk.server.virtualservice.activity;

import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.hook.IntentUtils;
import com.calvitia.sdk.hook.ThreadPools;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.TaskDescription;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;
import com.calvitia.sdk.server.virtualservice.pm.ReceiverRegistry;
import com.calvitia.sdk.utils.IntentUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public class BroadcastManager {
    /**
     * Keeps the exact recipient object linked for each binder so unlinkDeathRecipient can pass the
     * same instance to unlinkToDeath; it is a synchronized map because death callbacks arrive on
     * binder threads, separate from registration calls.
     */
    public final Map<IBinder, IBinder.DeathRecipient> deathRecipients = Collections.synchronizedMap(new HashMap<>());
    public TaskDescription taskDescription = new TaskDescription();
    /**
     * Binder to registered entry; add, remove and query on receiverRegistry all lock this map, so
     * the two stay in step.
     */
    public final Map<IBinder, AssistContent> receiversByBinder = new HashMap<>();
    /**
     * Broadcasts submitted by sendBroadcast2 run here, so the caller never waits for matching or
     * process start-up.
     */
    public final ExecutorService executor = ThreadPools.newBoundedPool(2);
    /**
     * Matches intents against the registered AssistContent entries, which are cast to IntentFilter
     * here, and turns each hit into a ResolveInfo.
     */
    public final ReceiverRegistry<AssistContent, ResolveInfo> receiverRegistry = new ReceiverRegistry() {
        @Override
        public boolean matchesFilter(String packageName, IntentFilter filter) {
            AssistContent content = (AssistContent) filter;
            return isSamePackage(packageName, content);
        }

        public boolean isSamePackage(String packageName, AssistContent content) {
            // Exact string comparison of the caller's package against the package stored at
            // registration.
            return packageName.equals(content.packageName);
        }

        @Override
        public void sortResults(List list) {
            Collections.sort(list, ORDER);
        }

        public AssistContent[] newResolveArray(int size) {
            return new AssistContent[size];
        }

        @Override
        public IntentFilter[] newFilterArray(int size) {
            // Array covariance lets the AssistContent array serve as the IntentFilter array the
            // registry asks for.
            return newResolveArray(size);
        }

        @Override
        public Object resolveFilter(IntentFilter intentFilter, int match, int userId) {
            AssistContent content = (AssistContent) intentFilter;
            return buildResolveInfo(content, match, userId);
        }

        // Builds a result that only carries the receiver's package and process
        public ResolveInfo buildResolveInfo(AssistContent content, int match, int userId) {
            ActivityInfo activityInfo = new ActivityInfo();
            activityInfo.packageName = content.packageName;
            activityInfo.processName = content.processName;
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.activityInfo = activityInfo;
            return resolveInfo;
        }
    };

    /**
     * A receiver whose hosting process dies is cleaned up the same way as an explicit unregister.
     */
    private void onBinderDied(IBinder iBinder) {
        removeReceiver(iBinder);
    }

    private void runBroadcastTask(Intent intent) {
        deliverBroadcast(intent);
    }

    public final void deliverBroadcast(Intent intent) {
        try {
            // Static and dynamic matches are collected into one list so a single emptiness check
            // decides between delivering and logging "not found".
            ArrayList<ResolveInfo> arrayList = new ArrayList<>();
            // Queried with flags 0 and user 0 whatever the intent carries.
            List<ResolveInfo> queryBroadcastReceiversAsUser = PackageManagerService.getDefault()
                    .queryBroadcastReceiversAsUser(intent, 0, 0);
            if (queryBroadcastReceiversAsUser != null) {
                arrayList.addAll(queryBroadcastReceiversAsUser);
            }
            List<ResolveInfo> queryReceivers = queryReceivers(intent, 0);
            if (queryReceivers != null) {
                arrayList.addAll(queryReceivers);
            }
            if (!arrayList.isEmpty()) {
                // Start the processes of the statically declared receivers before delivering
                for (int i = 0; queryBroadcastReceiversAsUser != null && i < queryBroadcastReceiversAsUser.size(); i++) {
                    try {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        ActivityInfo activityInfo = queryBroadcastReceiversAsUser.get(i).activityInfo;
                        String packageName = activityInfo.packageName;
                        String processName = activityInfo.processName;
                        // The lookup is by process name only. For a missing process, acquiring a
                        // provider client for a ProviderInfo that carries the package, process and
                        // application info with an empty authority is the step the surrounding
                        // logs report as starting it.
                        if (VActivityManagerService.getDefault().findProcessLocked(processName) == null) {
                            Logger.debug("send broadcast start process [" + processName + "] " + activityInfo);
                            ProviderInfo providerInfo = new ProviderInfo();
                            providerInfo.applicationInfo = PackageManagerService.getDefault()
                                    .getApplicationInfo(packageName, 0);
                            providerInfo.packageName = packageName;
                            providerInfo.processName = processName;
                            providerInfo.authority = "";
                            VActivityManagerService.getDefault()
                                    .acquireProviderClient(UidUtils.defaultUid(), providerInfo);
                            Logger.debug("send broadcast start process [" + processName + "] " + activityInfo
                                    + " " + (SystemClock.uptimeMillis() - uptimeMillis) + "ms");
                        }
                    } catch (Exception e) {
                        // A failure for one receiver is logged and the loop moves on to the next
                        // static receiver.
                        Logger.error("send broadcast start process error", e);
                    }
                }
                // A LinkedHashSet drops duplicate referrers while keeping first-seen order; for
                // example, three matching receivers in two packages that map to the same referrer
                // produce a single send.
                Set<String> referrers = new LinkedHashSet<>();
                for (ResolveInfo resolveInfo : arrayList) {
                    if (resolveInfo != null) {
                        ActivityInfo activityInfo2 = resolveInfo.activityInfo;
                        if (activityInfo2 != null) {
                            if (!TextUtils.isEmpty(activityInfo2.packageName)) {
                                referrers.add(PackageManagerService.getDefault()
                                        .getReferrer(resolveInfo.activityInfo.packageName));
                            }
                        }
                    }
                }
                Iterator<String> it = referrers.iterator();
                while (it.hasNext()) {
                    String referrer = it.next();
                    // Each referrer gets its own stub copy built from the original intent, and
                    // setPackage restricts that copy to the referrer's package.
                    Intent stubIntent = IntentUtils.toStubIntent(intent, 0);
                    stubIntent.setPackage(referrer);
                    Logger.debug("send broadcast proxy intent = " + IntentUtils2.toLogString(stubIntent));
                    AppContext.getApplicationContext().sendBroadcast(stubIntent);
                }
                // Returning here skips the "receiver not found" log meant for the empty case.
                return;
            }
            Logger.debug("send broadcast receiver not found -> " + IntentUtils2.toLogString(intent));
        } catch (Exception e) {
            // Any failure while querying or sending stops the rest of this delivery; because it
            // runs on the executor, nothing reaches the caller of sendBroadcast2.
            Logger.logException(e);
        }
    }

    public final void linkDeathRecipient(IBinder iBinder) {
        try {
            // The lambda captures this binder so the callback knows which registration to drop.
            IBinder.DeathRecipient recipient = () -> BroadcastManager.this.onBinderDied(iBinder);
            // Stored before linking so the removeReceiver call in the catch block can find and
            // clear it.
            this.deathRecipients.put(iBinder, recipient);
            iBinder.linkToDeath(recipient, 0);
        } catch (Throwable e) {
            // A failed link is logged and the registration made before this call is dropped.
            Logger.warn("linkToDeath " + e.getMessage());
            removeReceiver(iBinder);
        }
    }

    public final void removeReceiver(IBinder iBinder) {
        // Unlinking first means no later death callback arrives for a binder whose entry is
        // already gone.
        unlinkDeathRecipient(iBinder);
        try {
            synchronized (this.receiversByBinder) {
                AssistContent remove = this.receiversByBinder.remove(iBinder);
                // Null when the binder was never registered or was already removed, which makes
                // repeated calls no-ops apart from the unlink attempt.
                if (remove != null) {
                    this.receiverRegistry.remove(remove);
                    Logger.debug("remove dynamic receiver count = " + this.receiversByBinder.size() + " -> " + iBinder + ", "
                            + remove);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void unlinkDeathRecipient(IBinder iBinder) {
        try {
            IBinder.DeathRecipient remove = this.deathRecipients.remove(iBinder);
            if (remove == null) {
                return;
            }
            iBinder.unlinkToDeath(remove, 0);
        } catch (Throwable e) {
            Logger.warn("unlinkToDeath " + e.getMessage());
        }
    }

    /**
     * Registration only happens when all four arguments are present and non-empty; otherwise the
     * call returns silently.
     */
    public void registerReceiver(String packageName, String processName, IIntentReceiver intentReceiver, IntentFilter intentFilter) {
        try {
            if (intentReceiver != null && intentFilter != null && !TextUtils.isEmpty(packageName)
                    && !TextUtils.isEmpty(processName)) {
                IBinder asBinder = intentReceiver.asBinder();
                synchronized (this.receiversByBinder) {
                    // A binder already registered keeps its first filter; later filters sent with
                    // the same receiver are ignored.
                    if (this.receiversByBinder.containsKey(asBinder)) {
                        return;
                    }
                    AssistContent content = new AssistContent(packageName, processName, intentFilter);
                    this.receiversByBinder.put(asBinder, content);
                    this.receiverRegistry.add(content);
                    Logger.debug("add dynamic receiver count = " + this.receiversByBinder.size() + " -> " + asBinder + ", "
                            + content);
                }
                // Linking happens outside the lock, after the entry is visible to queries.
                linkDeathRecipient(asBinder);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public List<ResolveInfo> queryReceivers(Intent intent, int flags) {
        ReceiverRegistry<AssistContent, ResolveInfo> registry = this.receiverRegistry;
        // The resolved MIME type lets filters that declare data types match content-URI intents.
        String resolveTypeIfNeeded = intent
                .resolveTypeIfNeeded(AppContext.getApplicationContext().getContentResolver());
        boolean defaultOnly = false;
        // PackageManager.MATCH_DEFAULT_ONLY
        if ((65536 & flags) != 0) {
            defaultOnly = true;
        }
        // Holding the same lock as add and remove keeps the registry from changing mid-query.
        synchronized (this.receiversByBinder) {
            return registry.query(intent, resolveTypeIfNeeded, defaultOnly, 0);
        }
    }

    public void unregisterReceiver(IIntentReceiver intentReceiver) {
        if (intentReceiver == null) {
            return;
        }
        removeReceiver(intentReceiver.asBinder());
    }

    public void sendBroadcast2(Intent intent) {
        // Returns at once; matching, process start-up and sending all happen later on the pool.
        this.executor.submit(() -> BroadcastManager.this.runBroadcastTask(intent));
    }
}
