package util;

import android.os.HandlerThread;

/**
 * Creates a MessageHandler on a background thread of its own, so uploads never run on the caller's
 * thread.
 */
public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Object create(MessageCallback callback) {
        HandlerThread thread = new HandlerThread("vmos-analysis-upload");
        thread.start();
        return new MessageHandler(thread.getLooper(), callback);
    }
}
