/*
 * Runs uploads one after another on a dedicated HandlerThread, named after the subclass, such as
 * CrashUploader_Thread. start() launches the thread and binds a handler to its looper. Each
 * message carries an UploadTask, and handleMessage calls the subclass's upload and passes the
 * result to the callback. Because every message goes through one looper, the uploads of a single
 * executor never overlap.
 */
package com.galtator.crashreport.upload.excetor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.galtator.crashreport.upload.entity.UploadResult;
import com.galtator.crashreport.upload.entity.UploadTask;

/**
 * 上传执行流程
 */
public abstract class UploadExecutor {

    public HandlerThread handlerThread;

    public ResultCallback callback;

    public Handler handler;

    public UploadExecutor() {
        // The thread is only created here. start() launches it.
        this.handlerThread = new HandlerThread(this.getClass().getSimpleName() + "_Thread");
    }

    public abstract UploadResult upload(UploadTask task);

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void postTask(Runnable runnable, long l) {
        // postTask quietly ignores calls made before start(), unlike sendTaskDelayed.
        if (handler == null) {
            return;
        }
        handler.postDelayed(runnable, l);
    }

    public void sendTaskDelayed(UploadTask task, long delay) {
        Message msg = Message.obtain();
        msg.obj = task;
        handler.sendMessageDelayed(msg, delay);
    }

    public void start() {
        handlerThread.start();
        // getLooper() blocks until the started thread has prepared its looper, so the handler is
        // always bound to a live looper.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {

                UploadTask task = (UploadTask) msg.obj;

                UploadResult result;

                try {
                   // Only Exception is caught and mapped to code 4. Errors are not caught here.
                   result = upload(task);
                } catch (Exception e) {
                   result = new UploadResult(4);
                }
                //回调给任务调度器
                if (callback != null) {
                    callback.onResult(result);
                }

            }
        };
    }

    public interface ResultCallback {

        /**
         *上传结果分发
         */
        void onResult(UploadResult result);
    }
}
