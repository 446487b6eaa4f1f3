/*
 * Stands in for the system network-scoring service. NetworkScoreHook is a HookProvider whose init
 * only steps its static counters. NetworkScoreServiceStub implements INetworkScoreService.Stub
 * with fixed answers: there are no scorers, no active scorer and no active package, the caller is
 * never the active scorer, and cache registration, unregistration and disabling do nothing. Score
 * requests report failure, while score updates and setActiveScorer report success without storing
 * anything. Each stub method also steps the class's static counter and state fields.
 */
package com.calvitia.sdk.client.hook.service.network_score;

import android.net.INetworkScoreCache;
import android.net.INetworkScoreService;
import android.net.NetworkKey;
import android.net.NetworkScorerAppData;
import android.net.ScoredNetwork;
import android.os.RemoteException;

import com.calvitia.sdk.hook.HookProvider;

import java.util.Collections;
import java.util.List;

public class NetworkScoreHook extends HookProvider {
    public static int hookCounter;
    public static int hookState = 1;

    public NetworkScoreHook(Object obj) {
        super(obj);
    }

    @Override // com.calvitia.sdk.hook.HookProvider
    public void init() {
        int i = hookState + 85;
        hookCounter = i % 128;
        if (i % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Binder stub that answers the calls below locally, so none of them reaches a real scoring
     * service.
     */
    public static class NetworkScoreServiceStub extends INetworkScoreService.Stub {
        public static int counter;
        public static int state = 1;

        @Override
        public List<NetworkScorerAppData> getAllValidScorers() throws RemoteException {
            int i = counter + 53;
            state = i % 128;
            List list;
            if (i % 2 != 0) {
                // Collections.EMPTY_LIST is immutable, so a caller that tries to add to the
                // returned list gets UnsupportedOperationException.
                list = Collections.EMPTY_LIST;
            } else {
                list = Collections.EMPTY_LIST;
                try {
                    int i1 = 72 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int i1 = counter + 83;
            state = i1 % 128;
            int i2 = i1 % 2;
            return list;
        }

        @Override
        public boolean clearScores() throws RemoteException {
            // The answer follows the parity of state + 39. With state at its initial 1 the sum is
            // 40, so the call returns true and stores 40 in counter. An even state gives an odd
            // sum and false.
            int i = state + 39;
            counter = i % 128;
            return i % 2 == 0;
        }

        @Override
        public void disableScoring() throws RemoteException {
            int i = state + 105;
            counter = i % 128;
            int i1 = i % 2;
        }

        @Override
        public NetworkScorerAppData getActiveScorer() throws RemoteException {
            int i = counter + 69;
            state = i % 128;
            // A null scorer tells callers that no scorer app is active.
            if (i % 2 != 0) {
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
            int stateValue = state;
            int i = stateValue + 5;
            counter = i % 128;
            if (i % 2 != 0) {
                try {
                    int i1 = 72 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            stateValue += 29;
            counter = stateValue % 128;
            int i1 = stateValue % 2;
            // Returns a null package name, consistent with getActiveScorer reporting no active
            // scorer.
            return null;
        }

        @Override
        public boolean isCallerActiveScorer(int i) throws RemoteException {
            // No caller counts as the active scorer, whatever i is passed.
            int i1 = counter + 29;
            state = i1 % 128;
            int i2 = i1 % 2;
            return false;
        }

        @Override
        public void registerNetworkScoreCache(int i, INetworkScoreCache iNetworkScoreCache, int i2) throws RemoteException {
            // The cache is not kept, so it never receives scores from this stub;
            // unregisterNetworkScoreCache below is likewise a no-op.
            int i3 = counter + 51;
            state = i3 % 128;
            int i4 = i3 % 2;
        }

        @Override
        public boolean requestScores(NetworkKey[] networkKeyArr) throws RemoteException {
            // The keys are ignored, and false tells the caller the request was not taken.
            int stateValue = state;
            int i = stateValue + 117;
            counter = i % 128;
            int i1 = i % 2;
            int i2 = stateValue + 65;
            counter = i2 % 128;
            int i3 = i2 % 2;
            return false;
        }

        @Override
        public boolean setActiveScorer(String str) throws RemoteException {
            // Success is reported without recording str, so getActiveScorerPackage still returns
            // null afterwards.
            int i = counter + 27;
            int i1 = state = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 47;
            counter = i3 % 128;
            int i4 = i3 % 2;
            return true;
        }

        @Override
        public void unregisterNetworkScoreCache(int i, INetworkScoreCache iNetworkScoreCache) throws RemoteException {
            int i1 = counter + 81;
            state = i1 % 128;
            int i2 = i1 % 2;
        }

        @Override
        public boolean updateScores(ScoredNetwork[] scoredNetworkArr) throws RemoteException {
            // The scores are discarded, yet true is returned, so callers treat the update as
            // accepted.
            int i = state + 7;
            counter = i % 128;
            int i1 = i % 2;
            return true;
        }
    }
}
