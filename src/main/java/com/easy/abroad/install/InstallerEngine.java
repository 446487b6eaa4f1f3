package com.easy.abroad.install;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.easy.abroad.install.base.InstallTask;
import com.easy.abroad.install.model.ILocationManager2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Installs APKs on the device itself (not in the sandbox) through the system PackageInstaller.
 * Archives are unpacked first; all APKs of one task go into one session, so a base APK and its
 * splits install together. Tasks run one after another.
 */
public final class InstallerEngine {
    private static final String TAG = "InstallerEngine";
    private static final String ACTION_RESULT = "com.easy.abroad.install.RESULT";

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean receiverRegistered;

    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (confirm != null) {
                    confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(confirm);
                }
                return;
            }
            boolean silent = intent.getBooleanExtra("silent", true);
            Log.i(TAG, "install result " + status + " " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
            if (!silent) {
                ToastUtils.showShort(status == PackageInstaller.STATUS_SUCCESS ? "安装完成" : "安装失败");
            }
        }
    };

    private InstallerEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InstallerEngine create(Context context) {
        return new InstallerEngine(context);
    }

    public InstallTask createTask(int id, InstallTask task) {
        task.id = id;
        return task;
    }

    public void install(InstallTask task) {
        registerReceiver();
        if (task.appInfo.showDialog) {
            ToastUtils.showShort("正在安装...");
        }
        executor.execute(() -> {
            File workDir = new File(context.getCacheDir(), "install_" + System.nanoTime());
            try {
                List<File> apks = collectApks(task.appInfo, workDir);
                if (apks.isEmpty()) {
                    Log.w(TAG, "nothing to install");
                    return;
                }
                if (task.appInfo.checkSignature && !sameSignatures(apks)) {
                    Log.w(TAG, "signatures differ, not installed");
                    if (!task.appInfo.silent) ToastUtils.showShort("安装包签名不一致");
                    return;
                }
                commit(apks, task);
            } catch (Exception e) {
                Log.e(TAG, "install failed", e);
            } finally {
                IoUtils.deleteRecursively(workDir);
            }
        });
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private synchronized void registerReceiver() {
        if (receiverRegistered) return;
        IntentFilter filter = new IntentFilter(ACTION_RESULT);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(resultReceiver, filter);
        }
        receiverRegistered = true;
    }

    private static List<File> collectApks(ILocationManager2 info, File workDir) throws Exception {
        List<File> apks = new ArrayList<>();
        for (File file : info.files) {
            if ("apk".equals(FileExtensionUtils.getFileExtension(file.getName()))) apks.add(file);
        }
        if (info.zipFile != null) {
            if (!workDir.exists() && !workDir.mkdirs()) throw new IllegalStateException("no dir " + workDir);
            try (ZipFile zip = new ZipFile(info.zipFile)) {
                for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                    String name = new File(entry.getName()).getName();
                    if (entry.isDirectory() || !name.toLowerCase(Locale.ROOT).endsWith(".apk")) continue;
                    File out = new File(workDir, name);
                    try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                        IoUtils.copy(in, os);
                    }
                    apks.add(out);
                }
            }
        }
        return apks;
    }

    @SuppressWarnings("deprecation")
    private boolean sameSignatures(List<File> apks) {
        PackageManager pm = context.getPackageManager();
        Signature[] first = null;
        for (File apk : apks) {
            PackageInfo info = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (info == null || info.signatures == null) return false;
            if (first == null) {
                first = info.signatures;
            } else if (!Arrays.equals(first, info.signatures)) {
                return false;
            }
        }
        return true;
    }

    private void commit(List<File> apks, InstallTask task) throws Exception {
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params =
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        int sessionId = installer.createSession(params);
        try (PackageInstaller.Session session = installer.openSession(sessionId)) {
            for (File apk : apks) {
                try (InputStream in = new FileInputStream(apk);
                     OutputStream out = session.openWrite(apk.getName(), 0, apk.length())) {
                    IoUtils.copy(in, out);
                    session.fsync(out);
                }
            }
            Intent result = new Intent(ACTION_RESULT).setPackage(context.getPackageName())
                    .putExtra("silent", task.appInfo.silent);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
            PendingIntent pending = PendingIntent.getBroadcast(context, task.id * 1000 + sessionId % 1000, result, flags);
            session.commit(pending.getIntentSender());
        }
    }
}
