/*
 * Acts as one Fetch listener that fans each grouped and ungrouped callback out to the listeners
 * added through registerFetchListener. It iterates a copy-on-write list, so changes made during
 * dispatch don't disturb a loop already running. Separately, it keeps a set of package names
 * guarded by a ReentrantLock, which callers query through containsInInstalling and
 * isEmptyInstalling. removeFromInstalling drops entries, and a grouped onAdded drops the added
 * download's tag. The lock is taken by polling tryLock every 50 ms rather than by blocking.
 */
package com.easy.abroad.account.downloader

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchGroup
import com.tonyodev.fetch2.FetchGroupListener
import com.tonyodev.fetch2core.DownloadBlock
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

/**
 * Forwards every Fetch callback, grouped and per-download, to the registered listeners in
 * registration order, then passes the details to LogUtils.d.
 */
abstract class FetchDownloadManager(): FetchGroupListener {

    /**
     * Listeners are called in registration order, and each loop iterates a snapshot, so a listener
     * added or removed during a callback only affects later callbacks.
     */
    private val fetchListeners: CopyOnWriteArrayList<FetchGroupListener> = CopyOnWriteArrayList<FetchGroupListener>()

    private var downloadsInCompletedGroup = HashMap<String, HashSet<String>>();

    /**
     * Package names guarded by lock; every read and removal in this class goes through it.
     */
    private var installing: HashSet<String> = HashSet();

    /**
     * Every method that uses it takes it by polling tryLock, never by lock().
     */
    private var lock: ReentrantLock = ReentrantLock();

    private val TAG: String="FetchDownloadManager"

    /**
     * Returns false for null without touching the lock; otherwise it waits for the lock and reads
     * membership while holding it.
     */
    fun containsInInstalling(packageName: String?): Boolean{
        if (packageName == null) {
            return false;
        }
        // Each failed attempt sleeps the calling thread for 50 ms, so a caller can wait as long as
        // another thread holds the lock.
        while (!lock.tryLock()) {
            Thread.sleep(50);
        }
        val contains = installing.contains(packageName);
        // Any exception from unlock is printed and swallowed, so the membership already read is
        // still returned.
        try {
            lock.unlock();
        } catch (throwable: Throwable) {
            throwable.printStackTrace();
        }
        return contains;
    }

    /**
     * Uses the same polling pattern as containsInInstalling; the answer reflects the set at the
     * moment the lock was held and may change right after.
     */
    fun isEmptyInstalling(): Boolean{
        while (!lock.tryLock()) {
            Thread.sleep(50);
        }
        val isEmpty = installing.isEmpty();
        try {
            lock.unlock();
        } catch (throwable: Throwable) {
            throwable.printStackTrace();
        }
        return isEmpty;
    }

    override fun onAdded(id: Int, download: Download, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onAdded(id, download, fetchGroup)
        }
        // Treats the download's tag as a package name and runs after the listeners, so they still
        // see the old set. With isUrgent true, if the lock is busy, this callback thread polls
        // until it can remove the name instead of handing the work to a new thread.
        download.tag?.let { removeFromInstalling(download.tag,true) }
    }

    override fun onCancelled(id: Int, download: Download, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onCancelled(id, download, fetchGroup)
        }
        LogUtils.d("onCancelled:download = "+download.file)
    }

    /**
     * This is the only callback that logs before forwarding to the listeners.
     */
    override fun onCompleted(id: Int, download: Download, fetchGroup: FetchGroup) {
        LogUtils.d("onCompleted:download = "+download.file)
        for (listener in fetchListeners) {
            listener.onCompleted(id, download, fetchGroup)
        }
    }

    override fun onDeleted(id: Int, download: Download, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onDeleted(id, download, fetchGroup)
        }
        LogUtils.d("onDeleted:download = "+download.file)
    }

    override fun onDownloadBlockUpdated(
        id: Int,
        download: Download,
        downloadBlock: DownloadBlock,
        totalBlocks: Int,
        fetchGroup: FetchGroup
    ) {
        for (listener in fetchListeners) {
            listener.onDownloadBlockUpdated(id, download, downloadBlock, totalBlocks, fetchGroup)
        }
        LogUtils.d("onDownloadBlockUpdated:download = "+download.file)
    }

    /**
     * The throwable is passed through as given and may be null; only the error's name is logged.
     */
    override fun onError(id: Int, download: Download, error: Error, throwable: Throwable?, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onError(id, download, error, throwable, fetchGroup)
        }
        LogUtils.d("onError:download = "+download.file+" "+"error = "+error.name)
    }

    override fun onPaused(id: Int, download: Download, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onPaused(id, download, fetchGroup)
        }
        LogUtils.d("onPaused:download = "+download.file)
    }

    override fun onProgress(
        id: Int,
        download: Download,
        etaInMilliSeconds: Long,
        downloadedBytesPerSecond: Long,
        fetchGroup: FetchGroup
    ) {
        for (listener in fetchListeners) {
            listener.onProgress(
                id,
                download,
                etaInMilliSeconds,
                downloadedBytesPerSecond,
                fetchGroup
            )
        }
        // Passes the id, the download's progress, the group's progress and the number of group
        // downloads still downloading to LogUtils.d as separate values.
        LogUtils.d("groupId = "+id,"onProgress:progress = "+download.progress+" ","groupDownloadProgress = "+fetchGroup.groupDownloadProgress,fetchGroup.downloadingDownloads.size)
    }

    override fun onQueued(id: Int, download: Download, waitingOnNetwork: Boolean, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onQueued(id, download, waitingOnNetwork, fetchGroup)
        }
        LogUtils.d("onQueued:download = "+download.file+" groupId = "+id)
    }

    override fun onRemoved(id: Int, download: Download, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onRemoved(id, download, fetchGroup)
        }
        // The id is logged twice, once through android Log under TAG and once through LogUtils.
        Log.d(TAG,"id:"+id)
        LogUtils.d("onRemoved:download = "+download.file+" groupId = "+id)
    }

    override fun onResumed(id: Int, download: Download, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onResumed(id, download, fetchGroup)
        }
        LogUtils.d("onResumed:download = "+download.file)
    }

    override fun onStarted(
        id: Int,
        download: Download,
        downloadBlocks: List<DownloadBlock>,
        totalBlocks: Int,
        fetchGroup: FetchGroup
    ) {
        for (listener in fetchListeners) {
            listener.onStarted(id, download, downloadBlocks, totalBlocks, fetchGroup)
        }
        LogUtils.d("onStarted:download = "+download.file)
    }

    override fun onWaitingNetwork(id: Int, download: Download, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onWaitingNetwork(id, download, fetchGroup)
        }
        LogUtils.d("onWaitingNetwork:download = "+download.file)
    }

    /**
     * Duplicates are not filtered, so registering the same listener twice makes it receive each
     * callback twice.
     */
    fun registerFetchListener(fetchGroupListener: FetchGroupListener) {
        fetchListeners.add(fetchGroupListener)
    }

    /**
     * Null is ignored. If the lock is free, the name is removed at once on the calling thread.
     * Otherwise a runnable polls the lock every 50 ms and then removes the name; it runs inline
     * when isUrgent is true and on a new thread when it is false. A non-urgent call can therefore
     * return before the name is gone.
     */
    fun removeFromInstalling(packageName: String?,isUrgent: Boolean=false) {
        if (packageName == null) {
            return;
        }
        if (lock.tryLock()) {
            installing.remove(packageName);
            try {
                lock.unlock();
            } catch (throwable: Throwable) {
                throwable.printStackTrace();
            }
        } else {
            var runnable: Runnable
            runnable = object: Runnable {
                override fun run() {
                    while (!lock.tryLock()) {
                        Thread.sleep(50);
                    }
                    installing.remove(packageName);
                    try {
                        lock.unlock();
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
            if(isUrgent){
                (runnable).run();
            }else{
                Thread(runnable).start();
            }
        }
    }

    /**
     * Follows removeFromInstalling without the urgent option: if the lock is busy, removal happens
     * on a new thread, so the listener can still receive callbacks after this returns. Only the
     * first copy of a duplicate registration is removed.
     */
    fun unregisterFetchListener(fetchListener: FetchGroupListener) {
        if (lock.tryLock()) {
            fetchListeners.remove(fetchListener)
            try {
                lock.unlock();
            } catch (throwable: Throwable) {
                throwable.printStackTrace();
            }
        } else {
            var runnable: Runnable
            runnable = object: Runnable {
                override fun run() {
                    while (!lock.tryLock()) {
                        Thread.sleep(50);
                    }
                    fetchListeners.remove(fetchListener)
                    try {
                        lock.unlock();
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
            // The started thread ends once the removal is done; nothing waits for it.
            Thread(runnable).start();
        }
    }

    /**
     * Per-download callbacks without a group follow the same forward-then-LogUtils.d order as the
     * grouped ones.
     */
    override fun onCancelled(download: Download) {
        for (listener in fetchListeners) {
            listener.onCancelled(download)
        }
        LogUtils.d("onCancelled:download = "+download.file)
    }

    override fun onCompleted(download: Download) {
        for (listener in fetchListeners) {
            listener.onCompleted(download)
        }
        LogUtils.d("onCompleted:download = "+download.file)
    }

    override fun onDeleted(download: Download) {
        for (listener in fetchListeners) {
            listener.onDeleted(download)
        }
        LogUtils.d("onDeleted:download = "+download.file)
    }

    override fun onDownloadBlockUpdated(
        download: Download,
        downloadBlock: DownloadBlock,
        totalBlocks: Int
    ) {
        for (listener in fetchListeners) {
            listener.onDownloadBlockUpdated(download, downloadBlock, totalBlocks)
        }
        LogUtils.d("onDownloadBlockUpdated:download = "+download.file)
    }

    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        for (listener in fetchListeners) {
            listener.onError(download, error, throwable)
        }
        LogUtils.d("onError:download = "+download.file+" "+"error = "+error.name)
    }

    override fun onPaused(download: Download) {
        for (listener in fetchListeners) {
            listener.onPaused(download)
        }
        LogUtils.d("onPaused:download = "+download.file)
    }

    /**
     * Ungrouped progress logs only the download's progress, not the group figures that the grouped
     * variant logs.
     */
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        for (listener in fetchListeners) {
            listener.onProgress(download, etaInMilliSeconds, downloadedBytesPerSecond)
        }
        LogUtils.d("onProgress:progress = "+download.progress)
    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        for (listener in fetchListeners) {
            listener.onQueued(download, waitingOnNetwork)
        }
        LogUtils.d("onQueued:download = "+download.file)
    }

    /**
     * The ungrouped onAdded only forwards; it neither logs nor touches the installing set.
     */
    override fun onAdded(download: Download) {
        for (listener in fetchListeners) {
            listener.onAdded(download)
        }
    }

    override fun onRemoved(download: Download) {
        for (listener in fetchListeners) {
            listener.onRemoved(download)
        }
        LogUtils.d("onRemoved:download = "+download.file)
    }

    override fun onResumed(download: Download) {
        for (listener in fetchListeners) {
            listener.onResumed(download)
        }
        LogUtils.d("onResumed:download = "+download.file)
    }

    override fun onStarted(
        download: Download,
        downloadBlocks: List<DownloadBlock>,
        totalBlocks: Int
    ) {
        for (listener in fetchListeners) {
            listener.onStarted(download, downloadBlocks, totalBlocks)
        }
        LogUtils.d("onStarted:download = "+download.file)
    }

    override fun onWaitingNetwork(download: Download) {
        for (listener in fetchListeners) {
            listener.onWaitingNetwork(download)
        }
        LogUtils.d("onWaitingNetwork:download = "+download.file)
    }


}
