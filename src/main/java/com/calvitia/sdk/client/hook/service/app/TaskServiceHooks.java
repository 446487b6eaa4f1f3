/*
 * Maps two task-service call names to hooks from ActivityTaskHooks, for the base object handed to
 * HookBase.
 */
package com.calvitia.sdk.client.hook.service.app;

import com.calvitia.sdk.hook.HookBase;

public class TaskServiceHooks extends HookBase {
	public static int stateFlag;
	public static int stateIndex = 1;


	public TaskServiceHooks(Object base) {
		super(base);
	}

	@Override
	public void registerHooks() {
		addHook("moveToFront", new ActivityTaskHooks.BooleanResultHook());
		addHook("getTaskInfo", new ActivityTaskHooks.RecentTasksHook());
		// With stateIndex at its default 1, i is 88 and stateFlag becomes 88.
		int i = stateIndex + 87;
		stateFlag = i % 128;
		int oddCheck = i % 2;
	}
}
