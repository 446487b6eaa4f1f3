package com.easy.abroad.account.downloader

import android.util.Log
import com.blankj.utilcode.util.k0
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
 * registration order, then passes the details to k0.l.
 */
abstract class FetchDownloadManager(): FetchGroupListener {

    /**
     * Copy-on-write, so each dispatch loop iterates a snapshot. A listener removed mid-event still
     * gets the current event; the change applies from the next one.
     */
    private val fetchListeners: CopyOnWriteArrayList<FetchGroupListener> = CopyOnWriteArrayList<FetchGroupListener>()

    private var downloadsInCompletedGroup = HashMap<String, HashSet<String>>();

    /**
     * Package names; every read and write goes through lock.
     */
    private var installing: HashSet<String> = HashSet();

    private var lock: ReentrantLock = ReentrantLock();

    private val TAG: String="FetchDownloadManager"

    fun containsInInstalling(packageName: String?): Boolean{
        if (packageName == null) {
            return false;
        }
        // Spins with 50 ms sleeps rather than blocking in lock(), so the caller stalls until the
        // lock frees. The set is read under the lock and the result returned after release.
        while (!lock.tryLock()) {
            Thread.sleep(50);
        }
        val contains = installing.contains(packageName);
        try {
            // unlock() throws if this thread does not hold the lock; the catch keeps that from
            // reaching the caller.
            lock.unlock();
        } catch (throwable: Throwable) {
            throwable.printStackTrace();
        }
        return contains;
    }

    fun isEmptyInstalling(): Boolean{
        // Same spin-then-read pattern as containsInInstalling.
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
        // Listeners see onAdded first, then the download's tag is taken as a package name and
        // leaves installing. Urgent, so the removal is done before this callback returns even when
        // the lock is busy.
        download.tag?.let { removeFromInstalling(download.tag,true) }
    }

    override fun onCancelled(id: Int, download: Download, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onCancelled(id, download, fetchGroup)
        }
        k0.l("onCancelled:download = "+download.file)
    }

    override fun onCompleted(id: Int, download: Download, fetchGroup: FetchGroup) {
        k0.l("onCompleted:download = "+download.file)
        for (listener in fetchListeners) {
            listener.onCompleted(id, download, fetchGroup)
        }
    }

    override fun onDeleted(id: Int, download: Download, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onDeleted(id, download, fetchGroup)
        }
        k0.l("onDeleted:download = "+download.file)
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
        k0.l("onDownloadBlockUpdated:download = "+download.file)
    }

    override fun onError(id: Int, download: Download, error: Error, throwable: Throwable?, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onError(id, download, error, throwable, fetchGroup)
        }
        k0.l("onError:download = "+download.file+" "+"error = "+error.name)
    }

    override fun onPaused(id: Int, download: Download, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onPaused(id, download, fetchGroup)
        }
        k0.l("onPaused:download = "+download.file)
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
        k0.l("groupId = "+id,"onProgress:progress = "+download.progress+" ","groupDownloadProgress = "+fetchGroup.groupDownloadProgress,fetchGroup.downloadingDownloads.size)
    }

    override fun onQueued(id: Int, download: Download, waitingOnNetwork: Boolean, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onQueued(id, download, waitingOnNetwork, fetchGroup)
        }
        k0.l("onQueued:download = "+download.file+" groupId = "+id)
    }

    override fun onRemoved(id: Int, download: Download, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onRemoved(id, download, fetchGroup)
        }
        Log.d(TAG,"id:"+id)
        k0.l("onRemoved:download = "+download.file+" groupId = "+id)
    }

    override fun onResumed(id: Int, download: Download, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onResumed(id, download, fetchGroup)
        }
        k0.l("onResumed:download = "+download.file)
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
        k0.l("onStarted:download = "+download.file)
    }

    override fun onWaitingNetwork(id: Int, download: Download, fetchGroup: FetchGroup) {
        for (listener in fetchListeners) {
            listener.onWaitingNetwork(id, download, fetchGroup)
        }
        k0.l("onWaitingNetwork:download = "+download.file)
    }

    /**
     * Duplicates are not filtered; a listener added twice receives each event twice.
     */
    fun registerFetchListener(fetchGroupListener: FetchGroupListener) {
        fetchListeners.add(fetchGroupListener)
    }

    /**
     * Null is ignored. With the lock free the removal is immediate. Otherwise isUrgent spins on
     * the calling thread, and the default hands the spin to a new thread, so the name may still be
     * present after this returns.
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

    fun unregisterFetchListener(fetchListener: FetchGroupListener) {
        // Same pattern as removeFromInstalling but never urgent. When the lock is busy the removal
        // runs on a new thread, and the listener may receive further events until it lands.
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
            Thread(runnable).start();
        }
    }

    /**
     * Per-download callbacks without a group follow the same forward-then-k0.l order as the
     * grouped ones.
     */
    override fun onCancelled(download: Download) {
        for (listener in fetchListeners) {
            listener.onCancelled(download)
        }
        k0.l("onCancelled:download = "+download.file)
    }

    override fun onCompleted(download: Download) {
        for (listener in fetchListeners) {
            listener.onCompleted(download)
        }
        k0.l("onCompleted:download = "+download.file)
    }

    override fun onDeleted(download: Download) {
        for (listener in fetchListeners) {
            listener.onDeleted(download)
        }
        k0.l("onDeleted:download = "+download.file)
    }

    override fun onDownloadBlockUpdated(
        download: Download,
        downloadBlock: DownloadBlock,
        totalBlocks: Int
    ) {
        for (listener in fetchListeners) {
            listener.onDownloadBlockUpdated(download, downloadBlock, totalBlocks)
        }
        k0.l("onDownloadBlockUpdated:download = "+download.file)
    }

    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        for (listener in fetchListeners) {
            listener.onError(download, error, throwable)
        }
        k0.l("onError:download = "+download.file+" "+"error = "+error.name)
    }

    override fun onPaused(download: Download) {
        for (listener in fetchListeners) {
            listener.onPaused(download)
        }
        k0.l("onPaused:download = "+download.file)
    }

    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        for (listener in fetchListeners) {
            listener.onProgress(download, etaInMilliSeconds, downloadedBytesPerSecond)
        }
        k0.l("onProgress:progress = "+download.progress)
    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        for (listener in fetchListeners) {
            listener.onQueued(download, waitingOnNetwork)
        }
        k0.l("onQueued:download = "+download.file)
    }

    override fun onAdded(download: Download) {
        for (listener in fetchListeners) {
            listener.onAdded(download)
        }
    }

    override fun onRemoved(download: Download) {
        for (listener in fetchListeners) {
            listener.onRemoved(download)
        }
        k0.l("onRemoved:download = "+download.file)
    }

    override fun onResumed(download: Download) {
        for (listener in fetchListeners) {
            listener.onResumed(download)
        }
        k0.l("onResumed:download = "+download.file)
    }

    override fun onStarted(
        download: Download,
        downloadBlocks: List<DownloadBlock>,
        totalBlocks: Int
    ) {
        for (listener in fetchListeners) {
            listener.onStarted(download, downloadBlocks, totalBlocks)
        }
        k0.l("onStarted:download = "+download.file)
    }

    override fun onWaitingNetwork(download: Download) {
        for (listener in fetchListeners) {
            listener.onWaitingNetwork(download)
        }
        k0.l("onWaitingNetwork:download = "+download.file)
    }


}
