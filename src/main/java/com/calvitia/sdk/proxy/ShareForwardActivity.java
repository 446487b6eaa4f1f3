package com.calvitia.sdk.proxy;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.hook.ActivityManagerProxy;
import com.calvitia.sdk.hook.PackageManagerClient;
import com.calvitia.sdk.logger.Logger;

public class ShareForwardActivity extends Activity {
    public static int checkUriFlags(Context context, Uri uri) {
        int flags = 0;
        if (context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                == PackageManager.PERMISSION_GRANTED) {
            flags |= Intent.FLAG_GRANT_READ_URI_PERMISSION;
        }
        if (context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                == PackageManager.PERMISSION_GRANTED) {
            flags |= Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        }
        if (context.checkCallingOrSelfUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
                == PackageManager.PERMISSION_GRANTED) {
            flags |= Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;
        }
        return flags;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();

            ComponentName component = intent.getComponent();
            intent.setPackage(PackageManagerClient.getInstance().getPackageNameForReferrer(component.getPackageName()));
            intent.setComponent(null);

            Uri data = intent.getData();
            if (data != null) {
                grantUriPermission(AppContext.getPackageName(), data, checkUriFlags(this, data));
            }

            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                for (int i = 0, j = clipData.getItemCount(); i < j; i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null) {
                        grantUriPermission(AppContext.getPackageName(), uri, checkUriFlags(this, uri));
                    }
                }
            }

            ActivityManagerProxy.getInstance().resolveIntent(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
        finish();
    }
}
