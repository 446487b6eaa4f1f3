package com.calvitia.sdk.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.event.BinderEventCallback;
import com.calvitia.sdk.hook.ServiceBinder;
import com.calvitia.sdk.hook.SyncLock;
import com.calvitia.sdk.logger.Logger;

public class ServerProviderDelegate implements ProviderCallbacks {
    public static final int protocolVersion = 1;
    public static int stateGroup;
    public static int stateIndex;
    public static char decodeKey1;
    public static char decodeKey2;
    public static char decodeKey3;
    public static char decodeKey4;
    private void retryStartGuardService(Context context, int i) {
        int i2 = stateGroup;
        stateIndex = (i2 + 109) % 128;
        if ((i2 + 109) % 2 == 0) {
            startGuardService(context, i + 0);
        } else {
            startGuardService(context, i + 1);
        }
        int i3 = stateIndex;
        stateGroup = (i3 + 21) % 128;
        int i4 = (i3 + 21) % 2;
    }

    static {
        stateGroup = 0;
        stateIndex = 1;
        decodeKey1 = (char) 56346;
        decodeKey2 = (char) 62310;
        decodeKey3 = (char) 64103;
        decodeKey4 = (char) 25699;
    }

    // Deciphers the input two chars at a time (16 rounds each) and stores the first i chars in objArr[0]
    public static void decodeString(String str, int i, Object[] objArr) {
        String str2;
        char[] charArray = str == null ? null : str.toCharArray();
        synchronized (SyncLock.LOCK) {
            char[] cArr = new char[charArray.length];
            SyncLock.counter = 0;
            char[] cArr2 = new char[2];
            while (SyncLock.counter < charArray.length) {
                cArr2[0] = charArray[SyncLock.counter];
                cArr2[1] = charArray[SyncLock.counter + 1];
                char c = 58224;
                for (int i2 = 0; i2 < 16; i2++) {
                    cArr2[1] = (char) (cArr2[1] - (((decodeKey3 + (cArr2[0] << 4)) ^ (cArr2[0] + c)) ^ (decodeKey4 + (cArr2[0] >>> 5))));
                    cArr2[0] = (char) (cArr2[0] - (((decodeKey1 + (cArr2[1] << 4)) ^ (cArr2[1] + c)) ^ (decodeKey2 + (cArr2[1] >>> 5))));
                    c = (char) (c - 40503);
                }
                cArr[SyncLock.counter] = cArr2[0];
                cArr[SyncLock.counter + 1] = cArr2[1];
                SyncLock.counter += 2;
            }
            str2 = new String(cArr, 0, i);
        }
        objArr[0] = str2;
    }

    public final BinderEventCallback.Listener eventListener = new BinderEventCallback.Listener() {
        public static int eventCounter;
        public static int eventState = 1;
        @Override
        public void onReceivedEvent(int i, Bundle bundle) throws RemoteException {
            int i2 = eventCounter;
            eventState = (i2+55) % 128;
            if ((i2+55) % 2 == 0) {
                ServerLog.dispatch(i, bundle);
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                ServerLog.dispatch(i, bundle);
                int i3 = eventState;
                eventCounter = (i3 + 81) % 128;
                if ((i3 + 81) % 2 != 0) {
                    try {
                        throw null;
                    } catch (Throwable th3) {
                        throw th3;
                    }
                }
            }
        }
    };

    @Override
    public Bundle call(String str, String str2, Bundle bundle) {
        int  nameLength = 16 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] nameOut = new Object[1];
        decodeString("", nameLength, nameOut);
        if ((((String) nameOut[0]).intern().equals(str) ? 66 : 32) != 32) {
            int i = stateIndex;
            stateGroup = (i + 25) % 128;
            if ((i + 25) % 2 == 0) {
                if (bundle != null) {
                    int  binderNameLength = (KeyEvent.getMaxKeyCode() >> 16) + 21;
                    Object[] binderNameOut = new Object[1];
                    decodeString("", binderNameLength, binderNameOut);
                    IBinder binder = bundle.getBinder(((String) binderNameOut[0]).intern());
                    int  valueNameLength = 11 - TextUtils.lastIndexOf("", '0');
                    Object[] valueNameOut = new Object[1];
                    decodeString("", valueNameLength, valueNameOut);
                    ServiceBinder.linkService(bundle.getString(((String) valueNameOut[0]).intern()), binder);
                    int i2 = stateIndex;
                    stateGroup = (i2 + 13) % 128;
                }
                Bundle bundle2 = new Bundle();
                BinderHolder binderHolder = BinderHolder.get();
                int  holderNameLength = 23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                Object[] holderNameOut = new Object[1];
                decodeString("", holderNameLength, holderNameOut);
                bundle2.putBinder(((String) holderNameOut[0]).intern(), binderHolder);
                return bundle2;
            }
            try {
                throw null;
            } catch (Throwable th2) {
                throw th2;
            }
        } else {
            int  lookupLength = TextUtils.lastIndexOf("", '0') + 19;
            Object[] lookupOut = new Object[1];
            decodeString("", lookupLength, lookupOut);
            if (!((String) lookupOut[0]).intern().equals(str)) {
                return null;
            }
            Bundle bundle3 = new Bundle();
            BinderEventCallback.Listener listener = this.eventListener;
            int  keyLength = 14 - (ViewConfiguration.getLongPressTimeout() >> 16);
            Object[] keyOut = new Object[1];
            decodeString("", keyLength, keyOut);
            bundle3.putBinder(((String) keyOut[0]).intern(), listener);
            return bundle3;
        }
    }

    @Override
    public boolean onCreate(ContentProvider contentProvider) {
        int i = stateIndex;
        stateGroup = (i + 81) % 128;
        boolean created = true;
        if ((i + 81) % 2 == 0) {
            Context context = contentProvider.getContext();
            AppContext.setup(context);
            startGuardService(context, 0);
            BinderHolder.get().killAllAppProcess();
        } else {
            Context context2 = contentProvider.getContext();
            AppContext.setup(context2);
            startGuardService(context2, 1);
            BinderHolder.get().killAllAppProcess();
            created = false;
        }
        int i2 = stateIndex;
        stateGroup = (i2 + 33) % 128;
        return created;
    }

    @Override
    public String getType(ContentProvider contentProvider, Uri uri) {
        int i = stateGroup;
        stateIndex = (i + 107) % 128;
        int i2 = stateIndex;
        stateGroup = (i2 + 87) % 128;
        return null;
    }

    @Override
    public Uri insert(ContentProvider contentProvider, Uri uri, ContentValues contentValues) {
        int i = stateGroup;
        stateIndex = (i + 111) % 128;
        int i2 = stateIndex;
        stateGroup = (i2 + 43) % 128;
        if ((i2 + 43) % 2 == 0) {
            return null;
        }
        try {
            int i3 = 64 / 0;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public int delete(ContentProvider contentProvider, Uri uri, String str, String[] strArr) {
        int i = stateGroup;
        stateIndex = (i + 87) % 128;
        int i2 = stateIndex;
        stateGroup = (i2 + 39) % 128;
        if ((i2 + 39) % 2 != 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return 0;
    }

    @Override
    public Cursor query(ContentProvider contentProvider, Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        int i = stateGroup;
        stateIndex = (i + 25) % 128;
        if ((i + 25) % 2 == 0) {
            try {
                int i2 = 93 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        stateIndex = (i + 67) % 128;
        if ((i + 67) % 2 != 0) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public int update(ContentProvider contentProvider, Uri uri, ContentValues contentValues, String str, String[] strArr) {
        int i = stateIndex;
        stateGroup = (i + 67) % 128;
        int i2 = stateIndex;
        stateGroup = (i2 + 69) % 128;
        if ((i2 + 69) % 2 != 0) {
            try {
                int i4 = 38 / 0;
                return 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return 0;
    }

    public final void startGuardService(Context context, int i) {
        int i2 = stateIndex;
        stateGroup = (i2 + 121) % 128;
        if (i > 1) {
            return;
        }
        try {
            context.startService(new Intent(context, (Class<?>) ServerGuardService.class));
        } catch (Exception e) {
            // Retry later on the main thread
            AppContext.getMainHandler().postDelayed(() -> retryStartGuardService(context, i), 1500L);
            Logger.d(e);
            return;
        }
        int i3 = stateIndex;
        stateGroup = (i3 + 33) % 128;
    }
}
