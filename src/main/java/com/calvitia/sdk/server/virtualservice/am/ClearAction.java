package com.calvitia.sdk.server.virtualservice.am;

/**
 * What starting an activity clears from its task: nothing, the activities above the target
 * (TOP), the target activity itself (ACTIVITY) or the whole task (TASK).
 */
public enum ClearAction {
    NONE,
    TOP,
    ACTIVITY,
    TASK
}
