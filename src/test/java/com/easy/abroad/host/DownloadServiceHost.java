package com.easy.abroad.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadProperties;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part that Android does and Robolectric does not: a bindService call gets the binder of the manifest's
 * service. Here that is FileDownloader's FileDownloadService (the one its settings pick), created once per test's
 * application, so that the app's downloads through FileDownloader reach their service.
 */
public final class DownloadServiceHost {
    private DownloadServiceHost() {
    }

    public static void connect() {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadHelper.holdContext(app);
        Class<? extends Service> type = FileDownloadProperties.getImpl().processNonSeparate
                ? FileDownloadService.SharedMainProcessService.class : FileDownloadService.SeparateProcessService.class;
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(intent));
    }
}
