/*
 * Process roles that AppContext.setup picks from the process name suffix.
 */
package com.calvitia.sdk.context;

public enum ProcessType {
    MAIN,
    SERVER,
    APP,
    UNDEFINED
}
