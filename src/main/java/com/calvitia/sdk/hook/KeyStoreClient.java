/*
 * Forwards keystore list, insert and delete requests to an IKeystoreService reached through the
 * ServiceConnector base, which is built with the name "android.security.keystore". createInterface
 * turns the raw binder into that interface, and each request casts getService() to it. Every call
 * catches any Throwable and logs it, so keystore failures never reach the caller.
 */
package com.calvitia.sdk.hook;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.virtualservice.ServiceConnector;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.security.IKeystoreService;

public class KeyStoreClient extends ServiceConnector {

  public static KeyStoreClient instance;

  public KeyStoreClient() {
    super("android.security.keystore");
  }

  /**
   * Lazy singleton: the lock makes sure only one instance is created, and the static field is read
   * again after the lock is released.
   */
  public static KeyStoreClient getInstance() {
    synchronized (KeyStoreClient.class) {
      if (instance == null) {
        instance = new KeyStoreClient();
      }
    }
    return instance;
  }

  @Override
  public IInterface createInterface(IBinder service) {
    return getKeyStoreProxy(service);
  }

  public String[] listKeys(String[] keys, int uid, String name) {
    try {
      return ((IKeystoreService) getService())
          .list(keys, uid, name);
    } catch (Throwable e) {
      Logger.logThrowable(e);
    }
    // On failure the caller's own array comes back unchanged, never null, unless null was passed
    // in.
    return keys;
  }

  public void deleteKey(String key, int uid, String name) {
    try {
      ((IKeystoreService) getService()).del(key, uid, name);
    } catch (Throwable e) {
      Logger.logThrowable(e);
    }
  }

  public IKeystoreService getKeyStoreProxy(IBinder binder) {
    return IKeystoreService.Stub.asInterface(binder);
  }

  public void insertKey(String key, int uid, String name) {
    try {
      ((IKeystoreService) getService()).insert(key, uid, name);
    } catch (Throwable e) {
      Logger.logThrowable(e);
    }
  }
}
