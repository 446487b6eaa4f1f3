package com.calvitia.sdk.client.hook.service.app;

import com.calvitia.sdk.hook.TraceInvocationHandler;

public class TaskServiceHooks extends TraceInvocationHandler {
	public static int stateFlag;
	public static int stateIndex = 1;


	public TaskServiceHooks(Object base) {
		super(base);
	}

	@Override
	public void init() {
		putMethodHook("moveToFront", new ActivityTaskHooks.BooleanResultHook());
		putMethodHook("getTaskInfo", new ActivityTaskHooks.RecentTasksHook());
		int i = stateIndex + 87;
		stateFlag = i % 128;
		int oddCheck = i % 2;
	}
}
