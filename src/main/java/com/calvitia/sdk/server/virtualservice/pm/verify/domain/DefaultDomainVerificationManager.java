/*
 * Answers the domain-verification state query for one package and user. On Android S or later it
 * asks DomainVerifier for the package's verifiable hosts, marks each host with state 1, and builds
 * a DomainVerificationUserState through ReflectUtils. The UUID in that state stays the same across
 * calls for the same package-and-user key, because it is kept in a map shared by all callers under
 * the map's own lock. One process-wide instance comes from getDefault, and any failure is logged
 * and turned into a null result.
 */
package com.calvitia.sdk.server.virtualservice.pm.verify.domain;

import android.content.pm.verify.domain.DomainVerificationUserState;
import android.util.ArrayMap;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.reflect.ReflectUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class DefaultDomainVerificationManager extends DomainVerificationManager.Stub {

    public static DefaultDomainVerificationManager sInstance;

    public static int sCounterA;

    public static int sCounterB = 1;

    public final Map<String, UUID> mUuids = new HashMap<>();

    private DefaultDomainVerificationManager() {
    }

    /**
     * Creates the single instance lazily under the class lock, so two threads calling together
     * still see one object.
     */
    public static DefaultDomainVerificationManager getDefault() {
        synchronized (DefaultDomainVerificationManager.class) {
            if (sInstance == null) {
                sInstance = new DefaultDomainVerificationManager();
            }
        }
        return sInstance;
    }

    @Override
    public DomainVerificationUserState getDomainVerificationUserState(String str, int i) {
        int step = sCounterB + 93;
        sCounterA = step % 128;
        try {
            // Below S this returns null without building anything, and a failure inside the
            // version check is logged and also gives null.
            if (!CompatChecker.isAtLeastS()) {
                return null;
            }
        } catch (Throwable th) {
            Logger.d(th);
            return null;
        }
        step = sCounterA + 25;
        sCounterB = step % 128;
        try {
            // A null host set means no state at all, while an empty set still yields a state with
            // an empty host map.
            Set<String> verifiableHosts = DomainVerifier.getVerifiableHosts(str, false, true);
            if (verifiableHosts == null) {
                return null;
            }
            // Every host gets the same value 1, and since the hosts come from a Set, no key is
            // written twice.
            Map<String, Integer> arrayMap = new ArrayMap<>();
            Iterator<String> it = verifiableHosts.iterator();
            step = sCounterA + 97;
            sCounterB = step % 128;
            while (it.hasNext()) {
                step = sCounterA + 123;
                sCounterB = step % 128;
                arrayMap.put(it.next(), 1);
                step = sCounterA + 53;
                sCounterB = step % 128;
            }
            // One UUID per package and user, kept for later calls.
            String str2 = str + "_" + i;
            UUID uuid;
            // The lookup and the insert share one lock, so concurrent first calls for the same
            // key, such as "pkg_0" for package "pkg" and user 0, end up with one UUID.
            synchronized (this.mUuids) {
                uuid = this.mUuids.get(str2);
                if (uuid == null) {
                    uuid = UUID.randomUUID();
                    this.mUuids.put(str2, uuid);
                    step = sCounterB + 97;
                    sCounterA = step % 128;
                }
            }
            // The arguments are the UUID, the package name, the UserHandle for the user id,
            // Boolean.TRUE and the host map; any reflection failure is caught below and returns
            // null.
            return (DomainVerificationUserState) ReflectUtils.newInstance(DomainVerificationUserState.class, uuid, str,
                    UidUtils.userHandleOf(i), Boolean.TRUE, arrayMap);
        } catch (Throwable th) {
            Logger.d(th);
            return null;
        }
    }
}
