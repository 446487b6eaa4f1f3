/*
 * Callback interface that delivers a ProcessRecord once that record is ready.
 */
package com.calvitia.sdk.server.virtualservice.activity;

public interface ProcessRecordCallback {
    void onRecordReady(ProcessRecord processRecord);
}
