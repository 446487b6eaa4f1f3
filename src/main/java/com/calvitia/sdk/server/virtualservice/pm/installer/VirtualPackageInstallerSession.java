/*
 * Runs one app install session for a virtual package manager, serving the binder calls of a real
 * installer session. A client calls open() to prepare it, then writes APKs or app metadata into
 * the stage directory through piped writers, and may drop split removal markers. Commit seals the
 * session and posts a handler message, and commitAll then runs under mLock. It parses every staged
 * APK, renames each to base.apk or split_<name>.apk, and passes the file or directory to
 * VirtualPackageManager. Flags mPrepared, mSealed, mCommitted and mDestroyed enforce that order,
 * and results reach the commit observer and the SessionCallback.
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

import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.StorageDirs;
import com.calvitia.sdk.hook.FileSuffixUtils;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.NewInstallConfig;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManager;
import com.calvitia.sdk.utils.ArgUtils;
import com.calvitia.sdk.utils.DeviceUtils;
import com.calvitia.sdk.utils.io.IoUtils;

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

public class VirtualPackageInstallerSession extends IPackageInstallerSession.Stub {

    /**
     * Result codes sent to the observer and the session callback; dispatchSessionFinished treats
     * only INSTALL_SUCCEEDED as success.
     */
    public static final int INSTALL_SUCCEEDED = 1;
    public static final int INSTALL_FAILED_INVALID_APK = -2;
    public static final int INSTALL_FAILED_ABORTED = -115;
    public static final int INSTALL_FAILED_INTERNAL_ERROR = -110;

    /**
     * Staged metadata file; openWriteFd gives it mode 0640 and finalizeAppMetadata moves it out of
     * the stage directory before install.
     */
    public static final String APP_METADATA_NAME = "app.metadata";
    /**
     * Suffix of the marker files created by markSplitRemoved; both filters below use it to tell
     * markers from APKs.
     */
    public static final String REMOVED_SUFFIX = ".removed";

    public static final int DEFAULT_FLAGS = 0;

    // Staged files: no directories, no removal markers, nothing matched by FileSuffixUtils
    public static final FileFilter STAGED_APK_FILTER = new FileFilter() {
        // Whatever passes here is parsed as an APK by resolveStagedFiles, so the three rejections
        // are checked before any parsing.
        @Override
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return false;
            }
            if (file.getName().endsWith(VirtualPackageInstallerSession.REMOVED_SUFFIX)) {
                return false;
            }
            if (FileSuffixUtils.fileMatchesSuffix(file)) {
                return false;
            }
            return true;
        }
    };

    // Split removal markers
    public static final FileFilter REMOVED_MARKER_FILTER = new FileFilter() {
        @Override
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return false;
            }
            // Any regular file whose name ends with the suffix counts, including one named just
            // ".removed".
            return file.getName().endsWith(VirtualPackageInstallerSession.REMOVED_SUFFIX);
        }
    };

    /**
     * Raised by open() and commitSession, lowered by close(); the callback hears active=true on
     * the first rise from 0 and active=false when close() brings it back to exactly 0.
     */
    public final AtomicInteger mActiveCount = new AtomicInteger();
    /**
     * Guards the lifecycle flags, the writer list, the child map and progress; the commit handler
     * holds it for the whole install.
     */
    public final Object mLock = new Object();
    public final String mInstallerPackageName;
    public final int mSessionId;
    public final int mUserId;
    public final int mOwnerUid;
    public final SessionParams mParams;
    /**
     * Where client files are written; releaseSession deletes it unless the configuration keeps
     * package session caches.
     */
    public final File mStageDir;
    public final Context mContext;

    /**
     * Built with mCommitCallback, so every message posted here, whatever its what value, runs a
     * commit on the looper's thread.
     */
    public final Handler mHandler;
    public final VirtualPackageInstallerService.SessionCallback mSessionCallback;
    /**
     * Set by commitSession; before that, dispatchSessionFinished reaches only the session
     * callback.
     */
    public IPackageInstallObserver2 mObserver;

    /**
     * Client progress supplies up to 0.8 and internal progress up to 0.2 of mProgress;
     * mReportedProgress starts at -1 so the first dispatch always differs by at least 0.01 and
     * publishes.
     */
    public float mClientProgress = 0f;
    public float mInternalProgress = 0f;
    public float mProgress = 0f;
    public float mReportedProgress = -1f;

    /**
     * open() sets mPrepared; commitSession and releaseSession set mSealed; releaseSession sets
     * mDestroyed; installStagedPackages sets mInstalling, after which abandon() does nothing.
     */
    public boolean mPrepared = false;
    public boolean mSealed = false;
    public boolean mReserved = false;
    public boolean mDestroyed = false;
    public boolean mCommitted = false;
    public boolean mInstalling = false;
    /**
     * Every writer from openWriteFd; commitSession refuses to seal while one is open and
     * releaseSession force-closes them all.
     */
    public ArrayList<StagedFileWriter> mOpenWriters = new ArrayList<>();

    /**
     * Last result recorded by dispatchSessionFinished; commitAll reads a child's code after
     * installing it.
     */
    public int mReturnCode;
    public String mReturnMessage;

    /**
     * Set lazily by getStageDir; resolveStagedFiles reads it directly, so getStageDir must run
     * first, as installStagedPackages does.
     */
    public File mResolvedStageDir;

    /**
     * The renamed base.apk, or null when no base was staged; mStagedFiles holds every renamed APK,
     * base included.
     */
    public File mBaseApkFile;
    public final List<File> mStagedFiles = new ArrayList<>();
    public final List<File> mSecondaryFiles = new ArrayList<>();

    /**
     * Seeded from the session params and filled from the first parsed APK only when the params
     * gave none.
     */
    public String mPackageName;
    public int mVersionCode;
    /**
     * -1 means no parent; mChildSessions keys are child session ids and its values are always 0.
     */
    public int mParentSessionId;
    public SparseIntArray mChildSessions = new SparseIntArray();

    /**
     * Resolves session ids to sessions for child lookups and commits.
     */
    public SessionProvider mSessionProvider;

    /**
     * Runs the whole commit under the session lock. Any exception, including a SessionException,
     * is logged, releases the session and reports INSTALL_FAILED_INTERNAL_ERROR with the joined
     * cause messages; the SessionException's own code is not used on this path.
     */
    public final Handler.Callback mCommitCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            synchronized (getLock(VirtualPackageInstallerSession.this)) {
                try {
                    runCommit(VirtualPackageInstallerSession.this);
                } catch (Exception e) {
                    final String msg2 = getCompleteMessage(e);
                    Logger.error("commit session[" + mSessionId + "] failed: " + msg2);
                    cleanupAfterFailure(VirtualPackageInstallerSession.this);
                    reportSessionFinished(VirtualPackageInstallerSession.this, INSTALL_FAILED_INTERNAL_ERROR, msg2, null);
                }
            }
            // Returning true marks the message handled so the Handler does nothing more with it.
            return true;
        }
    };

    public static void cleanupAfterFailure(VirtualPackageInstallerSession sess) {
        sess.releaseSession();
    }

    /**
     * A name is valid only if sanitizing leaves it unchanged: "base.apk" passes, while "a/b.apk"
     * (becomes "a_b.apk"), "", "." and ".." fail.
     */
    public static boolean isValidFileName(String str) {
        if (str == null) {
            return false;
        }
        return sanitizeFileName(str).equals(str);
    }

    public static Object getLock(VirtualPackageInstallerSession sess) {
        return sess.mLock;
    }

    /**
     * Joins the messages down the cause chain with ": ", for example "open failed: EACCES"; a null
     * message shows as "null".
     */
    public static String getCompleteMessage(Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append(th.getMessage());

        Throwable cause = th.getCause();
        while (cause != null) {
            sb.append(": ");
            sb.append(cause.getMessage());
            cause = cause.getCause();
        }
        return sb.toString();
    }

    public static void runCommit(VirtualPackageInstallerSession self) throws Exception {
        self.commitAll();
    }

    // Trims the middle of the text until its UTF-8 form fits maxBytes, marking the cut with "..."
    public static void truncateToBytes(StringBuilder sb, int maxBytes) {
        // Each pass deletes the middle character and re-encodes; stopping at maxBytes-3 leaves
        // room for the 3-byte "...". For 300 ASCII chars and a limit of 255, 48 chars go, giving
        // 252 plus "..." = 255.
        byte[] bytes = sb.toString().getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxBytes) {
            int trimLength = maxBytes - 3;
            while (bytes.length > trimLength) {
                sb.deleteCharAt(sb.length() / 2);
                bytes = sb.toString().getBytes(StandardCharsets.UTF_8);
            }
            sb.insert(sb.length() / 2, "...");
        }
    }

    public static void reportSessionFinished(VirtualPackageInstallerSession session, int returnCode, String message, Bundle extras) {
        session.dispatchSessionFinished(returnCode, message, extras);
    }

    /**
     * Replaces every NUL or '/' with '_', maps empty, "." and ".." to a fixed placeholder, and
     * caps the result at 255 UTF-8 bytes.
     */
    public static String sanitizeFileName(String str) {
        if (TextUtils.isEmpty(str) || ".".equals(str) || "..".equals(str)) {
            return "(invalid filename)";
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (isSafeFileNameChar(charAt)) {
                sb.append(charAt);
            } else {
                sb.append('_');
            }
        }
        truncateToBytes(sb, 255);
        return sb.toString();
    }

    /**
     * The session starts unprepared; open() must run before any write or commit, and the parent id
     * starts as -1.
     */
    public VirtualPackageInstallerSession(VirtualPackageInstallerService.SessionCallback sessionCallback, Context context, Looper looper, String installerPackageName, int sessionId, int userId, int ownerUid, SessionParams sessionParams, File stageDir, SessionProvider sessionProvider) {
        this.mSessionCallback = sessionCallback;
        this.mContext = context;
        this.mHandler = new Handler(looper, this.mCommitCallback);
        this.mInstallerPackageName = installerPackageName;
        this.mSessionId = sessionId;
        this.mUserId = userId;
        this.mOwnerUid = ownerUid;
        this.mPackageName = sessionParams.appPackageName;
        this.mParams = sessionParams;
        this.mStageDir = stageDir;
        this.mSessionProvider = sessionProvider;
        this.mParentSessionId = -1;
    }

    /**
     * Does nothing on devices without app metadata support. Moving the file before
     * resolveStagedFiles keeps it out of the APK scan, and any error is only logged.
     */
    public final void finalizeAppMetadata() {
        if (!DeviceUtils.isAppMetadataSupported()) {
            return;
        }
        try {
            File appMetadataFile = findAppMetadataFile();
            if (appMetadataFile != null) {
                appMetadataFile.renameTo(getFinalMetadataFile());
            }
        } catch (Throwable e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * The path sits beside the stage directory under the volume UUID; with stage dir /d/s7, a null
     * volumeUuid and session 7, Java string concatenation gives /d/null/7-app.metadata. Missing
     * parent directories are created.
     */
    public final File getFinalMetadataFile() throws IOException {
        File stageDir = getStageDir();
        File file = new File(stageDir.getParentFile(), this.mParams.volumeUuid + File.separator + this.mSessionId + "-app.metadata");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    /**
     * Resolves once under the lock and creates the directory if it is missing; returns null when
     * the session was built without a stage directory.
     */
    public final File getStageDir() throws IOException {
        synchronized (this.mLock) {
            if (this.mResolvedStageDir == null) {
                File stageDir = this.mStageDir;
                if (stageDir != null) {
                    this.mResolvedStageDir = stageDir;
                    if (!stageDir.exists()) {
                        this.mStageDir.mkdirs();
                    }
                }
            }
            return this.mResolvedStageDir;
        }
    }

    /**
     * Split "config.hdpi" becomes an empty file "config.hdpi.removed" with permission bits 0;
     * createNewFile leaves an existing marker alone, and errno failures surface as IOException.
     */
    public final void markSplitRemoved(String splitName) throws IOException {
        try {
            String markerName = splitName + REMOVED_SUFFIX;
            if (!IoUtils.isValidExtFileName(markerName)) {
                throw new IllegalArgumentException("Invalid marker: " + markerName);
            }
            File file = new File(getStageDir(), markerName);
            file.createNewFile();
            Os.chmod(file.getAbsolutePath(), 0);
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }

    public final File findAppMetadataFile() throws IOException {
        File file = new File(getStageDir(), "app.metadata");
        return !file.exists() ? null : file;
    }

    /**
     * Also requires the session to be prepared and not destroyed, through assertPrepared.
     */
    public final void assertNotCommitted(String str) {
        assertPrepared(str);
        if (this.mCommitted) {
            throw new SecurityException(str + " not allowed after commit");
        }
    }

    public final boolean hasParentSessionId() {
        return this.mParentSessionId != -1;
    }

    /**
     * True when the package's referrer is the host package, when it has no environment info, or
     * when its recorded data-app dir differs from the one derived from the referrer; the result
     * sets setMutableDataAppDir.
     */
    public final boolean hasForeignDataDir(String packageName) {
        String referrer = VirtualPackageManager.getDefault().getReferrer(packageName);
        if (TextUtils.equals(referrer, ContextHolder.getHostPackageName())) {
            return true;
        }
        EnvironmentInfo packageEnvironmentInfo = VirtualPackageManager.getDefault().getPackageEnvironmentInfo(packageName);
        if (packageEnvironmentInfo == null) {
            return true;
        }
        return !TextUtils.equals(StorageDirs.getDataDir(referrer).getDataAppDir(packageName).getAbsolutePath(), packageEnvironmentInfo.dataAppDir);
    }

    /**
     * Sealing and destroying under the lock makes later writes and commits fail before the
     * directory is deleted outside the lock. Success, failure, abandon and rejected permissions
     * all call this.
     */
    public final void releaseSession() {
        synchronized (this.mLock) {
            this.mSealed = true;
            this.mDestroyed = true;
            for (StagedFileWriter writer : this.mOpenWriters) {
                writer.forceClose();
            }
        }
        if (!ConfigurationManager.getDefault().getConfiguration().isKeepPackageSessionCache()) {
            IoUtils.deleteDir(this.mStageDir);
        }
    }

    public final void assertPrepared(String str) {
        if (!this.mPrepared) {
            throw new IllegalStateException(str + " before prepared");
        }
        if (this.mDestroyed) {
            throw new SecurityException(str + " not allowed after destruction");
        }
    }

    /**
     * Returns null for a single-package session; otherwise the sessions looked up by id, in key
     * order.
     */
    public final List<VirtualPackageInstallerSession> getChildSessions() throws RemoteException {
        if (!isMultiPackage()) {
            return null;
        }
        int[] childSessionIds = getChildSessionIds();
        List<VirtualPackageInstallerSession> childSessions = new ArrayList<>(childSessionIds.length);
        for (int childSessionId : childSessionIds) {
            childSessions.add(this.mSessionProvider.getSession(childSessionId));
        }
        return childSessions;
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
     * Example: client 0.5 and internal 0.5 give 0.4 + 0.1 = 0.5. Changes under 0.01 are held back
     * unless forcePublish is set.
     */
    public final void dispatchProgress(boolean forcePublish) {
        this.mProgress = clamp(mClientProgress * 0.8F, 0.0F, 0.8F) + clamp(this.mInternalProgress * 0.2F, 0.0F, 0.2F);

        if (forcePublish || Math.abs(this.mProgress - this.mReportedProgress) >= 0.01) {
            float progress = this.mReportedProgress = this.mProgress;
            this.mSessionCallback.onSessionProgressChanged(this, progress);
        }
    }

    /**
     * Needs a sealed, undestroyed session. Metadata is moved out and the stage dir resolved before
     * the scan, because resolveStagedFiles reads mResolvedStageDir. Failures in the scan throw
     * SessionException before anything is installed.
     */
    public final void installStagedPackages() throws SessionException {
        if (this.mDestroyed) {
            throw new SessionException(INSTALL_FAILED_INTERNAL_ERROR, "Session destroyed");
        }
        if (!this.mSealed) {
            throw new SessionException(INSTALL_FAILED_INTERNAL_ERROR, "Session not sealed");
        }
        finalizeAppMetadata();
        try {
            getStageDir();
        } catch (IOException e) {
            Logger.printStackTrace(e);
        }

        resolveStagedFiles();

        this.mInstalling = true;
        this.mInternalProgress = 0.5f;
        // Internal progress of 0.5 adds 0.1, so a committed session reports 0.9 while the install
        // runs.
        dispatchProgress(true);

        // Package-list checks stay on, and the data-app dir is mutable whenever hasForeignDataDir
        // says so.
        NewInstallConfig build = new NewInstallConfig.Builder().setIgnorePackageList(false)
                .setMutableDataAppDir(hasForeignDataDir(this.mPackageName))
                .setSessionParams(this.mParams)
                .setInstallerPackageName(this.mInstallerPackageName)
                .build();

        boolean succeeded = false;
        if (this.mBaseApkFile != null) {
            // With base.apk and split_a.apk staged, the size is 2 and the whole directory is
            // installed; a lone base.apk is installed by file.
            File file = mStagedFiles.size() > 1 ? this.mStageDir : mBaseApkFile;
            if (VirtualPackageManager.getDefault().installPackage(file.getPath(), build, null).isSucceed()) {
                succeeded = true;
            }
        } else {
            succeeded = VirtualPackageManager.getDefault().installPackage(this.mStageDir.getPath(), build, null).isSucceed();
        }
        // Releasing first means the stage directory is already removed, unless cached, when the
        // observer hears the result.
        releaseSession();
        dispatchSessionFinished(succeeded ? INSTALL_SUCCEEDED : INSTALL_FAILED_ABORTED, null, null);
    }

    /**
     * Clearing with -1 is always allowed, but a real parent can be set only while none is set:
     * after parent 5, setting 9 throws, while -1 then 9 works.
     */
    public void setParentSessionId(int parentSessionId) {
        synchronized (this.mLock) {
            if (parentSessionId != -1 && this.mParentSessionId != -1) {
                throw new IllegalStateException("The parent of " + this.mSessionId + " is already" + "set to " + this.mParentSessionId);
            }
            this.mParentSessionId = parentSessionId;
        }
    }

    /**
     * Destroyed sessions also fail here, because releaseSession seals them.
     */
    public final void assertWritable(String str) {
        synchronized (this.mLock) {
            if (!this.mPrepared) {
                throw new IllegalStateException(str + " before prepared");
            }
            if (this.mSealed) {
                throw new SecurityException(str + " not allowed after commit");
            }
        }
    }

    /**
     * Acceptance posts the same commit message that commit() posts; rejection releases the session
     * and reports INSTALL_FAILED_ABORTED.
     */
    public void handlePermissionResult(boolean accepted) {
        if (!this.mSealed) {
            throw new SecurityException("Must be sealed to accept permissions");
        }
        if (accepted) {
            this.mHandler.obtainMessage(0).sendToTarget();
        } else {
            releaseSession();
            dispatchSessionFinished(INSTALL_FAILED_ABORTED, "User rejected permissions", null);
        }
    }

    @Override
    public void abandon() throws RemoteException {
        if (this.mInstalling) {
            return;
        }
        releaseSession();
        dispatchSessionFinished(INSTALL_FAILED_ABORTED, "Session was abandoned", null);
    }

    @Override
    public void addChildSessionId(int childSessionId) throws RemoteException {
        VirtualPackageInstallerSession session = this.mSessionProvider.getSession(childSessionId);
        if (session == null
                || session.hasParentSessionId() && session.mParentSessionId != this.mSessionId
                || session.mCommitted
                || session.mDestroyed) {
            throw new IllegalStateException("Unable to add child session " + childSessionId
                    + " as it does not exist or is in an invalid state.");
        }
        synchronized (this.mLock) {
            assertNotSealed("addChildSessionId");
            if (this.mChildSessions.indexOfKey(childSessionId) >= 0) {
                return;
            }
            session.setParentSessionId(this.mSessionId);
            putChildSessionId(childSessionId);
        }
    }

    @Override
    public void addClientProgress(float progress) throws RemoteException {
        // Adds a delta to the current client progress and publishes it through setClientProgress.
        synchronized (this.mLock) {
            setClientProgress(this.mClientProgress + progress);
        }
    }

    @Override
    public void addFile(int location, String name, long lengthBytes, byte[] metadata, byte[] signature) throws RemoteException {
        throw new IllegalStateException("Cannot add files to current installation session.");
    }

    /**
     * Sealing happens only the first time and requires every writer closed. Client progress is
     * then forced to 1.0, so mProgress reaches at least 0.8. The observer is rebuilt from the
     * IntentSender, and onSessionSealedBlocking fires only on that first seal. Every path that
     * does not throw returns true.
     */
    public final boolean commitSession(IntentSender intentSender, boolean forTransfer) {
        boolean wasSealed;
        synchronized (this.mLock) {
            assertPrepared("commit");
            wasSealed = this.mSealed;
            if (!wasSealed) {
                for (StagedFileWriter writer : this.mOpenWriters) {
                    if (!writer.isClosed()) {
                        throw new SecurityException("Files still open");
                    }
                }
                this.mSealed = true;
            }

            this.mClientProgress = 1.0f;
            dispatchProgress(true);
        }
        this.mActiveCount.incrementAndGet();
        this.mCommitted = true;
        this.mObserver = new VirtualPackageInstallerService.SessionCommitRequest(this.mContext, intentSender, this.mSessionId, this.mUserId).getObserver();
        if (!wasSealed) {
            this.mSessionCallback.onSessionSealedBlocking(this);
        }
        return true;
    }

    @Override
    public void close() throws RemoteException {
        if (this.mActiveCount.decrementAndGet() != 0) {
            return;
        }
        this.mSessionCallback.onSessionActiveChanged(this, false);
    }

    @Override
    public void commit(IntentSender intentSender, boolean forTransfer) throws RemoteException {
        commit(intentSender);
    }

    @Override
    public List<String> fetchPackageNames() throws RemoteException {
        Logger.debug("PackageInstallerSession#fetchPackageNames empty implements ");
        return null;
    }

    /**
     * Copies the fields under the lock so the SessionInfo is a consistent snapshot; active means
     * the count is above zero.
     */
    public SessionInfo generateInfo() {
        SessionInfo sessionInfo = new SessionInfo();
        synchronized (this.mLock) {
            sessionInfo.sessionId = this.mSessionId;
            sessionInfo.installerPackageName = this.mInstallerPackageName;
            File file = this.mBaseApkFile;
            sessionInfo.resolvedBaseCodePath = file != null ? file.getAbsolutePath() : null;
            sessionInfo.progress = this.mProgress;
            sessionInfo.isSealed = this.mSealed;
            sessionInfo.active = this.mActiveCount.get() > 0;
            sessionInfo.mode = this.mParams.mode;
            sessionInfo.sizeBytes = this.mParams.sizeBytes;
            sessionInfo.appPackageName = this.mParams.appPackageName;
            sessionInfo.appIcon = this.mParams.appIcon;
            sessionInfo.appLabel = this.mParams.appLabel;
            sessionInfo.parentSessionId = this.mParentSessionId;
            sessionInfo.isStaged = this.mParams.isStaged;
            sessionInfo.isMultiPackage = this.mParams.isMultiPackage;
            sessionInfo.isCommitted = this.mCommitted;
            return sessionInfo;
        }
    }

    @Override
    public ParcelFileDescriptor getAppMetadataFd() throws RemoteException {
        Logger.debug("PackageInstallerSession#getAppMetadataFd");
        try {
            if (findAppMetadataFile() == null) {
                return null;
            }
            return openFileDescriptor("app.metadata");
        } catch (Throwable e) {
            Logger.printStackTrace(e);
            return null;
        }
    }

    @Override
    public int[] getChildSessionIds() throws RemoteException {
        int[] childSessionIds = new int[this.mChildSessions.size()];
        for (int i = 0; i < this.mChildSessions.size(); i++) {
            childSessionIds[i] = this.mChildSessions.keyAt(i);
        }
        return childSessionIds;
    }

    @Override
    public DataLoaderParamsParcel getDataLoaderParams() throws RemoteException {
        DataLoaderParams dataLoaderParams = this.mParams.dataLoaderParams;
        return dataLoaderParams == null ? null : dataLoaderParams.getData();
    }

    @Override
    public int getInstallFlags() throws RemoteException {
        return this.mParams.installFlags;
    }

    @Override
    public String[] getNames() throws RemoteException {
        assertWritable("getNames");
        try {
            return getStageDir().list();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getParentSessionId() throws RemoteException {
        return mParentSessionId;
    }

    @Override
    public boolean isApplicationEnabledSettingPersistent() throws RemoteException {
        Logger.debug("PackageInstallerSession#isApplicationEnabledSettingPersistent empty implements ");
        return false;
    }

    @Override
    public boolean isMultiPackage() throws RemoteException {
        return this.mParams.isMultiPackage;
    }

    @Override
    public boolean isRequestUpdateOwnership() throws RemoteException {
        Logger.debug("PackageInstallerSession#isRequestUpdateOwnership empty implements ");
        return false;
    }

    @Override
    public boolean isStaged() throws RemoteException {
        return this.mParams.isStaged;
    }

    /**
     * Opens the staged file read-only after name validation and returns a duplicate descriptor for
     * the caller.
     */
    public final ParcelFileDescriptor openFileDescriptor(String name) throws IOException {
        assertWritable("openRead");
        try {
            if (!IoUtils.isValidExtFileName(name)) {
                throw new IllegalArgumentException("Invalid name: " + name);
            }
            return ParcelFileDescriptor.dup(Os.open(new File(getStageDir(), name).getAbsolutePath(), OsConstants.O_RDONLY, 0));
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }

    /**
     * Every filtered file is parsed with PackageParser.parseApkLite, renamed to its canonical
     * name, and recorded. For example, base "app.apk" and split "feat" in "f.apk" become base.apk
     * and split_feat.apk. Parse errors and duplicate splits throw INSTALL_FAILED_INVALID_APK.
     */
    public final void resolveStagedFiles() throws SessionException {
        this.mBaseApkFile = null;
        this.mStagedFiles.clear();
        this.mSecondaryFiles.clear();

        File[] listFiles = this.mResolvedStageDir.listFiles(STAGED_APK_FILTER);
        if (ArgUtils.isEmpty(listFiles)) {
            throw new SessionException(INSTALL_FAILED_INVALID_APK, "No packages staged");
        }
        Set<String> seenSplits = new HashSet<>();
        for (File file : listFiles) {
            if (file.isDirectory()) {
                continue;
            }
            PackageParser.ApkLite apkLite;
            try {
                apkLite = PackageParser.parseApkLite(file, 256);
            } catch (PackageParser.PackageParserException e) {
                throw new SessionException(INSTALL_FAILED_INVALID_APK, e.getMessage());
            }
            String splitName;
            String packageName;
            int versionCode;
            try {
                splitName = apkLite.splitName;
                packageName = apkLite.packageName;
                versionCode = apkLite.versionCode;
            } catch (Exception e) {
                throw new SessionException(INSTALL_FAILED_INVALID_APK, e.getMessage());
            }
            // HashSet accepts null, so a second base APK also fails here, reported as split[null].
            if (!seenSplits.add(splitName)) {
                throw new SessionException(INSTALL_FAILED_INVALID_APK, String.format("split[%s] has defined twice", splitName));
            }
            // Only the first APK fills in the package name and version; later APKs are not
            // compared against it.
            if (this.mPackageName == null) {
                this.mPackageName = packageName;
                this.mVersionCode = versionCode;
            }
            String targetName = splitName == null ? "base.apk" : "split_" + splitName + ".apk";
            // an unusable target name stops scanning the remaining files
            if (!isValidFileName(targetName)) {
                break;
            }
            // The target is in the same directory; a file already under its canonical name is left
            // where it is.
            File targetFile = new File(this.mResolvedStageDir, targetName);
            if (!file.equals(targetFile)) {
                file.renameTo(targetFile);
            }
            if (splitName == null) {
                this.mBaseApkFile = targetFile;
            }
            this.mStagedFiles.add(targetFile);
        }
        // mode 1: full install, which needs a base APK
        if (mParams.mode == 1) {
            if (this.mBaseApkFile == null) {
                throw new SessionException(INSTALL_FAILED_INVALID_APK, "base package required");
            }
        }
    }

    @Override
    public ParcelFileDescriptor openRead(String name) throws RemoteException {
        try {
            return openFileDescriptor(name);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ParcelFileDescriptor openWrite(String name, long offsetBytes, long lengthBytes) throws RemoteException {
        try {
            return openWriteFd(name, offsetBytes, lengthBytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The writer is registered under the lock before the file is opened, so a concurrent commit
     * sees it and refuses to seal.
     */
    public final ParcelFileDescriptor openWriteFd(String name, long offsetBytes, long lengthBytes) throws IOException {
        StagedFileWriter fileWriter;
        synchronized (this.mLock) {
            assertWritable("openWrite");
            if (!IoUtils.isValidExtFileName(name)) {
                throw new IllegalArgumentException("Invalid name: " + name);
            }
            fileWriter = new StagedFileWriter();
            this.mOpenWriters.add(fileWriter);
        }
        FileDescriptor open = null;
        try {
            File file = new File(getStageDir(), name);
            // 0640 for app metadata, 0644 otherwise
            int mode = name.equals(APP_METADATA_NAME) ? 416 : 420;
            // Without O_TRUNC an existing file keeps any bytes beyond what the client writes.
            open = Os.open(file.getAbsolutePath(), OsConstants.O_CREAT | OsConstants.O_WRONLY, mode);
            // Preallocation starts at offset 0 and runs only for a positive length, so the -1 from
            // openWriteAppMetadata skips it.
            if (lengthBytes > 0) {
                Os.posix_fallocate(open, 0, lengthBytes);
            }
            if (offsetBytes > 0) {
                Os.lseek(open, offsetBytes, OsConstants.SEEK_SET);
            }
            // The writer takes the target descriptor and the client gets a duplicate of the
            // writer's client-side descriptor.
            fileWriter.setTargetFile(open);
            fileWriter.start();
            return ParcelFileDescriptor.dup(fileWriter.getClientFd());
        } catch (ErrnoException e) {
            // On failure the target is closed and the writer is unregistered and force-closed, so
            // a failed open never blocks sealing.
            if (open != null) {
                try {
                    Os.close(open);
                } catch (ErrnoException ignored) {
                }
            }
            synchronized (this.mLock) {
                this.mOpenWriters.remove(fileWriter);
            }
            fileWriter.forceClose();
            throw new IOException(e);
        }
    }

    /**
     * The active count rises on every call, but preparation runs once: it requires a stage
     * directory and notifies onSessionPrepared.
     */
    public void open() throws IOException {
        if (this.mActiveCount.getAndIncrement() == 0) {
            this.mSessionCallback.onSessionActiveChanged(this, true);
        }

        synchronized (this.mLock) {
            if (!this.mPrepared) {
                if (this.mStageDir == null) {
                    throw new IllegalArgumentException("Exactly one of stageDir or stageCid stage must be set");
                }
                this.mPrepared = true;
                this.mSessionCallback.onSessionPrepared(this);
            }
        }
    }

    @Override
    public ParcelFileDescriptor openWriteAppMetadata() throws RemoteException {
        Logger.debug("PackageInstallerSession#openWriteAppMetadata");
        try {
            return openWriteFd("app.metadata", 0L, -1L);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Children are fetched before taking the lock. Each child installs in key order, and a failed
     * result turns the parent's code into ABORTED while the rest still run. A SessionException
     * from a child stops the loop and reaches the handler's catch.
     */
    public final void commitAll() throws Exception {
        List<VirtualPackageInstallerSession> childSessions = getChildSessions();
        synchronized (this.mLock) {
            if (isMultiPackage()) {
                int returnCode = INSTALL_SUCCEEDED;
                for (VirtualPackageInstallerSession childSession : childSessions) {
                    childSession.installStagedPackages();
                    if (childSession.mReturnCode != INSTALL_SUCCEEDED) {
                        returnCode = INSTALL_FAILED_ABORTED;
                    }
                }
                releaseSession();
                dispatchSessionFinished(returnCode, null, null);
            } else {
                installStagedPackages();
            }
        }
    }

    /**
     * The value is always 0; only the key is used.
     */
    public void putChildSessionId(int childSessionId) {
        this.mChildSessions.put(childSessionId, 0);
    }

    /**
     * Records the result, notifies the observer while logging its errors, then tells the callback
     * whether the code is INSTALL_SUCCEEDED.
     */
    public final void dispatchSessionFinished(int returnCode, String message, Bundle extras) {
        this.mReturnCode = returnCode;
        this.mReturnMessage = message;
        IPackageInstallObserver2 observer = this.mObserver;
        if (observer != null) {
            try {
                observer.onPackageInstalled(this.mPackageName, returnCode, message, extras);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }

        Logger.info("dispatchSessionFinished " + returnCode + " " + message);
        this.mSessionCallback.onSessionFinished(this, returnCode == INSTALL_SUCCEEDED);
    }

    @Override
    public void removeAppMetadata() throws RemoteException {
        Logger.debug("PackageInstallerSession#removeAppMetadata");
        try {
            File appMetadataFile = findAppMetadataFile();
            if (appMetadataFile != null) {
                appMetadataFile.delete();
            }
        } catch (IOException e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void removeChildSessionId(int childSessionId) throws RemoteException {
        VirtualPackageInstallerSession session = this.mSessionProvider.getSession(childSessionId);
        synchronized (this.mLock) {
            int indexOfKey = this.mChildSessions.indexOfKey(childSessionId);
            if (session != null) {
                session.setParentSessionId(-1);
            }
            if (indexOfKey >= 0) {
                this.mChildSessions.removeAt(indexOfKey);
            }
        }
    }

    @Override
    public void removeSplit(String splitName) throws RemoteException {
        if (TextUtils.isEmpty(this.mParams.appPackageName)) {
            throw new IllegalStateException("Must specify package name to remove a split");
        }
        synchronized (this.mLock) {
            try {
                markSplitRemoved(splitName);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void requestUserPreapproval(PackageInstaller.PreapprovalDetails preapprovalDetails, IntentSender intentSender) {
        Logger.debug("PackageInstallerSession#requestUserPreapproval empty implements ");
    }

    @Override
    public void seal() throws RemoteException {
        Logger.debug("PackageInstallerSession#seal empty implements ");
    }

    @Override
    public void setClientProgress(float progress) throws RemoteException {
        synchronized (this.mLock) {
            boolean forcePublish = this.mClientProgress == 0.0f;
            this.mClientProgress = progress;
            dispatchProgress(forcePublish);
        }
    }

    @Override
    public void stageViaHardLink(String path) throws RemoteException {
        Logger.debug("PackageInstallerSession#stageViaHardLink empty implements ");
    }

    /**
     * Checks only the sealed flag.
     */
    public final void assertNotSealed(String str) {
        if (this.mSealed) {
            throw new SecurityException(str + " not allowed after sealing");
        }
    }

    @Override
    public void write(String name, long offsetBytes, long lengthBytes, ParcelFileDescriptor parcelFileDescriptor) throws RemoteException {
        Logger.debug("PackageInstallerSession#write empty implements ");
    }

    /**
     * A child must be committed through its parent. Children are committed in reverse key order,
     * then a message is posted so commitAll runs on the handler's looper.
     */
    public void commit(IntentSender intentSender) throws RemoteException {
        if (hasParentSessionId()) {
            throw new IllegalStateException("Session " + this.mSessionId + " is a child of multi-" + "package session " + this.mParentSessionId + " and may not be committed directly.");
        }
        if (!commitSession(intentSender, false)) {
            return;
        }
        if (isMultiPackage()) {
            boolean sealFailed = false;
            for (int i = this.mChildSessions.size() - 1; i >= 0; i--) {
                if (!this.mSessionProvider.getSession(this.mChildSessions.keyAt(i)).commitSession(intentSender, false)) {
                    sealFailed = true;
                }
            }
            if (sealFailed) {
                return;
            }
        }
        this.mHandler.obtainMessage(0).sendToTarget();
    }

    /**
     * Only NUL and '/' are replaced; every other character is kept.
     */
    public static boolean isSafeFileNameChar(char c) {
        return c != '\0' && c != '/';
    }

    @Override
    public void requestChecksums(String name, int optional, int required, List trustedInstallers, IOnChecksumsReadyListener onChecksumsReadyListener) throws RemoteException {
    }

    @Override
    public void setChecksums(String name, Checksum[] checksums, byte[] signature) throws RemoteException {
    }

    @Override
    public void transfer(String packageName) {
    }

    @Override
    public void removeFile(int location, String name) throws RemoteException {
    }

    /**
     * Carries an install result code; installStagedPackages and resolveStagedFiles throw it, and
     * it needs an enclosing session instance.
     */
    public class SessionException extends Exception {
        public final int mErrorCode;

        public SessionException(int errorCode, String detailMessage) {
            super(detailMessage);
            this.mErrorCode = errorCode;
        }
    }
}
