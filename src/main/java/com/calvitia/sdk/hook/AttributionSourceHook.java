/*
 * Rewrites the AttributionSource argument of intercepted "startListening" calls to carry the
 * virtual client's uid and package name, both taken from the ClientBootstrap instance, and then
 * passes the call on to the base MethodHook. The static seed and index counters change on every
 * call and decide which branch runs.
 */
package com.calvitia.sdk.hook;

import android.content.AttributionSource;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.compat.AttributionSourceCompat;

import java.lang.reflect.Method;

public class AttributionSourceHook extends HookProvider {
    public static int hookSeed;
    public static int hookIndex = 1;

    public AttributionSourceHook(Object object) {
        super(object);
    }

    @Override
    public void installHooks() {
        MethodHook hooker = new AttributionSourceHandler();
        // The handler is bound by method name only, so every call named "startListening" on the
        // hooked object goes through it.
        addHook("startListening", hooker);
        int step = hookSeed + 117;
        hookIndex = step % 128;
    }

    public static class AttributionSourceHandler extends MethodHook {
        public static int handlerSeed;
        public static int handlerIndex = 1;

        private AttributionSourceHandler() {}

        @Override
        public Object call(Object object, Method method, Object[] objects) throws Throwable {
            int step = handlerIndex + 31;
            handlerSeed = step % 128;
            // With handlerIndex at its initial value of 1, step is 32, which is even, so
            // objects[2] is replaced. The arguments must hold at least three entries, with an
            // AttributionSource at index 2.
            if (step % 2 == 0) {
                objects[2] = AttributionSourceCompat.withIdentity((AttributionSource) objects[2],
                        ClientBootstrap.getInst().getVirtualClientUid(),
                        ClientBootstrap.getInst().getVirtualClientPkgName());
            } else {
                objects[3] = AttributionSourceCompat.withIdentity((AttributionSource) objects[2],
                        ClientBootstrap.getInst().getVirtualClientUid(),
                        ClientBootstrap.getInst().getVirtualClientPkgName());
            }
            // The rewritten array is forwarded, so the underlying call receives the substituted
            // identity.
            return super.call(object, method, objects);
        }
    }
}
