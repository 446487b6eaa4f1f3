/*
 * Binder-side implementation that answers the remote liveness probe. It forwards content provider
 * calls through this process's application context.
 */
package com.calvitia.sdk.client;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.calvitia.sdk.context.AppContext;

public class HostAppThread extends HostApplicationThread.Stub{
    @Override
    public boolean isAlive() throws RemoteException {
        // Reaching this method at all shows the process is alive, so it returns a constant.
        return true;
    }
    
    @Override
    public Bundle callContentProvider(String uri, String method, String args, Bundle extras) throws RemoteException{
        ContentResolver contentResolver = AppContext.getApplicationContext().getContentResolver();
        // The string is parsed as is. The resolver's result, which may be null, goes back
        // unchanged to onTransact, which marks null with a 0.
        return contentResolver.call(Uri.parse(uri),
                method,
                args,
                extras);
    }
}
