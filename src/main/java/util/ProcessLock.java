package util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * An exclusive lock on a file, held by one process of the app at a time. lock() fails at once
 * when another process holds it.
 */
public final class ProcessLock {
    private final RandomAccessFile file;
    private final FileChannel channel;
    private FileLock lock;

    private ProcessLock(RandomAccessFile file) {
        this.file = file;
        this.channel = file.getChannel();
    }

    public static ProcessLock open(String path) throws IOException {
        return new ProcessLock(new RandomAccessFile(path, "rw"));
    }

    public synchronized void lock() throws IOException {
        if (lock != null && lock.isValid()) {
            return;
        }
        FileLock taken = channel.tryLock();
        if (taken == null) {
            throw new IOException("lock is held by another process");
        }
        lock = taken;
    }

    public synchronized void release() throws IOException {
        if (lock != null) {
            lock.release();
            lock = null;
        }
        channel.close();
        file.close();
    }
}
