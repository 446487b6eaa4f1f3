/*
 * Reports the per-user domain verification state of a package on Android 12 and later, through one
 * lazily created shared instance. Domains come from DomainStore and each is marked selected. The
 * result is built by reflection, with an id that stays the same on repeated calls for the same
 * package and user.
 */
package com.calvitia.sdk.server.virtualservice.pm.verify.domain;

import android.content.pm.verify.domain.DomainVerificationUserState;
import android.util.ArrayMap;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.reflect.ReflectUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class DomainVerificationStates extends DomainVerificationService.DomainVerificationManagerBase {

    public static int stateCounterA;
    public static int stateCounterB;

    static {
        stateCounterB = 1;
    }
    public static DomainVerificationStates sInstance;
    /**
     * Keys are the package name and user id joined by an underscore. This class only adds entries
     * and never removes them, and every access locks on the map itself.
     */
    public final Map<String, UUID> userStateIds = new HashMap<>();


    private DomainVerificationStates() {
    }

    public static DomainVerificationStates getDefault() {
        synchronized (DomainVerificationStates.class) {
            if (sInstance == null) {
                sInstance = new DomainVerificationStates();
            }
        }
        return sInstance;
    }

    @Override
    public DomainVerificationUserState getDomainVerificationUserState(String packageName, int userId) {
        try {
            if (!CompatChecker.isAtLeastS()) {
                return null;
            }
            // A null set yields null rather than a state with an empty map, while an empty set
            // still builds a state.
            Set<String> allVerifySuccessDomains = DomainStore.getDomains(packageName, false, true);
            if (allVerifySuccessDomains == null) {
                return null;
            }
            Map<String, Integer> domainToState = new ArrayMap<>();
            for (String domain : allVerifySuccessDomains) {
                domainToState.put(domain, DomainVerificationUserState.DOMAIN_STATE_SELECTED);
            }
            // One stable id per package and user
            String userStateKey = packageName + "_" + userId;
            // For package com.example.app and user 10 the key is com.example.app_10; the first
            // call stores a random UUID and later calls return that same one.
            UUID uuid;
            synchronized (userStateIds) {
                uuid = userStateIds.get(userStateKey);
                if (uuid == null) {
                    uuid = UUID.randomUUID();
                    userStateIds.put(userStateKey, uuid);
                }
            }
            // Any failure here, including the reflective construction, is caught below, logged and
            // turned into a null result.
            return (DomainVerificationUserState) ReflectUtils.newInstance(DomainVerificationUserState.class, uuid, packageName, UserIdUtils.getUserHandle(userId), Boolean.TRUE, domainToState);
        } catch (Throwable e) {
            Logger.d(e);
        }
        return null;
    }
}
