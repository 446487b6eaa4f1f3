package com.calvitia.sdk.hook;

import static org.junit.Assert.assertSame;

import android.content.ContentResolver;

import com.easy.abroad.contentProvider.BackupProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The provider proxy's client cache, as a provider process dies while a client is acquired again. */
@RunWith(RobolectricTestRunner.class)
public class ProviderProxyTest {
    @Test
    public void lateDeathNoticeKeepsTheConnectionThatReplacedIt() {
        Robolectric.setupContentProvider(BackupProvider.class, BackupProvider.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Map<ProviderProxy.ProviderKey, ProviderProxy.ProviderConnection> connections = new ConcurrentHashMap<>();
        ProviderProxy.ProviderKey key = new ProviderProxy.ProviderKey(BackupProvider.AUTHORITY, 0);
        ProviderProxy.ProviderConnection dead = new ProviderProxy.ProviderConnection(key,
                resolver.acquireContentProviderClient(BackupProvider.AUTHORITY), connections);
        connections.put(key, dead);

        // acquireClient replaces the connection whose provider died, then the death notice arrives on a binder thread.
        ProviderProxy.ProviderConnection fresh = new ProviderProxy.ProviderConnection(key,
                resolver.acquireContentProviderClient(BackupProvider.AUTHORITY), connections);
        connections.put(key, fresh);
        dead.binderDied();

        assertSame(fresh, connections.get(key));
    }
}
