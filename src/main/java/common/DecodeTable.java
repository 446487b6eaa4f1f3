package common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The JSON form of events and upload batches for the log. toJson never throws: anything Gson
 * cannot write comes back as null.
 */
public final class DecodeTable {
    public static final Gson JSON = new GsonBuilder().disableHtmlEscaping().create();

    private DecodeTable() {
    }

    public static String toJson(Object value) {
        try {
            return JSON.toJson(value);
        } catch (Exception e) {
            return null;
        }
    }
}
