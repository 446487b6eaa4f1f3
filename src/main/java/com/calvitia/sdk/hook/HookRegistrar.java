package com.calvitia.sdk.hook;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public class HookRegistrar extends HookProvider {

    public static int sequence = 0;

    public static int sequenceBase = 1;

    public static char xorKeyA = (char) 0x58a6;

    public static char xorKeyB = (char) 0xf28b;

    public static char xorKeyC = (char) 0xb7e6;

    public static char xorKeyD = (char) 0x42a5;

    public static long xorSeed = 5307259592773369334L;

    // Decodes the string two chars at a time with a TEA-like cipher and keeps the first length chars.
    public static void decodeTea(String encoded, int length, Object[] out) {
        char[] encodedArray = encoded != null ? encoded.toCharArray() : null;
        int sum = 58224;
        int round = 16;
        int delta = 40503;
        synchronized (SyncLock.LOCK) {
            char[] out2 = new char[encodedArray.length];
            char[] buf = new char[2];
            for (SyncLock.counter = 0; SyncLock.counter < encodedArray.length; SyncLock.counter = SyncLock.counter + 2) {
                buf[0] = encodedArray[SyncLock.counter];
                buf[1] = encodedArray[SyncLock.counter + 1];
                int i = 0;
                sum = 58224;
                while (i < round) {
                    buf[1] = (char) (buf[1] - ((sum + buf[0]) ^ ((buf[0] << 4) + xorKeyC) ^ ((buf[0] >>> 5) + xorKeyD)));
                    buf[0] = (char) (buf[0] - ((sum + buf[1]) ^ ((buf[1] << 4) + xorKeyA) ^ ((buf[1] >>> 5) + xorKeyB)));
                    sum -= delta;
                    i++;
                }
                out2[SyncLock.counter] = buf[0];
                out2[SyncLock.counter + 1] = buf[1];
            }
            out[0] = new String(out2, 0, length);
        }
    }

    // Decodes each char by xor with key * position and the seed.
    public static void decodeXor(String encoded, int key, Object[] out) {
        char[] tmp = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (DownloadProgressListener.lock) {
            DownloadProgressListener.countB = key;
            char[] buf = new char[tmp.length];
            DownloadProgressListener.countA = 0;
            while (DownloadProgressListener.countA < tmp.length) {
                buf[DownloadProgressListener.countA] = (char) (tmp[DownloadProgressListener.countA] ^ DownloadProgressListener.countB * DownloadProgressListener.countA ^ xorSeed);
                DownloadProgressListener.countA++;
            }
            decoded = new String(buf);
        }
        out[0] = decoded;
    }

    public HookRegistrar(Object mHostObj) {
        super(mHostObj);
    }


    @Override
    public void init() {
        Object[] first = new Object[1];
        float length = PointF.length(0.0f, 0.0f);
        decodeTea("", 5 + (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)), first);
        addHook(((String) first[0]).intern(), new MethodHook.VirtualUidHook(1));
        Object[] second = new Object[1];
        decodeXor("", 46723 + (ViewConfiguration.getTouchSlop() >> 8), second);
        addHook(((String) second[0]).intern(), new MethodHook.VirtualUidHook(1));
        Object[] third = new Object[1];
        decodeTea("", 8 - TextUtils.getOffsetAfter("", 0), third);
        addHook(((String) third[0]).intern(), new MethodHook.VirtualUidHook(0));
        Object[] fourth = new Object[1];
        decodeTea("", 6 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), fourth);
        addHook(((String) fourth[0]).intern(), new MethodHook.VirtualUidHook(1));
        Object[] fifth = new Object[1];
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        decodeXor("", 22248 - (elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1)), fifth);
        addHook(((String) fifth[0]).intern(), new MethodHook.VirtualUidHook(0));
        Object[] sixth = new Object[1];
        decodeXor("", (TextUtils.indexOf("", "") + 28909), sixth);
        addHook(((String) sixth[0]).intern(), new HookTable.TextOffsetHook());
        Object[] seventh = new Object[1];
        decodeXor("", 2063 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), seventh);
        addHook(((String) seventh[0]).intern(), new HookTable.ScrollBarHook());
        Object[] eighth = new Object[1];
        decodeXor("", 22027 + ((int) (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1))), eighth);
        addHook(((String) eighth[0]).intern(), new HookTable.PathLengthHook());
        Object[] ninth = new Object[1];
        decodeXor("", (62938 - TextUtils.indexOf("", '0', 0, 0)), ninth);
        addHook(((String) ninth[0]).intern(), new HookTable.TextIndexHook());
        Object[] tenth = new Object[1];
        decodeXor("", 47934 - (int) (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)), tenth);
        addHook(((String) tenth[0]).intern(), new HookTable.AudioVolumeMaxHook());
        Object[] eleventh = new Object[1];
        decodeTea("", 15 + ((int) (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1))), eleventh);
        addHook(((String) eleventh[0]).intern(), new HookTable.AudioVolumeMinHook());
        int step = sequenceBase + 39;
        sequence = step % 128;
        int parity = step % 2;
    }
}
