package com.calvitia.sdk.hook;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The engine provider's paths: each table's URI matches its code, and each code names its path. */
@RunWith(RobolectricTestRunner.class)
public class ProviderUrisTest {
    @Test
    public void userAndKeystoreUrisMatchTheirCodes() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(ProviderUris.CODE_USER, ProviderUris.matchUri(context, ProviderUris.buildUri(context, "user")));
        assertEquals(ProviderUris.CODE_KEYSTORE, ProviderUris.matchUri(context, ProviderUris.buildUri(context, "keystore")));
        assertEquals("keystore", ProviderUris.getPathForCode(ProviderUris.CODE_KEYSTORE));
    }
}
