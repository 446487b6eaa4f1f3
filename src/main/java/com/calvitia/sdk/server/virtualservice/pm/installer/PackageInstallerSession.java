/*
 * Runs one package-install session of the virtual package manager: clients open it, stream APK
 * bytes into a staging directory through SessionWriter sockets, may mark splits for removal, and
 * then commit. Committing seals this session and any child sessions of a multi-package parent,
 * builds a result observer and posts a message to the handler, whose callback runs commitAll on
 * the looper thread while holding the session lock. Installation scans the staged files, renames
 * them to base.apk or split_<name>.apk, and passes either the staging directory or the single base
 * APK to PackageManagerService.installPackage. It then destroys the session and reports the result
 * to the observer and the SessionListener. The lock guards the prepared and sealed flags, the
 * writer list and the progress values, while openCount decides whether listeners see the session
 * as active.
 */
package com.calvitia.sdk.server.virtualservice.pm.installer;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.Checksum;
import android.content.pm.DataLoaderParams;
import android.content.pm.DataLoaderParamsParcel;
import android.content.pm.IOnChecksumsReadyListener;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.StorageRegistry;
import com.calvitia.sdk.hook.FileNameMatcher;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.NewInstallConfig;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;
import com.calvitia.sdk.utils.ArrayUtils;
import com.calvitia.sdk.utils.DeviceUtils;
import com.calvitia.sdk.utils.io.FileUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class PackageInstallerSession extends IPackageInstallerSession.Stub {
    /**
     * Result codes stored by notifyFinished and sent to the observer; only INSTALL_SUCCEEDED
     * counts as success, both for onSessionFinished and for a multi-package parent checking each
     * child's returnCode.
     */
    public static final int INSTALL_FAILED_ABORTED = -115;
    public static final int INSTALL_FAILED_INTERNAL_ERROR = -110;
    public static final int INSTALL_FAILED_INVALID_APK = -2;
    public static final int INSTALL_SUCCEEDED = 1;
    /**
     * Suffix of the split removal markers that createRemovedMarker writes; both filters below test
     * the same literal.
     */
    public static final String REMOVED_SUFFIX = ".removed";
    /**
     * Name of the metadata file in the staging directory; before installing, migrateAppMetadata
     * moves it to <volumeUuid>/<sessionId>-app.metadata next to the staging directory.
     */
    public static final String APP_METADATA_NAME = "app.metadata";
    /**
     * commitCallback treats every message the same way, and both commit and handlePermissionResult
     * post the value 0.
     */
    public static final int MSG_COMMIT = 0;

    // Accepts staged package files; skips directories, removal markers and matched files.
    public static final FileFilter stagedApkFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return false;
            }
            // A marker such as config.removed, written by removeSplit("config"), must never be
            // parsed as an APK.
            if (file.getName().endsWith(".removed")) {
                return false;
            }
            if (FileNameMatcher.matchesFile(file)) {
                return false;
            }
            return true;
        }
    };

    // Accepts split removal markers only.
    public static final FileFilter stagedFileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return false;
            }
            if (!file.getName().endsWith(".removed")) {
                return false;
            }
            return true;
        }
    };

    /**
     * Counts open() calls minus close() calls, plus one for each sealAndCommit; going from 0 to 1
     * and back to 0 triggers onSessionActiveChanged, and generateInfo reports the session active
     * while the count is above zero.
     */
    public final AtomicInteger openCount = new AtomicInteger();
    public final PackageInstallerService.SessionListener sessionCallback;
    public final int sessionId;
    public final Context context;
    public String packageName;
    public final Handler handler;
    public final String installerPackageName;
    public final int userId;
    public final int callingUid;
    public final Object lock = new Object();
    public final SessionParams sessionParams;
    /**
     * Directory given by the session provider; stageDir is only a lazily set copy of it.
     */
    public final File stagingDirectory;
    public SessionProvider sessionManager;
    public File stageDir;
    /**
     * clientProgress is the client's share in the range 0..1, and installProgress is set by this
     * class during install; updateProgress weights them 80/20 into combinedProgress.
     */
    public float clientProgress = 0.0F;
    public float installProgress = 0.0F;
    public float combinedProgress = 0.0F;
    /**
     * Starts at -1 so that the first updateProgress call differs by at least 0.01 and therefore
     * publishes.
     */
    public float reportedProgress = -1.0F;
    public boolean prepared = false;
    /**
     * Once sealed is true, no new writers or child sessions are accepted; destroy sets it too, so
     * a destroyed session also fails assertWritable.
     */
    public boolean sealed = false;
    public boolean closed = false;
    public boolean destroyed = false;
    public boolean committed = false;
    /**
     * Set when installStagedPackages starts; after that, abandon does nothing.
     */
    public boolean installing = false;
    /**
     * Every writer opened by openWriteFd; sealAndCommit refuses to seal while any of them is still
     * open, and destroy force-closes all of them.
     */
    public ArrayList<SessionWriter> openWriters = new ArrayList<>();
    /**
     * Staged APKs after renaming; more than one entry means the whole staging directory is
     * installed rather than just base.apk.
     */
    public final List<File> stagedFiles = new ArrayList<>();
    public final List<File> pendingFiles = new ArrayList<>();
    public File baseApkFile;
    /**
     * Set by notifyFinished; a multi-package parent reads it from each child after that child's
     * install.
     */
    public int returnCode;
    public String statusMessage;
    public IPackageInstallObserver2 observer;
    /**
     * Only the keys matter (child session ids); recordChildSession stores 0 as each value.
     */
    public SparseIntArray childSessionIds = new SparseIntArray();
    /**
     * -1 means no parent; any other value makes this a child, which commit refuses to run
     * directly.
     */
    public int parentSessionId;
    public int packageVersionCode;
    /**
     * Runs on the handler's looper thread; any exception from commitAll destroys the session and
     * reports INSTALL_FAILED_INTERNAL_ERROR with the message of each cause in the chain.
     */
    public final Handler.Callback commitCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            synchronized (lock) {
                try {
                    commitAll();
                } catch (Exception e) {
                    String completeMessage = getCompleteMessage(e);
                    Logger.error("commit session[" + sessionId + "] failed: " + completeMessage);
                    destroy();
                    notifyFinished(INSTALL_FAILED_INTERNAL_ERROR, completeMessage, null);
                }
            }
            return true;
        }
    };

    /**
     * Carries the install result code that a scan or install failure should report.
     */
    public class InstallException extends Exception {
        public final int errorCode;

        public InstallException(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }
    }

    /**
     * A name is valid only if sanitizeName returns it unchanged; null, empty, "." and ".." fail,
     * because they become "(invalid filename)" or are rejected.
     */
    public static boolean isValidName(String name) {
        if (name == null) {
            return false;
        }
        return sanitizeName(name).equals(name);
    }

    /**
     * Joins the messages of an exception and each of its causes with ": "; for example, outer
     * "copy failed" with cause "disk full" gives "copy failed: disk full", and a null message
     * appears as "null".
     */
    public static String getCompleteMessage(Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append(th.getMessage());
        while (true) {
            th = th.getCause();
            if (th == null) {
                return sb.toString();
            }
            sb.append(": ");
            sb.append(th.getMessage());
        }
    }

    /**
     * The handler is bound to the given looper with commitCallback, so posted commit messages run
     * on that looper's thread.
     */
    public PackageInstallerSession(PackageInstallerService.SessionListener sessionCallback, Context context, Looper looper, String installerPackageName, int sessionId, int userId, int callingUid, SessionParams params, File stageDir, SessionProvider sessionManager) {
        this.sessionCallback = sessionCallback;
        this.context = context;
        this.handler = new Handler(looper, this.commitCallback);
        this.installerPackageName = installerPackageName;
        this.sessionId = sessionId;
        this.userId = userId;
        this.callingUid = callingUid;
        this.packageName = params.appPackageName;
        this.sessionParams = params;
        this.stagingDirectory = stageDir;
        this.sessionManager = sessionManager;
        this.parentSessionId = -1;
    }

    // Shortens the text from the middle until its UTF-8 form fits into maxBytes.
    public static void truncateToBytes(StringBuilder sb, int maxBytes) {
        // Example: 300 ASCII characters with maxBytes 255 become 252 characters by deleting from
        // the middle, and inserting "..." brings the total to exactly 255 bytes.
        byte[] bytes = sb.toString().getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxBytes) {
            int limit = maxBytes - 3;
            while (bytes.length > limit) {
                sb.deleteCharAt(sb.length() / 2);
                bytes = sb.toString().getBytes(StandardCharsets.UTF_8);
            }
            sb.insert(sb.length() / 2, "...");
        }
    }

    // Every character is treated as safe.
    public static boolean isSafeChar(char c) {
        return true;
    }

    /**
     * Produces a name of at most 255 UTF-8 bytes; characters rejected by isSafeChar would become
     * '_'.
     */
    public static String sanitizeName(String str) {
        if (!TextUtils.isEmpty(str) && !".".equals(str) && !"..".equals(str)) {
            StringBuilder sb = new StringBuilder(str.length());
            for (int i = 0; i < str.length(); i++) {
                char cCharAt = str.charAt(i);
                if (isSafeChar(cCharAt)) {
                    sb.append(cCharAt);
                } else {
                    sb.append('_');
                }
            }
            truncateToBytes(sb, 255);
            return sb.toString();
        }
        return "(invalid filename)";
    }

    /**
     * Example: clientProgress 1.0 and installProgress 0.5 give 0.8 + 0.1 = 0.9; each part is
     * clamped, so client values above 1 cannot push the total past 0.8.
     */
    public final void updateProgress(boolean forcePublish) {
        this.combinedProgress = clamp(this.clientProgress * 0.8F, 0.0F, 0.8F) + clamp(this.installProgress * 0.2F, 0.0F, 0.2F);
        // Without forcePublish, changes smaller than one percent are not sent to the listener, to
        // avoid flooding it.
        if (forcePublish || Math.abs(this.combinedProgress - this.reportedProgress) >= 0.01) {
            this.reportedProgress = this.combinedProgress;
            this.sessionCallback.onSessionProgressChanged(this, this.reportedProgress);
        }
    }

    public static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Sets stageDir from stagingDirectory on first use and creates the directory if it is missing;
     * returns null if no staging directory was given.
     */
    public final File getStageDir() throws IOException {
        synchronized (this.lock) {
            if (this.stageDir == null) {
                File file = this.stagingDirectory;
                if (file != null) {
                    this.stageDir = file;
                    if (!file.exists()) {
                        this.stagingDirectory.mkdirs();
                    }
                }
            }
            return this.stageDir;
        }
    }

    /**
     * Only the first concurrent open reports the session active; the first open also marks it
     * prepared, which every later read, write or commit requires.
     */
    public void open() throws IOException {
        if (this.openCount.getAndIncrement() == 0) {
            this.sessionCallback.onSessionActiveChanged(this, true);
        }
        synchronized (this.lock) {
            if (!this.prepared) {
                if (this.stagingDirectory == null) {
                    throw new IllegalArgumentException("Exactly one of stageDir or stageCid stage must be set");
                }
                this.prepared = true;
                this.sessionCallback.onSessionPrepared(this);
            }
        }
    }

    /**
     * Allows calls only on a prepared session that has not been destroyed; this does not check
     * sealing.
     */
    public final void assertOpen(String str) {
        if (!this.prepared) {
            throw new IllegalStateException(str + " before prepared");
        }
        if (this.destroyed) {
            throw new SecurityException(str + " not allowed after destruction");
        }
    }

    public final void assertNotSealed(String str) {
        if (this.sealed) {
            throw new SecurityException(str + " not allowed after sealing");
        }
    }

    /**
     * Used before reads and writes of staged files: it needs a prepared session that is not yet
     * sealed.
     */
    public final void assertWritable(String str) {
        synchronized (this.lock) {
            if (!this.prepared) {
                throw new IllegalStateException(str + " before prepared");
            }
            if (this.sealed) {
                throw new SecurityException(str + " not allowed after commit");
            }
        }
    }

    /**
     * Like assertOpen, but also rejects a session that has already been committed.
     */
    public final void assertMutable(String str) {
        assertOpen(str);
        if (this.committed) {
            throw new SecurityException(str + " not allowed after commit");
        }
    }

    /**
     * Seals on the first call and sets the client progress to complete; a second call re-publishes
     * progress and replaces the observer but does not notify onSessionSealed again.
     */
    public final boolean sealAndCommit(IntentSender intentSender, boolean z) {
        boolean wasSealed;
        synchronized (this.lock) {
            assertOpen("commit");
            wasSealed = this.sealed;
            if (!wasSealed) {
                // Sealing while a client is still streaming would install a partly written file,
                // so this throws instead.
                for (SessionWriter writer : this.openWriters) {
                    if (!writer.isClosed()) {
                        throw new SecurityException("Files still open");
                    }
                }
                this.sealed = true;
            }
            this.clientProgress = 1.0F;
            updateProgress(true);
        }
        // Keeps the session counted as active from commit until the install finishes.
        this.openCount.incrementAndGet();
        this.committed = true;
        // The observer sends install results to the caller's IntentSender; notifyFinished uses it,
        // and any result reported before commit has no observer.
        this.observer = new PackageInstallerService.CommitObserverBuilder(this.context, intentSender, this.sessionId, this.userId).build();
        if (!wasSealed) {
            this.sessionCallback.onSessionSealed(this);
        }
        return true;
    }

    /**
     * Writes an empty "<split>.removed" file with no permission bits; only its name matters,
     * because stagedFileFilter picks it up and stagedApkFilter skips it.
     */
    public final void createRemovedMarker(String str) throws IOException {
        try {
            String str2 = str + ".removed";
            if (!FileUtils.isValidFileName(str2)) {
                throw new IllegalArgumentException("Invalid marker: " + str2);
            }
            File file = new File(getStageDir(), str2);
            file.createNewFile();
            Os.chmod(file.getAbsolutePath(), 0);
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }

    /**
     * Requires a prepared, unsealed session and a valid file name inside the staging directory.
     */
    public final ParcelFileDescriptor openForRead(String str) throws IOException {
        assertWritable("openRead");
        try {
            if (!FileUtils.isValidFileName(str)) {
                throw new IllegalArgumentException("Invalid name: " + str);
            }
            FileDescriptor fd = Os.open(new File(getStageDir(), str).getAbsolutePath(), OsConstants.O_RDONLY, 0);
            try {
                // dup gives the returned ParcelFileDescriptor its own descriptor, so closing the
                // original in finally does not affect the caller.
                return ParcelFileDescriptor.dup(fd);
            } finally {
                Os.close(fd);
            }
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }

    /**
     * Gives true when the package's referrer is the host package itself, when no environment info
     * is recorded, or when the recorded dataAppDir differs from the referrer storage's data-app
     * directory; the result feeds setMutableDataAppDir.
     */
    public final boolean isDataDirMoved(String str) {
        String referrer = PackageManagerService.getDefault().getReferrer(str);
        if (TextUtils.equals(referrer, AppContext.getPackageName())) {
            return true;
        }
        EnvironmentInfo packageEnvironmentInfo = PackageManagerService.getDefault().getPackageEnvironmentInfo(str);
        if (packageEnvironmentInfo != null) {
            return !TextUtils.equals(StorageRegistry.getPackageStorage(referrer).getDataAppDir(str).getAbsolutePath(),
                    packageEnvironmentInfo.dataAppDir);
        }
        return true;
    }

    /**
     * Runs only when DeviceUtils.isAtLeastU() holds; moving app.metadata out of the staging
     * directory keeps it out of the APK listing and out of the directory that destroy deletes.
     * Failures are logged, not thrown.
     */
    public final void migrateAppMetadata() {
        if (!DeviceUtils.isAtLeastU()) {
            return;
        }
        try {
            File file = getAppMetadataFile();
            if (file != null) {
                file.renameTo(getPackageMetadataFile());
            }
        } catch (Throwable th) {
            Logger.printStackTrace(th);
        }
    }

    /**
     * Parses each staged file as a lite APK, rejects duplicate split names, renames files to their
     * canonical names and records the base APK; any parse failure ends the scan with
     * INSTALL_FAILED_INVALID_APK.
     */
    public final void scanStagedPackages() throws InstallException {
        this.baseApkFile = null;
        this.stagedFiles.clear();
        this.pendingFiles.clear();
        // Reads the stageDir field directly, so getStageDir must already have run;
        // installStagedPackages calls it just before this.
        File[] fileArrListFiles = this.stageDir.listFiles(stagedApkFilter);
        if (ArrayUtils.isEmpty(fileArrListFiles)) {
            throw new InstallException(INSTALL_FAILED_INVALID_APK, "No packages staged");
        }
        Set<String> hashSet = new HashSet<>();
        for (File file : fileArrListFiles) {
            if (file.isDirectory()) {
                continue;
            }
            PackageParser.ApkLite apkLite;
            try {
                apkLite = PackageParser.parseApkLite(file, 256);
            } catch (PackageParser.PackageParserException e) {
                throw new InstallException(INSTALL_FAILED_INVALID_APK, e.getMessage());
            }
            String splitName;
            String apkPackageName;
            int versionCode;
            try {
                splitName = apkLite.splitName;
                apkPackageName = apkLite.packageName;
                versionCode = apkLite.versionCode;
            } catch (Exception e) {
                throw new InstallException(INSTALL_FAILED_INVALID_APK, e.getMessage());
            }
            // The base APK counts as split null, so two base APKs fail with "split[null] has
            // defined twice".
            if (!hashSet.add(splitName)) {
                throw new InstallException(INSTALL_FAILED_INVALID_APK, String.format("split[%s] has defined twice", splitName));
            }
            // If the session params gave no package name, the first parsed APK supplies both the
            // name and the version code.
            if (this.packageName == null) {
                this.packageName = apkPackageName;
                this.packageVersionCode = versionCode;
            }
            // Example: a split named config is stored as split_config.apk, and the base is stored
            // as base.apk.
            String targetName = splitName == null ? "base.apk" : "split_" + splitName + ".apk";
            if (!isValidName(targetName)) {
                break;
            }
            File file2 = new File(this.stageDir, targetName);
            if (!file.equals(file2)) {
                file.renameTo(file2);
            }
            if (splitName == null) {
                this.baseApkFile = file2;
            }
            this.stagedFiles.add(file2);
        }
        // In mode 1, a base APK must be present among the staged files.
        if (this.sessionParams.mode == 1) {
            if (this.baseApkFile == null) {
                throw new InstallException(INSTALL_FAILED_INVALID_APK, "base package required");
            }
        }
    }

    /**
     * Must run after sealing; it moves metadata aside, scans, installs, then destroys the session
     * and notifies, in that order.
     */
    public final void installStagedPackages() throws InstallException {
        if (this.destroyed) {
            throw new InstallException(INSTALL_FAILED_INTERNAL_ERROR, "Session destroyed");
        }
        if (!this.sealed) {
            throw new InstallException(INSTALL_FAILED_INTERNAL_ERROR, "Session not sealed");
        }
        migrateAppMetadata();
        try {
            getStageDir();
        } catch (IOException e) {
            Logger.printStackTrace(e);
        }
        scanStagedPackages();
        // An install progress of 0.5 adds 0.1, so a fully uploaded session reports 0.9 while the
        // package manager works.
        this.installing = true;
        this.installProgress = 0.5F;
        updateProgress(true);
        NewInstallConfig newInstallConfigBuild = new NewInstallConfig.Builder().setIgnorePackageList(false).setMutableDataAppDir(isDataDirMoved(this.packageName)).setSessionParams(this.sessionParams).setInstallerPackageName(this.installerPackageName).build();
        boolean succeed;
        // Without a base APK the whole staging directory is installed; with a base plus splits it
        // is also the directory; a lone base.apk is installed as that single file.
        if (this.baseApkFile == null) {
            succeed = PackageManagerService.getDefault().installPackage(this.stagingDirectory.getPath(), newInstallConfigBuild, null).isSucceed();
        } else {
            File file = this.stagedFiles.size() > 1 ? this.stagingDirectory : this.baseApkFile;
            succeed = PackageManagerService.getDefault().installPackage(file.getPath(), newInstallConfigBuild, null).isSucceed();
        }
        // The staging files are deleted before listeners hear the result; a failed install reports
        // INSTALL_FAILED_ABORTED with no message.
        destroy();
        notifyFinished(succeed ? INSTALL_SUCCEEDED : INSTALL_FAILED_ABORTED, null, null);
    }

    /**
     * Resolves each recorded child id through the session provider, in ascending id order; returns
     * null for a session that is not multi-package.
     */
    public final List<PackageInstallerSession> getChildSessions() throws RemoteException {
        if (isMultiPackage()) {
            int[] childSessionIds = getChildSessionIds();
            List<PackageInstallerSession> arrayList = new ArrayList<>(childSessionIds.length);
            for (int childSessionId : childSessionIds) {
                arrayList.add(this.sessionManager.getSession(childSessionId));
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Marks the session sealed and destroyed and forces open writers closed under the lock; the
     * staging directory is deleted afterwards unless the configuration keeps package session
     * caches.
     */
    public final void destroy() {
        synchronized (this.lock) {
            this.sealed = true;
            this.destroyed = true;
            for (SessionWriter writer : this.openWriters) {
                writer.forceClose();
            }
        }
        if (!ConfigurationManager.getDefault().getConfiguration().isKeepPackageSessionCache()) {
            FileUtils.deleteDir(this.stagingDirectory);
        }
    }

    /**
     * Returns null when the client never wrote app.metadata.
     */
    public final File getAppMetadataFile() throws IOException {
        File file = new File(getStageDir(), APP_METADATA_NAME);
        if (!file.exists()) {
            file = null;
        }
        return file;
    }

    /**
     * Builds the metadata path beside the staging directory and creates its parent folder;
     * renaming into it needs that folder to exist.
     */
    public final File getPackageMetadataFile() throws IOException {
        File file = new File(getStageDir().getParentFile(), this.sessionParams.volumeUuid + File.separator + this.sessionId + "-" + APP_METADATA_NAME);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    public void recordChildSession(int i) {
        this.childSessionIds.put(i, 0);
    }

    /**
     * A parent can be set only while none is set, or cleared with -1; setting a second, different
     * parent throws.
     */
    public void setParentSessionId(int i) {
        synchronized (this.lock) {
            if (i != -1 && this.parentSessionId != -1) {
                throw new IllegalStateException("The parent of " + this.sessionId + " is alreadyset to " + this.parentSessionId);
            }
            this.parentSessionId = i;
        }
    }

    /**
     * Takes a snapshot under the lock, so the flags and progress come from one moment;
     * resolvedBaseCodePath stays null until a scan finds base.apk.
     */
    public SessionInfo generateInfo() {
        SessionInfo sessionInfo = new SessionInfo();
        synchronized (this.lock) {
            sessionInfo.sessionId = this.sessionId;
            sessionInfo.installerPackageName = this.installerPackageName;
            File file = this.baseApkFile;
            sessionInfo.resolvedBaseCodePath = file != null ? file.getAbsolutePath() : null;
            sessionInfo.progress = this.combinedProgress;
            sessionInfo.sealed = this.sealed;
            sessionInfo.active = this.openCount.get() > 0;
            SessionParams params = this.sessionParams;
            sessionInfo.mode = params.mode;
            sessionInfo.sizeBytes = params.sizeBytes;
            sessionInfo.appPackageName = params.appPackageName;
            sessionInfo.appIcon = params.appIcon;
            sessionInfo.appLabel = params.appLabel;
            sessionInfo.parentSessionId = this.parentSessionId;
            sessionInfo.isStaged = params.isStaged;
            sessionInfo.isMultiPackage = params.isMultiPackage;
            sessionInfo.isCommitted = this.committed;
            return sessionInfo;
        }
    }

    /**
     * Accepting posts the same commit message as commit; rejecting destroys the session and
     * reports INSTALL_FAILED_ABORTED.
     */
    public void handlePermissionResult(boolean accepted) {
        if (!this.sealed) {
            throw new SecurityException("Must be sealed to accept permissions");
        }
        if (accepted) {
            this.handler.obtainMessage(0).sendToTarget();
        } else {
            destroy();
            notifyFinished(INSTALL_FAILED_ABORTED, "User rejected permissions", null);
        }
    }

    /**
     * Lists all files in the staging directory, including markers and metadata; allowed only
     * before sealing.
     */
    @Override
    public String[] getNames() throws RemoteException {
        assertWritable("getNames");
        try {
            return getStageDir().list();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Child sessions are resolved before taking the lock; each child installs and notifies on its
     * own, and the parent reports success only if every child's returnCode is INSTALL_SUCCEEDED.
     */
    public final void commitAll() throws Exception {
        try {
            List<PackageInstallerSession> childSessions = getChildSessions();
            synchronized (this.lock) {
                if (isMultiPackage()) {
                    int code = INSTALL_SUCCEEDED;
                    for (PackageInstallerSession childSession : childSessions) {
                        childSession.installStagedPackages();
                        if (childSession.returnCode != INSTALL_SUCCEEDED) {
                            code = INSTALL_FAILED_ABORTED;
                        }
                    }
                    destroy();
                    notifyFinished(code, null, null);
                } else {
                    installStagedPackages();
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Records the result before dispatching it so that a parent can read it; an exception from the
     * observer is logged so that the SessionListener still learns the outcome.
     */
    public final void notifyFinished(int returnCode, String statusMessage, Bundle extras) {
        this.returnCode = returnCode;
        this.statusMessage = statusMessage;
        IPackageInstallObserver2 observer = this.observer;
        if (observer != null) {
            try {
                observer.onPackageInstalled(this.packageName, returnCode, statusMessage, extras);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        Logger.debug("dispatchSessionFinished " + returnCode + " " + statusMessage);
        this.sessionCallback.onSessionFinished(this, returnCode == INSTALL_SUCCEEDED);
    }

    @Override
    public boolean isMultiPackage() throws RemoteException {
        return this.sessionParams.isMultiPackage;
    }

    @Override
    public int getParentSessionId() throws RemoteException {
        return this.parentSessionId;
    }

    @Override
    public ParcelFileDescriptor openRead(String str) throws RemoteException {
        try {
            return openForRead(str);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ParcelFileDescriptor openWrite(String str, long offset, long length) throws RemoteException {
        try {
            return openWriteFd(str, offset, length);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ParcelFileDescriptor openWriteAppMetadata() throws RemoteException {
        Logger.warn("PackageInstallerSession#openWriteAppMetadata");
        try {
            // Offset 0 and length -1 skip both preallocation and seeking.
            return openWriteFd(APP_METADATA_NAME, 0L, -1L);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ParcelFileDescriptor getAppMetadataFd() throws RemoteException {
        Logger.warn("PackageInstallerSession#getAppMetadataFd");
        try {
            // Returns null when the file is missing or cannot be opened, for example after
            // sealing, since openForRead then throws and the exception is logged.
            return getAppMetadataFile() == null ? null : openForRead(APP_METADATA_NAME);
        } catch (Throwable th) {
            Logger.printStackTrace(th);
            return null;
        }
    }

    @Override
    public void removeAppMetadata() throws RemoteException {
        Logger.warn("PackageInstallerSession#removeAppMetadata");
        try {
            File appMetadataFile = getAppMetadataFile();
            if (appMetadataFile == null) {
                return;
            }
            appMetadataFile.delete();
        } catch (IOException e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Registers a SessionWriter under the lock before opening the file, so a concurrent
     * sealAndCommit sees it and refuses to seal; the caller gets a duplicate of the writer's
     * client socket, not the file itself.
     */
    public final ParcelFileDescriptor openWriteFd(String str, long offset, long length) throws IOException {
        SessionWriter sessionWriter;
        synchronized (this.lock) {
            assertWritable("openWrite");
            if (!FileUtils.isValidFileName(str)) {
                throw new IllegalArgumentException("Invalid name: " + str);
            }
            sessionWriter = new SessionWriter();
            this.openWriters.add(sessionWriter);
        }
        FileDescriptor fileDescriptorOpen = null;
        try {
            File file = new File(getStageDir(), str);
            // Octal modes: the metadata file gets 0640, and staged APKs get 0644.
            int mode = str.equals(APP_METADATA_NAME) ? 0640 : 0644;
            String absolutePath = file.getAbsolutePath();
            fileDescriptorOpen = Os.open(absolutePath, OsConstants.O_CREAT | OsConstants.O_WRONLY, mode);
            // A positive length reserves that many bytes from offset 0, and a positive offset then
            // positions the descriptor for resumed writes.
            if (length > 0) {
                Os.posix_fallocate(fileDescriptorOpen, 0L, length);
            }
            if (offset > 0) {
                Os.lseek(fileDescriptorOpen, offset, OsConstants.SEEK_SET);
            }
            sessionWriter.setTargetFile(fileDescriptorOpen);
            sessionWriter.start();
            return ParcelFileDescriptor.dup(sessionWriter.getClientSocket());
        } catch (ErrnoException e) {
            // On failure the file descriptor is closed and the writer is unregistered, so it
            // cannot block sealing.
            if (fileDescriptorOpen != null) {
                try {
                    Os.close(fileDescriptorOpen);
                } catch (ErrnoException ignored) {
                }
            }
            synchronized (this.lock) {
                this.openWriters.remove(sessionWriter);
            }
            throw new IOException(e);
        }
    }

    @Override
    public void setClientProgress(float f) throws RemoteException {
        synchronized (this.lock) {
            boolean z = this.clientProgress == 0.0F;
            this.clientProgress = f;
            updateProgress(z);
        }
    }

    @Override
    public void addClientProgress(float f) throws RemoteException {
        synchronized (this.lock) {
            setClientProgress(this.clientProgress + f);
        }
    }

    @Override
    public void commit(IntentSender intentSender, boolean z) throws RemoteException {
        commit(intentSender);
    }

    /**
     * Child sessions are committed only through their parent; a parent seals each recorded child
     * with the same IntentSender, so each child gets its own observer, and then posts the commit
     * message.
     */
    public void commit(IntentSender intentSender) throws RemoteException {
        if (isChildSession()) {
            throw new IllegalStateException("Session " + this.sessionId + " is a child of multi-package session " + this.parentSessionId + " and may not be committed directly.");
        }
        if (!sealAndCommit(intentSender, false)) {
            return;
        }
        if (isMultiPackage()) {
            boolean sealFailed = false;
            for (int i = this.childSessionIds.size() - 1; i >= 0; i--) {
                int childSessionId = this.childSessionIds.keyAt(i);
                if (!this.sessionManager.getSession(childSessionId).sealAndCommit(intentSender, false)) {
                    sealFailed = true;
                }
            }
            if (sealFailed) {
                return;
            }
        }
        this.handler.obtainMessage(0).sendToTarget();
    }

    @Override
    public void transfer(String str) {
    }

    @Override
    public void abandon() throws RemoteException {
        if (this.installing) {
            return;
        }
        destroy();
        notifyFinished(INSTALL_FAILED_ABORTED, "Session was abandoned", null);
    }

    @Override
    public boolean isStaged() throws RemoteException {
        return this.sessionParams.isStaged;
    }

    @Override
    public int getInstallFlags() throws RemoteException {
        return this.sessionParams.installFlags;
    }

    @Override
    public boolean isRequestUpdateOwnership() throws RemoteException {
        Logger.warn("PackageInstallerSession#isRequestUpdateOwnership empty implements ");
        return false;
    }

    @Override
    public void removeSplit(String str) throws RemoteException {
        if (TextUtils.isEmpty(this.sessionParams.appPackageName)) {
            throw new IllegalStateException("Must specify package name to remove a split");
        }
        synchronized (this.lock) {
            try {
                createRemovedMarker(str);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void requestUserPreapproval(PackageInstaller.PreapprovalDetails preapprovalDetails, IntentSender intentSender) {
        Logger.warn("PackageInstallerSession#requestUserPreapproval empty implements ");
    }

    @Override
    public void seal() throws RemoteException {
        Logger.warn("PackageInstallerSession#seal empty implements ");
    }

    @Override
    public boolean isApplicationEnabledSettingPersistent() throws RemoteException {
        Logger.warn("PackageInstallerSession#isApplicationEnabledSettingPersistent empty implements ");
        return false;
    }

    @Override
    public void stageViaHardLink(String str) throws RemoteException {
        Logger.warn("PackageInstallerSession#stageViaHardLink empty implements ");
    }

    @Override
    public void requestChecksums(String str, int i, int i2, List list, IOnChecksumsReadyListener iOnChecksumsReadyListener) throws RemoteException {
    }

    @Override
    public void setChecksums(String str, Checksum[] checksumArr, byte[] bArr) throws RemoteException {
    }

    @Override
    public DataLoaderParamsParcel getDataLoaderParams() throws RemoteException {
        DataLoaderParams dataLoaderParams = this.sessionParams.dataLoaderParams;
        if (dataLoaderParams == null) {
            return null;
        }
        return dataLoaderParams.getData();
    }

    @Override
    public void addFile(int i, String str, long j, byte[] bArr, byte[] bArr2) throws RemoteException {
        throw new IllegalStateException("Cannot add files to current installation session.");
    }

    @Override
    public void removeFile(int i, String str) throws RemoteException {
    }

    @Override
    public List<String> fetchPackageNames() throws RemoteException {
        Logger.warn("PackageInstallerSession#fetchPackageNames empty implements ");
        return null;
    }

    @Override
    public int[] getChildSessionIds() throws RemoteException {
        int[] iArr = new int[this.childSessionIds.size()];
        for (int i = 0; i < this.childSessionIds.size(); i++) {
            iArr[i] = this.childSessionIds.keyAt(i);
        }
        return iArr;
    }

    @Override
    public void addChildSessionId(int i) throws RemoteException {
        PackageInstallerSession session = this.sessionManager.getSession(i);
        if (session == null || (session.isChildSession() && session.parentSessionId != this.sessionId) || session.committed || session.destroyed) {
            throw new IllegalStateException("Unable to add child session " + i + " as it does not exist or is in an invalid state.");
        }
        synchronized (this.lock) {
            assertNotSealed("addChildSessionId");
            if (this.childSessionIds.indexOfKey(i) >= 0) {
                return;
            }
            session.setParentSessionId(this.sessionId);
            recordChildSession(i);
        }
    }

    @Override
    public void removeChildSessionId(int i) throws RemoteException {
        PackageInstallerSession session = this.sessionManager.getSession(i);
        synchronized (this.lock) {
            int iIndexOfKey = this.childSessionIds.indexOfKey(i);
            if (session != null) {
                session.setParentSessionId(-1);
            }
            if (iIndexOfKey < 0) {
                return;
            }
            this.childSessionIds.removeAt(iIndexOfKey);
        }
    }

    @Override
    public void write(String str, long j, long j2, ParcelFileDescriptor parcelFileDescriptor) throws RemoteException {
        Logger.warn("PackageInstallerSession#write empty implements ");
    }

    public final boolean isChildSession() {
        return this.parentSessionId != -1;
    }

    @Override
    public void close() throws RemoteException {
        if (this.openCount.decrementAndGet() == 0) {
            this.sessionCallback.onSessionActiveChanged(this, false);
        }
    }
}
