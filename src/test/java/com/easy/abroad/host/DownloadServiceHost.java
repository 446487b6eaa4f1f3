package com.easy.abroad.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadProperties;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part that Android does and Robolectric does not: a bindService call gets the binder of the manifest's
 * service. Here that is FileDownloader's FileDownloadService (the one its settings pick), created once per test's
 * application, so that the app's downloads through FileDownloader reach their service.
 * The service and the app share one JVM here, so one MessageSnapshotFlow: a created service points it at its own
 * handler, which passes the downloads' news only to the clients bound to that service. The flow is pointed back at
 * the app's gate, as the app's own process would have it; else, once FileDownloader has started a download (its
 * launcher sets the gate once per JVM) and stays bound to an earlier test's service, a later test's downloads never
 * report back.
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
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }
}
