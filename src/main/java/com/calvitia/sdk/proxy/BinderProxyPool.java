/*
 * Pools StubService.ComponentBinderPair objects per binder. getProxy looks a binder up in
 * binderProxies and either reuses the pair it finds, giving it the new binder, or fills one from
 * obtainProxy, which takes a pair from recycledProxies before building a new one. recycleProxy
 * moves a binder's pair from the map into the recycled list, and clear empties both collections. A
 * BaseBinderProxy whose getBase() is non-null is keyed by that base, so a wrapper and the binder
 * it wraps share one entry. getProxy, recycleProxy and clear all lock on the class object.
 */
package com.calvitia.sdk.proxy;

import android.content.ComponentName;
import android.os.IBinder;

import com.calvitia.sdk.gms.proxy.BaseBinderProxy;
import com.calvitia.sdk.logger.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BinderProxyPool {

    /**
     * Maps the key binder (the unwrapped base where there is one) to its current pair; lookups use
     * the binder's own equals and hashCode.
     */
    public static final Map<IBinder, StubService.ComponentBinderPair> binderProxies = new HashMap();
    // Counters that steer the branches below
    public static int branchSalt = 1;
    public static int branchState;

    /**
     * Pairs taken out of the map, handed out again from the head by obtainProxy.
     */
    public static final List<StubService.ComponentBinderPair> recycledProxies = new LinkedList();

    static {
        int i = branchSalt + 105;
        branchState = i % 128;
        int i2 = i % 2;
    }

    public static void recycleProxy(IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        synchronized (BinderProxyPool.class) {
            // Removes under the same key that getProxy stored under, so passing a wrapper recycles
            // the entry of its base.
            StubService.ComponentBinderPair removed = binderProxies.remove(iBinder instanceof BaseBinderProxy && ((BaseBinderProxy) iBinder).getBase() != null ? ((BaseBinderProxy) iBinder).getBase() : iBinder);
            // A binder with no entry is only logged, and nothing is added to the pool.
            if (removed != null) {
                recycledProxies.add(removed);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("[StubService] recycleProxy binder: ");
            sb.append(iBinder);
            sb.append("  BinderProxy: ");
            sb.append(removed);
            Logger.log(sb.toString());
        }
    }

    public static StubService.ComponentBinderPair getProxy(ComponentName componentName, IBinder iBinder) {
        synchronized (BinderProxyPool.class) {
            // Wrapped binders are keyed by the binder they wrap
            IBinder base;
            if (iBinder instanceof BaseBinderProxy && ((BaseBinderProxy) iBinder).getBase() != null) {
                base = ((BaseBinderProxy) iBinder).getBase();
            } else {
                base = iBinder;
            }
            StubService.ComponentBinderPair componentBinderPair = binderProxies.get(base);
            if (componentBinderPair != null) {
                // The pair keeps the binder as passed, which may be the wrapper, while the map key
                // stays the base.
                componentBinderPair.setBinder(iBinder);
                return componentBinderPair;
            }
            componentBinderPair = obtainProxy(componentName, iBinder);
            binderProxies.put(base, componentBinderPair);
            return componentBinderPair;
        }
    }

    public static void clear() {
        synchronized (BinderProxyPool.class) {
            binderProxies.clear();
            recycledProxies.clear();
        }
    }

    /**
     * Expects its caller to hold the class lock, as getProxy does, because it changes
     * recycledProxies without taking a lock itself.
     */
    public static StubService.ComponentBinderPair obtainProxy(ComponentName componentName, IBinder iBinder) {
        if (recycledProxies.size() > 0) {
            int i4 = branchState + 81;
            branchSalt = i4 % 128;
            // Both arms take the head of the list.
            StubService.ComponentBinderPair remove = i4 % 2 == 0 ? recycledProxies.remove(0) : recycledProxies.remove(0);
            if (remove != null) {
                int i5 = branchState + 59;
                branchSalt = i5 % 128;
                int i6 = i5 % 2;
                // Both fields are overwritten, so nothing from the pair's previous binder carries
                // over.
                remove.setComponent(componentName);
                remove.setBinder(iBinder);
                return remove;
            }
        }
        // Reached when the pool is empty or its head entry is null.
        return new StubService.ComponentBinderPair(componentName, iBinder);
    }
}
