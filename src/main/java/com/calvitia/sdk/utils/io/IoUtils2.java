package com.calvitia.sdk.utils.io;

import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils2 {
    public static void closeInput(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeOutput(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
