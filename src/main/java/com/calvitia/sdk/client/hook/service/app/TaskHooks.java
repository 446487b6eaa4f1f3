package com.calvitia.sdk.client.hook.service.app;

import com.calvitia.sdk.hook.HookProvider;

/**
 * Registers two task-method handlers on the wrapped object: moveToFront goes to a boolean handler,
 * and getTaskInfo goes to the recent-tasks handler.
 */
public class TaskHooks extends HookProvider {

    public static int opState = 1;
    public static int opSeed = 0;

    public TaskHooks(Object obj) {
        super(obj);
    }

    @Override
    public void registerHooks() {
        registerMethod("moveToFront", new RecentTaskHooks.BooleanMethodHook());
        registerMethod("getTaskInfo", new RecentTaskHooks.RecentTasksHook());
        int i = opSeed + 57;
        opState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }
}
