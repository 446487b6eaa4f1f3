/*
 * Groups service hooks under short local names. Fourteen of the classes are empty subclasses that
 * take all their behaviour from hook classes in ActivityManagerHooks. The last one,
 * DefaultMethodHook, forwards the call to HookBase.invokeOriginal with the arguments unchanged.
 * Changing behaviour for an alias means either overriding a method in the alias or editing its
 * parent, and editing the parent affects every class that extends it.
 */
package com.calvitia.sdk.client.hook.service.app;

import com.calvitia.sdk.client.hook.service.activity.ActivityManagerHooks;
import com.calvitia.sdk.hook.HookBase;

import java.lang.reflect.Method;

public class ServiceHooks {

    /**
     * Each alias has no body, so overriding a method here changes only that alias, while editing
     * the parent in ActivityManagerHooks changes both the parent and the alias.
     */
    public static class AmHookH extends com.calvitia.sdk.client.hook.service.activity.ActivityManagerHooks.RemoteActionIconHook {
    }

    public static class AmHookB extends com.calvitia.sdk.client.hook.service.activity.ActivityManagerHooks.BinderNameHook {
    }

    public static class AmHookC extends ActivityManagerHooks.ComponentNameLookup {
    }

    public static class AmHookD extends com.calvitia.sdk.client.hook.service.activity.ActivityManagerHooks.ServiceIntentHook {
    }

    public static class AmHookE extends com.calvitia.sdk.client.hook.service.activity.ActivityManagerHooks.NullResultHook {
    }

    public static class AmHookF2 extends com.calvitia.sdk.client.hook.service.activity.ActivityManagerHooks.RunningTaskFilterHook {
    }

    public static class AmHookG extends ActivityManagerHooks.TaskDescriptionHook {
    }

    public static class AmHookI extends ActivityManagerHooks.StartActivitiesHook {
    }

    public static class AmHookJ extends ActivityManagerHooks.ObjectSuperHook {
    }

    public static class AmHookK extends ActivityManagerHooks.SuperCallHook {
    }

    public static class AmHookL extends com.calvitia.sdk.client.hook.service.activity.ActivityManagerHooks.RecentTasksHook2 {
    }

    public static class AmHookM extends com.calvitia.sdk.client.hook.service.activity.ActivityManagerHooks.ProcessInfoHook {
    }

    public static class AmHookN extends com.calvitia.sdk.client.hook.service.activity.ActivityManagerHooks.ForwardingHook {
    }

    public static class AmHookO extends ActivityManagerHooks.DelegatingHook {
    }

    /**
     * Used where a method needs no rewriting: the call goes straight to HookBase.invokeOriginal
     * with obj, method and objArr as given.
     */
    public static class DefaultMethodHook extends HookBase {
        public static int state;
        public static int counter = 1;

        @Override // com.calvitia.sdk.hook.HookBase
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            int i1 = counter + 25;
            state = i1 % 128;
            if (i1 % 2 == 0) {
                // The result is handed back as is; the counter update after it does not touch the
                // return value.
                Object result = super.invokeOriginal(obj, method, objArr);
                int i2 = counter + 101;
                state = i2 % 128;
                int i3 = i2 % 2;
                return result;
            }
            super.invokeOriginal(obj, method, objArr);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
