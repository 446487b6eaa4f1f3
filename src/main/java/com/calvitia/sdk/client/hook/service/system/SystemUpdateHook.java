package com.calvitia.sdk.client.hook.service.system;

import android.os.Bundle;
import android.os.ISystemUpdateManager;
import android.os.PersistableBundle;

import com.calvitia.sdk.servicehook.ServiceHook;

public class SystemUpdateHook extends ServiceHook {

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
