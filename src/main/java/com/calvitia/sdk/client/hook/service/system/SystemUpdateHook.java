/*
 * Provides a hook provider and an ISystemUpdateManager stub that answers each info query with a
 * new Bundle holding only "status" 0 and discards any update it is given.
 */
package com.calvitia.sdk.client.hook.service.system;

import android.os.Bundle;
import android.os.ISystemUpdateManager;
import android.os.PersistableBundle;

import com.calvitia.sdk.hook.HookProvider;

public class SystemUpdateHook extends HookProvider {

    public SystemUpdateHook(Object baseObj) {
        super(baseObj);
    }

    public static class SystemUpdateStub extends ISystemUpdateManager.Stub {

        @Override
        public Bundle retrieveSystemUpdateInfo() {
            Bundle bundle = new Bundle();
            bundle.putInt("status", 0);
            return bundle;
        }

        @Override
        public void updateSystemUpdateInfo(PersistableBundle persistableBundle) {

        }
    }


}
