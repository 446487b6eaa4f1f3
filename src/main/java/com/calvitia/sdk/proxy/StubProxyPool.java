/*
 * Pools ComponentServiceBinding objects so each underlying service binder maps to one binding and
 * released bindings get reused. getProxy looks up the binding for a binder and creates one through
 * obtainProxy when none exists; recycleProxy unmaps it and parks it in idleProxies, where
 * obtainProxy picks it up again. The map and the idle list are shared static state, and getProxy,
 * recycleProxy and clearAll touch them only while holding the lock on the StubProxyPool class.
 */
package com.calvitia.sdk.proxy;

import android.content.ComponentName;
import android.os.IBinder;

import com.calvitia.sdk.gms.proxy.BinderWrapper;
import com.calvitia.sdk.logger.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Service代理池
 */

public class StubProxyPool {
    public static int poolStateC = 0;
    public static int poolStateD = 1;
    public static final Map<IBinder, StubService.ComponentServiceBinding> proxiesByBinder = new HashMap<>();
    public static final List<StubService.ComponentServiceBinding> idleProxies = new LinkedList<>();

    static {
        int i = poolStateC + 87;
        poolStateD = i % 128;
    }

    public static void clearAll() {
        synchronized (StubProxyPool.class) {
            proxiesByBinder.clear();
            idleProxies.clear();
        }
    }

    public static StubService.ComponentServiceBinding getProxy(ComponentName name, IBinder binder) {
        synchronized (StubProxyPool.class) {
            IBinder originBinder = null;
            // The map key is the wrapped base binder when there is one, so a BinderWrapper and the
            // raw binder it wraps resolve to the same binding, while the binding itself stores the
            // binder exactly as passed.
            if (binder instanceof BinderWrapper) {
                BinderWrapper bw = (BinderWrapper) binder;
                if (bw.getBase() != null) {
                    originBinder = bw.getBase();
                }
            }
            if (originBinder == null) {
                originBinder = binder;
            }
            // On a hit the existing binding receives the newly passed binder, possibly a different
            // wrapper around the same base, but keeps its old component; on a miss obtainProxy
            // fills in both.
            StubService.ComponentServiceBinding binderProxy = proxiesByBinder.get(originBinder);
            if (binderProxy == null) {
                binderProxy = obtainProxy(name, binder);
                proxiesByBinder.put(originBinder, binderProxy);
            } else {
                // 升级binder
                binderProxy.setBinder(binder);
            }
            return binderProxy;
        }
    }

    /**
     * The lookup unwraps a BinderWrapper with a non-null base, as getProxy does; null is
     * ignored.
     */
    public static void recycleProxy(IBinder binder) {
        if (binder == null) {
            return;
        }
        synchronized (StubProxyPool.class) {
            IBinder originBinder = binder;
            if (binder instanceof BinderWrapper && ((BinderWrapper) binder).getBase() != null) {
                originBinder = ((BinderWrapper) binder).getBase();
            }
            StubService.ComponentServiceBinding binderProxy = proxiesByBinder.remove(originBinder);
            if (binderProxy != null) {
                // Bindings are parked without clearing them, because obtainProxy overwrites
                // component and binder before handing one out again; a binder that was never
                // mapped adds nothing and is only logged.
                idleProxies.add(binderProxy);
            }
            Logger.log("[StubService] recycleProxy binder: " + binder + "  BinderProxy: " + binderProxy);
        }
    }

    public static StubService.ComponentServiceBinding obtainProxy(ComponentName component, IBinder binder) {
        int i = poolStateC + 77;
        poolStateD = i % 128;
        // Reuses the oldest parked binding first, since recycleProxy appends to the tail and this
        // removes index 0; getProxy calls this while holding the class lock.
        if (idleProxies.size() > 0) {
            int i2 = poolStateC + 95;
            poolStateD = i2 % 128;
            StubService.ComponentServiceBinding proxy = idleProxies.remove(0);
            if (proxy != null) {
                proxy.setComponent(component);
                proxy.setBinder(binder);
                int i3 = poolStateC + 23;
                poolStateD = i3 % 128;
                if (i3 % 2 == 0) {
                    int crash = 49 / 0;
                }
                return proxy;
            }
        }
        // With no idle binding available, a new one is built around the given component and
        // binder.
        return new StubService.ComponentServiceBinding(component, binder);
    }
}
