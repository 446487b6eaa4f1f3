package util;

/**
 * Receives each message a MessageHandler dispatches; msg is the android.os.Message.
 */
public interface MessageCallback {
    void onMessage(Object msg);
}
