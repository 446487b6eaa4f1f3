/*
 * Callback that is handed a ProcessRecord through its single method.
 */
package com.calvitia.sdk.server.virtualservice.am;

public interface ProcessRecordListener {
    void onProcessRecord(ProcessRecord processRecord);
}
