/*
 * A content provider whose data operations do nothing: query, insert and getType return null, and
 * delete and update return 0. Its work happens in call. A "_stub_init_process_" request starts the
 * virtual client with the caller's extras, and a "_stub_preheat_process_" request only returns the
 * client binder. Every reply carries this process's pid, so a method name that matches neither
 * gets back just the pid.
 */
package com.calvitia.sdk.proxy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.event.EventBus;

public class StubContentProvider extends ContentProvider {

    // Counters that steer the branches below
    public static int branchState;
    public static int branchSalt = 1;

    /**
     * Reports zero rows deleted, whatever the arguments.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int salt = branchSalt;
        int b2 = salt + 113;
        branchState = b2 % 128;
        int i = b2 % 2;
        int b3 = salt + 57;
        branchState = b3 % 128;
        int i2 = b3 % 2;
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        int b2 = branchSalt + 117;
        branchState = b2 % 128;
        if ((b2 % 2 != 0 ? '`' : '4') != '`') {
            return null;
        }
        Object obj = null;
        obj.hashCode();
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int i2 = branchState + 123;
        branchSalt = i2 % 128;
        if ((i2 % 2 == 0 ? ')' : 'F') == 'F') {
            return null;
        }
        Object obj = null;
        obj.hashCode();
        return null;
    }

    @Override
    public boolean onCreate() {
        int b2 = branchSalt + 65;
        int i = b2 % 128;
        branchState = i;
        int i2 = b2 % 2;
        int i3 = i + 45;
        branchSalt = i3 % 128;
        if ((i3 % 2 == 0 ? '(' : '9') != '(') {
            return true;
        }
        Object obj = null;
        obj.hashCode();
        return true;
    }

    /**
     * Gives no cursor for any query.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
        String[] selectionArgs, String sortOrder) {
        int b2 = branchSalt + 17;
        branchState = b2 % 128;
        if (b2 % 2 != 0) {
            int i = 43 / 0;
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int i = branchSalt;
        int i2 = i + 55;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        int i4 = i + 79;
        branchState = i4 % 128;
        if ((i4 % 2 != 0 ? '0' : 'L') != 'L') {
            int i5 = 82 / 0;
            return 0;
        }
        return 0;
    }

    /**
     * Forwards to the three-argument call and ignores authority, so both entry points answer the
     * same way.
     */
    @Override
    public Bundle call(String authority, String method, String arg, Bundle extras) {
        int b2 = branchState + 49;
        branchSalt = b2 % 128;
        int i = b2 % 2;
        Bundle bundle = call(method, arg, extras);
        int b3 = branchState + 99;
        branchSalt = b3 % 128;
        int i2 = b3 % 2;
        return bundle;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The pid goes in first, so on the init path putAll lets an extras entry named "pid"
        // replace it.
        Bundle bundle = new Bundle();
        bundle.putInt("pid", Process.myPid());
        if (("_stub_init_process_".equals(method) ? 'N' : '-') != 'N') {
            if ("_stub_preheat_process_".equals(method)) {
                bundle.putBinder("client", VirtualClientManager.getInst().asBinder());
            }
        } else {
            int b2 = branchSalt + 13;
            branchState = b2 % 128;
            if (b2 % 2 != 0) {
                VirtualClientManager.getInst().hasInit();
                Object obj = null;
                obj.hashCode();
            }
            // The ternary is 7 only when the client is already initialized. In that case an
            // "initProcess" event is reported with the package and process names from extras, or
            // empty strings when extras is null, and initialization still goes ahead below.
            if ((VirtualClientManager.getInst().hasInit() ? 7 : 14) == 7) {
                int i2 = branchState + 121;
                branchSalt = i2 % 128;
                if (i2 % 2 == 0) {
                    Object obj = null;
                    obj.hashCode();
                }
                StringBuilder sb = new StringBuilder();
                sb.append("pkg: ");
                sb.append((extras == null ? 1 : 0) != 0 ? "" : extras.getString("package_name"));
                sb.append(" processName: ");
                sb.append((extras == null ? 1 : 0) == 0 ? extras.getString("process_name") : "");
                String sb2 = sb.toString();
                EventBus.report("initProcess", sb2, null);
            }
            if (extras != null) {
                bundle.putAll(extras);
            }
            // Set after putAll, so the client binder replaces any "client" entry the caller sent.
            bundle.putBinder("client", VirtualClientManager.getInst().asBinder());
            // initClient receives the full reply bundle (pid, the caller's extras and the client
            // binder), whether or not hasInit was already true.
            VirtualClientManager.getInst().initClient(bundle);
        }
        return bundle;
    }
}
