package com.calvitia.sdk.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.event.RemoteEventCallback;
import com.calvitia.sdk.hook.BinderHolder;
import com.calvitia.sdk.hook.SharedState;
import com.calvitia.sdk.logger.Logger;

public class ProviderDelegateImpl implements ProviderHooks{
    public static long SEED = 1248718189453696828L;
    public static int state = 1;
    public static int lastState;
    public static final int DEFAULT_FLAG = 1;

    public final RemoteEventCallback.Stub receiver = new RemoteEventCallback.Stub() {
        public static int lastIndex = 1;
        public static int index;

        @Override
        public void onReceivedEvent(int event, Bundle extras) throws RemoteException {
            int i = index + 55;
            lastIndex = i % 128;
            int flag = i % 2 == 0 ? 46 : 94;
            ServerEventHub.dispatchEvent(event, extras);
            if (flag == 94) {
                return;
            }
            throw null;
        }
    };

    /**
     * XORs every char of {@code buf} with {@code key * index} and {@link #SEED}; the result goes to {@code results[0]}.
     */
    public static void decodeString(String buf, int key, Object[] results) {
        char[] str = buf != null ? buf.toCharArray() : null;
        String output;
        synchronized (SharedState.lock) {
            SharedState.generation = key;
            char[] output2 = new char[str.length];
            SharedState.sequence = 0;
            while (true) {
                int index = SharedState.sequence;
                if (index >= str.length) {
                    break;
                }
                output2[index] = (char) (int) (str[index] ^ SharedState.generation * index ^ SEED);
                SharedState.sequence++;
            }
            output = new String(output2);
        }
        results[0] = output;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        int key = 26160 - ImageFormat.getBitsPerPixel(0);
        Object[] results = new Object[1];
        decodeString("", key, results);
        if (!((String) results[0]).intern().equals(method)) {
            int key2 = 45943 - KeyEvent.normalizeMetaState(0);
            Object[] results2 = new Object[1];
            decodeString("", key2, results2);
            if (((String) results2[0]).intern().equals(method)) {
                Bundle result = new Bundle();
                RemoteEventCallback.Stub callback = this.receiver;
                int key3 = 44221 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                Object[] results3 = new Object[1];
                decodeString("", key3, results3);
                result.putBinder(((String) results3[0]).intern(), callback);
                int i = lastState + 113;
                state = i % 128;
                if (i % 2 != 0) {
                    return result;
                }
                throw null;
            }
            return null;
        }
        if (extras != null) {
            int key2 = TextUtils.indexOf("", "", 0) + 27997;
            Object[] results2 = new Object[1];
            decodeString("", key2, results2);
            IBinder binder = extras.getBinder(((String) results2[0]).intern());
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int key3 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 56359;
            Object[] results3 = new Object[1];
            decodeString("", key3, results3);
            BinderHolder.register(extras.getString(((String) results3[0]).intern()), binder);
        }
        Bundle result = new Bundle();
        VirtualServer server = VirtualServer.get();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int key2 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 48522;
        Object[] results2 = new Object[1];
        decodeString("", key2, results2);
        result.putBinder(((String) results2[0]).intern(), server);
        int i = state + 75;
        lastState = i % 128;
        int i2 = i % 2;
        return result;
    }

    private void retryStartGuardService(Context context, int counter) {
        int i = state + 17;
        lastState = i % 128;
        int i2 = i % 2;
        startGuardService(context, counter + 1);
        int i3 = state + 45;
        lastState = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        int i4 = 26 / 0;
    }

    public final void startGuardService(Context context, int counter) {
        int i = state + 101;
        lastState = i % 128;
        int i2 = i % 2;
        if (counter > 1) {
            return;
        }
        try {
            context.startService(new Intent(context, ServerGuardService.class));
        } catch (Exception e) {
            // try again later, at most once more
            ContextHolder.getHandler().postDelayed(() -> retryStartGuardService(context, counter), 1500L);
            Logger.logException(e);
            return;
        }
        int i3 = lastState + 75;
        state = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public boolean onCreate(ContentProvider context) {
        int i = lastState + 91;
        state = i % 128;
        boolean z = false;
        if (i % 2 != 0) {
            Context ctx = context.getContext();
            ContextHolder.setContext(ctx);
            startGuardService(ctx, 0);
            VirtualServer.get().killAllAppProcess();
            z = true;
        } else {
            Context ctx2 = context.getContext();
            ContextHolder.setContext(ctx2);
            startGuardService(ctx2, 0);
            VirtualServer.get().killAllAppProcess();
        }
        return z;
    }

    @Override
    public Cursor query(ContentProvider context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int current = lastState;
        int i = current + 89;
        state = i % 128;
        if (i % 2 == 0) {
            int i2 = 6 / 0;
        }
        current += 65;
        state = current % 128;
        int i3 = current % 2;
        return null;
    }

    @Override
    public String getType(ContentProvider context, Uri uri) {
        int i = state + 115;
        int i2 = lastState = i % 128;
        int i3 = i % 2;
        int i4 = i2 + 15;
        state = i4 % 128;
        if (i4 % 2 != 0) {
            return null;
        }
        int i5 = 28 / 0;
        return null;
    }

    @Override
    public Uri insert(ContentProvider context, Uri uri, ContentValues values) {
        int i = state + 119;
        int i2 = lastState = i % 128;
        int i3 = i % 2;
        int i4 = i2 + 121;
        state = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    @Override
    public int delete(ContentProvider context, Uri uri, String selection, String[] selectionArgs) {
        int current = lastState;
        int i = current + 37;
        state = i % 128;
        int i2 = i % 2;
        int i3 = current + 121;
        state = i3 % 128;
        int i4 = i3 % 2;
        return 0;
    }

    @Override
    public int update(ContentProvider context, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int i = lastState + 35;
        state = i % 128;
        return i % 2 == 0 ? 1 : 0;
    }
}
