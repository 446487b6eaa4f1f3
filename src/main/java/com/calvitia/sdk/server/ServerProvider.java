package com.calvitia.sdk.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class ServerProvider extends ContentProvider {
    public static int providerCounter;
    public static int providerState;
    public final ProviderCallbacks delegate = new ServerProviderDelegate();

    static {
        providerCounter = 0;
        providerState = 1;
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        int i = providerCounter;
        providerState = (i + 67) % 128;
        if ((i + 67) % 2 != 0) {
            return this.delegate.delete(this, uri, str, strArr);
        }
        this.delegate.delete(this, uri, str, strArr);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public String getType(Uri uri) {
        int i = providerState;
        providerCounter = (i + 117) % 128;
        if ((i + 117) % 2 == 0) {
            return this.delegate.getType(this, uri);
        }
        this.delegate.getType(this, uri);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        int i = providerCounter;
        providerState = (i + 45) % 128;
        Uri insert = this.delegate.insert(this, uri, contentValues);
        int i2 = providerState;
        providerCounter = (i2 + 115) % 128;
        if ((i2 + 115) % 2 == 0) {
            return insert;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public boolean onCreate() {
        boolean onCreate;
        int i = providerState;
        providerCounter = (i + 91) % 128;
        if ((i + 91) % 2 == 0) {
            onCreate = this.delegate.onCreate(this);
        } else {
            onCreate = this.delegate.onCreate(this);
            try {
                int i2 = 40 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = providerState;
        providerCounter = (i3 + 109) % 128;
        return onCreate;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        int i = providerCounter;
        providerState = (i + 111) % 128;
        Cursor query = this.delegate.query(this, uri, strArr, str, strArr2, str2);
        int i2 = providerCounter;
        providerState = (i2 + 89) % 128;
        if ((i2 + 89) % 2 != 0) {
            return query;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        int i = providerCounter;
        providerState = (i + 83) % 128;
        if ((i + 83) % 2 == 0) {
            this.delegate.update(this, uri, contentValues, str, strArr);
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            return this.delegate.update(this, uri, contentValues, str, strArr);
        }
    }

    @Override
    public Bundle call(String str, String str2, Bundle bundle) {
        int i = providerState;
        providerCounter = (i + 31) % 128;
        if ((i + 31) % 2 == 0) {
            Bundle call = this.delegate.call(str, str2, bundle);
            int i2 = providerState;
            providerCounter = (i2 + 85) % 128;
            return call;
        }
        this.delegate.call(str, str2, bundle);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public Bundle call(String str, String str2, String str3, Bundle bundle) {
        int i = providerState;
        providerCounter = (i + 103) % 128;
        int i2 = (i + 103) % 2;
        Bundle call = this.delegate.call(str2, str3, bundle);
        int i3 = providerState;
        providerCounter = (i3 + 93) % 128;
        if ((i3 + 93) % 2 != 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            return call;
        }
    }
}
