/*
 * Singleton connector for the service named "android.security.keystore". It exposes insert, list
 * and delete calls on the KeystoreService interface. Each call casts getService() and catches any
 * Throwable, logging it instead of letting it propagate, so callers never see a failure except
 * through the fallback value of listEntries.
 */
package com.calvitia.sdk.hook;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.virtualservice.ServiceConnector;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.security.KeystoreService;

public class KeyStoreProxy extends ServiceConnector {

    public static KeyStoreProxy instance;

    /**
     * The constructor is public, unlike that of ActivityManagerProxy, so further instances can be
     * created next to the one getInstance keeps.
     */
    public KeyStoreProxy() {
        super("android.security.keystore");
    }

    /**
     * Creation is guarded by the class lock, so concurrent first calls share one instance.
     */
    public static KeyStoreProxy getInstance() {
        synchronized (KeyStoreProxy.class) {
            if (instance == null) {
                instance = new KeyStoreProxy();
            }
        }
        return instance;
    }

    /**
     * The KeystoreService casts in this class depend on this conversion.
     */
    @Override
    public IInterface createInterface(IBinder service) {
        return getKeyStoreService(service);
    }

    public void insertEntry(String alias, int keySize, String val) {
        try {
            ((KeystoreService) getService()).insert(alias, keySize, val);
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * When the call fails, the caller's own alias array is returned unchanged rather than null.
     */
    public String[] listEntries(String[] alias, int keySize, String arg) {
        try {
            return ((KeystoreService) getService()).list(alias, keySize, arg);
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }
        return alias;
    }

    public KeystoreService getKeyStoreService(IBinder service) {
        return KeystoreService.Stub.asInterface(service);
    }

    public void deleteEntry(String alias, int keySize, String val) {
        try {
            ((KeystoreService) getService()).del(alias, keySize, val);
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }
    }
}
