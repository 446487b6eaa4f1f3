package com.calvitia.sdk.hook;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.servicehook.MethodInterceptor;

import java.util.Map;

public class DownloadHook extends ContentProviderStub {

    public static int stateB = 1;

    public static int stateA = 0;

    public static char[] charTable = {};

    public static void initTable() {
        charTable = new char[]{};
        tableWidth = (char) 3;
    }

    public static char tableWidth;

    // Decodes char pairs through the char table, then xors every char with a fixed mask.
    public static void decodeDigraphs(byte shift, int length, String encoded, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (DecodeState.lock) {
            char[] table = charTable;
            char width = tableWidth;
            char[] buf = new char[length];
            int len;
            if (length % 2 != 0) {
                len = length - 1;
                buf[len] = (char) (chars[len] - shift);
            } else {
                len = length;
            }
            if (len > 1) {
                DecodeState.slotA = 0;
                while (DecodeState.slotA < len) {
                    DecodeState.slotB = chars[DecodeState.slotA];
                    DecodeState.slotC = chars[DecodeState.slotA + 1];

                    if (DecodeState.slotB == DecodeState.slotC) {
                        buf[DecodeState.slotA] = (char)(DecodeState.slotB - shift);
                        buf[DecodeState.slotA + 1] = (char)(DecodeState.slotC - shift);
                    } else {
                        DecodeState.slotD = DecodeState.slotB / width;
                        DecodeState.slotF = DecodeState.slotB % width;
                        DecodeState.slotE = DecodeState.slotC / width;
                        DecodeState.slotG = DecodeState.slotC % width;
                        if (DecodeState.slotF == DecodeState.slotG) {
                            DecodeState.slotD = (DecodeState.slotD + width - 1) % width;
                            DecodeState.slotE = (DecodeState.slotE + width - 1) % width;
                            int firstIndex = DecodeState.slotD * width + DecodeState.slotF;
                            int secondIndex = DecodeState.slotE * width + DecodeState.slotG;
                            buf[DecodeState.slotA] = table[firstIndex];
                            buf[DecodeState.slotA + 1] = table[secondIndex];
                        } else if (DecodeState.slotD == DecodeState.slotE) {
                            DecodeState.slotF = (DecodeState.slotF + width - 1) % width;
                            DecodeState.slotG = (DecodeState.slotG + width - 1) % width;
                            int firstIndex = DecodeState.slotD * width + DecodeState.slotF;
                            int secondIndex = DecodeState.slotE * width + DecodeState.slotG;
                            buf[DecodeState.slotA] = table[firstIndex];
                            buf[DecodeState.slotA + 1] = table[secondIndex];
                        } else {
                            int firstIndex = DecodeState.slotD * width + DecodeState.slotG;
                            int secondIndex = DecodeState.slotE * width + DecodeState.slotF;
                            buf[DecodeState.slotA] = table[firstIndex];
                            buf[DecodeState.slotA + 1] = table[secondIndex];
                        }
                    }
                    DecodeState.slotA += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                buf[i] = (char) (buf[i] ^ 13722);
            }
            out[0] = new String(buf);
        }
    }

    public static Uri parseFileUri(String uriString) {
        int step = stateB + 71;
        stateA = step % 128;
        int parity = step % 2;
        Uri uri = fileUriOrNull(uriString);
        int nextStep = stateA + 97;
        stateB = nextStep % 128;
        int nextParity = nextStep % 2;
        return uri;
    }

    // Returns the parsed uri only when its scheme is "file".
    public static Uri fileUriOrNull(String uriString) {
        Uri uri = Uri.parse(uriString);
        int notFile = !TextUtils.equals(uri.getScheme(), "file") ? 1 : 0;
        if (notFile != 1) {
            int step = stateB + 85;
            stateA = step % 128;
            int parity = step % 2;
            return uri;
        }
        int step = stateA + 91;
        stateB = step % 128;
        if (step % 2 != 0) {
            return null;
        }
        throw null;
    }

    public static final String DESCRIPTION = "description";

    public static final String NOTIFICATION_CLASS = "notificationclass";
    public static final String NOTIFICATION_PACKAGE = "notificationpackage";
    public static final String IS_VISIBLE_IN_DOWNLOADS_UI = "is_visible_in_downloads_ui";
    public static final String VISIBILITY = "visibility";
    public static final String HINT = "hint";

    public static final String[] hiddenKeys = {"otheruid", NOTIFICATION_CLASS};

    static {
        initTable();
        int step = stateA + 5;
        stateB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public DownloadHook(Object mHostObj) {
        super(mHostObj, true);
    }

    @Override
    public void init() {
        super.init();
        Map<String, MethodInterceptor> insertInterceptors = this.methodInterceptors;
        DownloadInsertHandler downloadInsertHandler = new DownloadInsertHandler(this);
        Object[] insertName = new Object[1];
        decodeDigraphs((byte) (123 + (ViewConfiguration.getFadingEdgeLength() >> 16)), 6 - ExpandableListView.getPackedPositionType(0), "", insertName);
        insertInterceptors.put(((String) insertName[0]).intern(), downloadInsertHandler);
        Map<String, MethodInterceptor> queryInterceptors = this.methodInterceptors;
        DownloadQueryHandler downloadQueryHandler = new DownloadQueryHandler(this);
        Object[] queryName = new Object[1];
        decodeDigraphs((byte) (TextUtils.lastIndexOf("", '0') + 66), 5 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", queryName);
        queryInterceptors.put(((String) queryName[0]).intern(), downloadQueryHandler);
        int step = stateA + 1;
        stateB = step % 128;
        int parity = step % 2;
    }
}
