// Stand-in for Walle (com.meituan.android.walle, not served): reads the channel JSON Walle writes into the APK signing block (ID 0x71777777); null when there is none.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String json = readChannelBlock(apk);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        if (length < 22) return null;
        int tail = (int) Math.min(length, 0xFFFF + 22);
        byte[] end = new byte[tail];
        apk.seek(length - tail);
        apk.readFully(end);
        ByteBuffer eocd = ByteBuffer.wrap(end).order(ByteOrder.LITTLE_ENDIAN);
        int at = -1;
        for (int i = tail - 22; i >= 0; i--) {
            if (eocd.getInt(i) == 0x06054b50) {
                at = i;
                break;
            }
        }
        if (at < 0) return null;
        long centralDir = eocd.getInt(at + 16) & 0xFFFFFFFFL;
        if (centralDir < 32) return null;
        byte[] footer = new byte[24];
        apk.seek(centralDir - 24);
        apk.readFully(footer);
        ByteBuffer f = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
        if (f.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || f.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) return null;
        long blockSize = f.getLong(0);
        long pairsStart = centralDir - blockSize;
        long pairsEnd = centralDir - 24;
        long pos = pairsStart;
        while (pos + 12 <= pairsEnd) {
            byte[] head = new byte[12];
            apk.seek(pos);
            apk.readFully(head);
            ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
            long pairLen = h.getLong(0);
            int id = h.getInt(8);
            if (pairLen < 4 || pos + 8 + pairLen > pairsEnd) return null;
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[(int) (pairLen - 4)];
                apk.readFully(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pos += 8 + pairLen;
        }
        return null;
    }
}
