package com.calvitia.sdk.client.hook.service.network_score;

import android.net.INetworkScoreCache;
import android.net.INetworkScoreService;
import android.net.NetworkKey;
import android.net.NetworkScorerAppData;
import android.net.ScoredNetwork;
import android.os.RemoteException;

import com.calvitia.sdk.hook.TraceInvocationHandler;

import java.util.Collections;
import java.util.List;

/**
 * Wraps a network score service object through TraceInvocationHandler. NetworkScoreServiceImpl is
 * a local INetworkScoreService.Stub that answers with fixed values: no active scorer or package,
 * false for caller checks and score requests, and true for clear, set and update. register,
 * unregister and disable do no work. Every method also moves the shared flowSeed/flowCounter pair.
 */
public class NetworkScoreHooks extends TraceInvocationHandler {
    // Counters that only steer the branch parity checks below.
    public static int flowCounter;
    public static int flowSeed = 1;

    public NetworkScoreHooks(Object base) {
        super(base);
    }

    /**
     * With the counters at their defaults, step is 24, which is even. The ternary then yields '&',
     * so init returns without doing any setup of its own.
     */
    @Override
    public void init() {
        int step = flowSeed + 23;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? '=' : '&') != '=') {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Stub service that reports no scorers and ignores all score updates.
    public static class NetworkScoreServiceImpl extends INetworkScoreService.Stub {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public List<NetworkScorerAppData> getAllValidScorers() throws RemoteException {
            flowSeed = (flowCounter + 13) % 128;
            // Collections.emptyList is an immutable shared list, so callers cannot add to the
            // result.
            List<NetworkScorerAppData> listEmptyList = Collections.emptyList();
            int step = flowCounter + 17;
            flowSeed = step % 128;
            // '[' is chosen only for an odd step. With flowCounter at its default 0, step is 17,
            // so the empty list is returned.
            if ((step % 2 == 0 ? '3' : '[') == '[') {
                return listEmptyList;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public boolean clearScores() throws RemoteException {
            int seed = flowSeed;
            flowCounter = (seed + 81) % 128;
            flowCounter = (seed + 61) % 128;
            // Reports success without clearing anything, since the stub keeps no scores.
            return true;
        }

        @Override
        public void disableScoring() throws RemoteException {
            int step = flowCounter + 105;
            flowSeed = step % 128;
            if ((step % 2 == 0 ? 28 : 85) != 85) {
                try {
                    int unused = 75 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        @Override
        public NetworkScorerAppData getActiveScorer() throws RemoteException {
            int counter = flowCounter;
            flowSeed = (counter + 1) % 128;
            int step = counter + 21;
            flowSeed = step % 128;
            // With flowCounter at 0, step is 21, which is odd, so null is reported as the active
            // scorer.
            if (!(step % 2 == 0)) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public String getActiveScorerPackage() throws RemoteException {
            flowCounter = (flowSeed + 5) % 128;
            // At defaults flowCounter becomes (1 + 5) % 128 = 6. Because that is even, the ternary
            // yields the int 1, which equals 1, so null is returned as the package.
            if ((flowCounter % 2 != 0 ? '\r' : 1) == 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public boolean isCallerActiveScorer(int callingUid) throws RemoteException {
            int counter = flowCounter;
            flowSeed = (counter + 111) % 128;
            flowSeed = (counter + 125) % 128;
            // No uid is ever treated as the active scorer.
            return false;
        }

        @Override
        public void registerNetworkScoreCache(int networkType, INetworkScoreCache scoreCache, int filterType) throws RemoteException {
            int step = flowCounter + 121;
            flowSeed = step % 128;
            // At defaults step is 121, which is odd, so the cache is neither registered nor
            // stored.
            if (!(step % 2 == 0)) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public boolean requestScores(NetworkKey[] keys) throws RemoteException {
            int seed = flowSeed;
            flowCounter = (seed + 19) % 128;
            flowCounter = (seed + 69) % 128;
            // Score requests are always answered with false.
            return false;
        }

        @Override
        public boolean setActiveScorer(String packageName) throws RemoteException {
            flowSeed = (flowCounter + 45) % 128;
            // Accepts any package name, null included, without recording it.
            return true;
        }

        @Override
        public void unregisterNetworkScoreCache(int networkType, INetworkScoreCache scoreCache) throws RemoteException {
            flowCounter = (flowSeed + 69) % 128;
        }

        @Override
        public boolean updateScores(ScoredNetwork[] networks) throws RemoteException {
            int step = flowCounter + 37;
            int seed = flowSeed = step % 128;
            flowCounter = (seed + 47) % 128;
            // Reports the update as applied while the networks are discarded.
            return true;
        }
    }
}
