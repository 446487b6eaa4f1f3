package com.calvitia.sdk.client;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sandbox process's client binder: what the server asks of the guest activities running there. */
@RunWith(RobolectricTestRunner.class)
public class VirtualClientManagerTest {

    @Test
    public void serverFinishesAnActivityByItsToken() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VirtualClientManager.getInst().beforeActivityOnCreate(activity);
        assertNotNull(activity.getActivityToken());

        ((IClient) VirtualClientManager.getInst().asBinder()).finishActivity(activity.getActivityToken());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
