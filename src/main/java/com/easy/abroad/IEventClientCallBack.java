package com.easy.abroad;

import android.os.IInterface;

/**
 * Binder callback a client process hands to the app's process killer (AppProcessKiller
 * .setRemoteService); the killer drops it when the remote binder dies.
 */
public interface IEventClientCallBack extends IInterface {
}
