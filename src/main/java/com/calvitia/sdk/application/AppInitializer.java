/*
 * Declares one callback that receives the application and two boolean readiness flags.
 */
package com.calvitia.sdk.application;

import android.app.Application;

public interface AppInitializer {

    void onApplicationInit(Application application, boolean isSDKReady, boolean isAppCreate);
}
