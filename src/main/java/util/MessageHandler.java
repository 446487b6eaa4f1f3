package util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler that passes every message to its MessageCallback.
 */
public final class MessageHandler extends Handler {
    private final MessageCallback callback;

    public MessageHandler(Looper looper, MessageCallback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onMessage(msg);
    }
}
