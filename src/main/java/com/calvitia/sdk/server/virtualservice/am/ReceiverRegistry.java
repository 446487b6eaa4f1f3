/*
 * Keeps the dynamically registered broadcast receivers of virtual apps and delivers broadcasts to
 * them and to manifest-declared receivers. registerReceiver stores each receiver binder with an
 * AssistContent entry in both dynamicReceivers and receiverResolver, then links a death recipient
 * so that a dead binder is dropped through removeReceiver. dispatchBroadcast queues
 * deliverBroadcast on the executor. deliverBroadcast gathers the matching receivers and starts the
 * processes of manifest receivers that are not running. It then sends one rewritten intent per
 * distinct referrer package through the host context.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.hook.AsyncTaskRunner;
import com.calvitia.sdk.hook.IntentRewriter;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.TaskDescription;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.server.virtualservice.pm.ComponentResolver;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManager;
import com.calvitia.sdk.utils.IntentUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public class ReceiverRegistry {

    public final ExecutorService executor = AsyncTaskRunner.newCappedPool(2);
    /**
     * Maps each receiver binder to its entry, and its monitor also guards receiverResolver, so
     * every add, remove and query on the resolver happens while holding it.
     */
    public final Map<IBinder, AssistContent> dynamicReceivers = new HashMap<>();
    /**
     * Death recipients by binder, kept so that unlinkDeathRecipient can pass the same instance to
     * unlinkToDeath.
     */
    public final Map<IBinder, IBinder.DeathRecipient> deathRecipients = new HashMap<>();
    public TaskDescription taskDescription = new TaskDescription();

    /**
     * The resolver's filters are AssistContent entries, cast back in each callback; a match yields
     * a ResolveInfo whose activityInfo carries only the entry's package and process name.
     */
    public final ComponentResolver<AssistContent, ResolveInfo> receiverResolver = new ComponentResolver() {

        @Override
        public void sortResults(List list) {
            Collections.sort(list, ComponentResolver.resultSorter);
        }

        @Override
        public IntentFilter[] newArray(int i) {
            return createContents(i);
        }

        public AssistContent[] createContents(int size) {
            return new AssistContent[size];
        }

        public boolean matchesPackage(String packageName, AssistContent input) {
            return packageName.equals(input.packageName);
        }

        @Override
        public Object newResult(IntentFilter filter, int state, int userId) {
            return buildResolveInfo((AssistContent) filter, state, userId);
        }

        // The state and userId arguments are not used here; deliverBroadcast reads only
        // packageName and processName from results like this.
        public ResolveInfo buildResolveInfo(AssistContent input, int state, int userId) {
            ResolveInfo resolveInfo = new ResolveInfo();
            ActivityInfo info = new ActivityInfo();
            info.packageName = input.packageName;
            info.processName = input.processName;
            resolveInfo.activityInfo = info;
            return resolveInfo;
        }

        @Override
        public boolean isPackageForFilter(String packageName, IntentFilter filter) {
            return matchesPackage(packageName, (AssistContent) filter);
        }

    };

    private void runBroadcast(Intent intent) {
        deliverBroadcast(intent);
    }

    private void onBinderDied(IBinder binder) {
        removeReceiver(binder);
    }

    /**
     * Unlinks the death recipient first, then drops the map entry and its resolver filter under
     * the dynamicReceivers lock. An unknown binder changes nothing, so a second call, for example
     * from both binderDied and unregisterReceiver, is harmless.
     */
    public final void removeReceiver(IBinder binder) {
        unlinkDeathRecipient(binder);
        try {
            synchronized (dynamicReceivers) {
                AssistContent removed = dynamicReceivers.remove(binder);
                if (removed != null) {
                    receiverResolver.removeFilter(removed);
                    Logger.debug("remove dynamic receiver count = " + dynamicReceivers.size() + " -> " + binder + ", " + removed);
                }
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    /**
     * Manifest receivers come from the virtual package manager and dynamic ones from
     * queryReceivers, both with flags 0. Any exception is logged and ends this delivery.
     */
    public final void deliverBroadcast(Intent intent) {
        try {
            List<ResolveInfo> list = new ArrayList<>();
            List<ResolveInfo> manifestReceivers = VirtualPackageManager.getDefault().queryBroadcastReceiversAsUser(intent, 0, 0);
            if (manifestReceivers != null) {
                list.addAll(manifestReceivers);
            }
            List<ResolveInfo> dynamicReceivers = queryReceivers(intent, 0);
            if (dynamicReceivers != null) {
                list.addAll(dynamicReceivers);
            }
            // No receiver matched, so no proxy intent is sent.
            if (list.isEmpty()) {
                Logger.debug("send broadcast receiver not found -> " + IntentUtils2.describe(intent));
                return;
            }
            // Only manifest receivers are checked for a running process; a failure for one
            // receiver is logged and the loop goes on to the next.
            for (int i = 0; manifestReceivers != null && i < manifestReceivers.size(); i++) {
                try {
                    long start = SystemClock.uptimeMillis();
                    ResolveInfo ri = manifestReceivers.get(i);
                    ActivityInfo info = ri.activityInfo;
                    String pkg = info.packageName;
                    String prn = info.processName;
                    if (VirtualActivityManager.getDefault().findProcessLocked(prn) == null) {
                        Logger.debug("send broadcast start process [" + prn + "] " + info);
                        // Start the receiver's process by acquiring a provider client for it
                        ProviderInfo providerInfo = new ProviderInfo();
                        providerInfo.applicationInfo = VirtualPackageManager.getDefault().getApplicationInfo(pkg, 0);
                        providerInfo.packageName = pkg;
                        providerInfo.processName = prn;
                        providerInfo.authority = "";
                        VirtualActivityManager.getDefault().acquireProviderClient(UserIdUtils.getNoOp(), providerInfo);
                        Logger.debug("send broadcast start process [" + prn + "] " + info + " " + (SystemClock.uptimeMillis() - start) + "ms");
                    }
                } catch (Exception e) {
                    Logger.error("send broadcast start process error", e);
                }
            }
            // The LinkedHashSet keeps first-seen order and drops repeats: receivers in packages A,
            // A and B with referrers R1, R1 and R2 give two sends, to R1 then R2. Entries without
            // activityInfo or with an empty package name are skipped.
            Set<String> referrerSet = new LinkedHashSet<>();
            for (ResolveInfo ri : list) {
                if (ri != null && ri.activityInfo != null && !TextUtils.isEmpty(ri.activityInfo.packageName)) {
                    referrerSet.add(VirtualPackageManager.getDefault().getReferrer(ri.activityInfo.packageName));
                }
            }
            for (String referrer : referrerSet) {
                // The intent is wrapped again for each referrer before setPackage pins it, so each
                // real broadcast is delivered only to that one package.
                Intent proxyIntent = IntentRewriter.wrapIntent(intent, 0);
                proxyIntent.setPackage(referrer);
                Logger.debug("send broadcast proxy intent = " + IntentUtils2.describe(proxyIntent));
                ContextHolder.getContext().sendBroadcast(proxyIntent);
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    /**
     * If linkToDeath throws, for example because the binder is already dead, a warning is logged
     * and the receiver is removed.
     */
    public final void linkDeathRecipient(IBinder binder) {
        try {
            IBinder.DeathRecipient recipient = new IBinder.DeathRecipient() {

                @Override
                public void binderDied() {
                    onBinderDied(binder);
                }

            };
            // The recipient is stored before linkToDeath, so if linking throws, the unlink step
            // inside removeReceiver finds and drops this entry as well.
            synchronized (deathRecipients) {
                deathRecipients.put(binder, recipient);
                binder.linkToDeath(recipient, 0);
            }
        } catch (Throwable e) {
            Logger.warn("linkToDeath " + e.getMessage());
            removeReceiver(binder);
        }
    }

    /**
     * Does nothing for a binder that was never linked or was already unlinked; an unlinkToDeath
     * failure is only logged.
     */
    public final void unlinkDeathRecipient(IBinder binder) {
        try {
            synchronized (deathRecipients) {
                IBinder.DeathRecipient recipient = deathRecipients.remove(binder);
                if (recipient == null) {
                    return;
                }
                binder.unlinkToDeath(recipient, 0);
            }
        } catch (Throwable e) {
            Logger.warn("unlinkToDeath " + e.getMessage());
        }
    }

    /**
     * The MIME type is resolved through the host content resolver, MATCH_DEFAULT_ONLY in flags
     * becomes the resolver's default-only switch, and user 0 is always passed. The query holds the
     * same lock as register and remove.
     */
    public List<ResolveInfo> queryReceivers(Intent intent, int flags) {
        String resolvedType = intent.resolveTypeIfNeeded(ContextHolder.getContext().getContentResolver());
        synchronized (dynamicReceivers) {
            return receiverResolver.queryIntent(intent, resolvedType, ((flags & PackageManager.MATCH_DEFAULT_ONLY) != 0), 0);
        }
    }

    /**
     * Returns without waiting; deliverBroadcast runs later on the executor, and its errors are
     * only logged there.
     */
    public void dispatchBroadcast(Intent intent) {
        executor.submit(() -> runBroadcast(intent));
    }

    /**
     * A null receiver or filter, or an empty package or process name, makes the call do nothing. A
     * binder that is already registered keeps its first filter, and a later call with another
     * filter is ignored.
     */
    public void registerReceiver(String pkg, String prn, IIntentReceiver receiver, IntentFilter filter) {
        try {
            if (receiver != null && filter != null && !TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(prn)) {
                IBinder binder = receiver.asBinder();
                synchronized (dynamicReceivers) {
                    if (dynamicReceivers.containsKey(binder)) {
                        return;
                    }
                    AssistContent assistContent = new AssistContent(pkg, prn, filter);
                    dynamicReceivers.put(binder, assistContent);
                    receiverResolver.addFilter(assistContent);
                    Logger.debug("add dynamic receiver count = " + dynamicReceivers.size() + " -> " + binder + ", " + assistContent);
                }
                // Linking happens after the lock is released, so this method never holds
                // dynamicReceivers and deathRecipients at once; if linking fails, the entry just
                // added is removed again.
                linkDeathRecipient(binder);
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    /**
     * Null is ignored; otherwise removal goes by the receiver's binder, the same path a binder
     * death takes.
     */
    public void unregisterReceiver(IIntentReceiver receiver) {
        if (receiver == null) {
            return;
        }
        removeReceiver(receiver.asBinder());
    }

}
