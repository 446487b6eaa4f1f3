package com.calvitia.sdk.hook;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.logger.Logger;

public class MediaHooks extends HookProvider {

    public static long key = -7974766823157902960L;
    public static char[] table = {};

    public static int counter;

    public static int stateIndex = 1;

    // Decodes an obfuscated string from the char table into result[0].
    public static void decode(int offset, char keyChar, int length, Object[] result) {
        String decoded;
        synchronized (SyncCounter.lock) {
            char[] buf = new char[length];
            SyncCounter.counter = 0;
            while (SyncCounter.counter < length) {
                buf[SyncCounter.counter] = (char) (table[offset + SyncCounter.counter] ^ (key * SyncCounter.counter) ^ keyChar);
                SyncCounter.counter++;
            }
            decoded = new String(buf);
        }
        result[0] = decoded;
    }


    public MediaHooks(Object base) {
        super(base);
    }

    public static class ResultWrapHook extends MethodHook {
		public static int sequence1 = 1;
		public static int sequence0 = 0;

        private ResultWrapHook() {}

        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            Object result = super.invokeOriginal(receiver, method, args);
            Object wrapped = new StringDecryptor(result).getProxy();
            int b = sequence0 + 113;
            sequence1 = b % 128;
            if ((b % 2 != 0 ? 48 : '\n') != 48) {
                try {
                    int i = 43 / 0;
                    return wrapped;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return wrapped;
        }

    }

    @Override
    public void init() {

        ResultWrapHook wrapHook = new ResultWrapHook();
        char key2 = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        float maxVolume = AudioTrack.getMaxVolume();

        Object[] result1 = new Object[1];
        decode(Color.argb(0, 0, 0, 0), key2, 14 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)), result1);

        String method1 = ((String) result1[0]).intern();
        addMethodHook(method1, wrapHook);

        if (CompatChecker.isAtLeastS()) {
            MediaButtonHook mediaButtonHook = new MediaButtonHook();
            
            float length = PointF.length(0.0f, 0.0f);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            
            Object[] result2 = new Object[1];
            decode(13 + (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)), 
                   (char) (ViewConfiguration.getLongPressTimeout() >> 16), 
                   31 - (degrees > 0.0d ? 1 : (degrees == 0.0d ? 0 : -1)), 
                   result2);

            String method2 = ((String) result2[0]).intern();
            addMethodHook(method2, mediaButtonHook);
            int b2 = counter + 19;
            stateIndex = b2 % 128;
            int i = b2 % 2;
        }
    }

    public static class MediaButtonHook extends MethodHook {
		public static int sequence1 = 1;
		public static int sequence0 = 0;

        private MediaButtonHook() {}

        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            int b = sequence1 + 41;
            sequence0 = b % 128;
            try {
                if (b % 2 == 0) {
                    return super.invokeOriginal(receiver, method, args);
                }
                super.invokeOriginal(receiver, method, args);
                throw null;
            } catch (Exception e) {
                Logger.logError("setMediaButtonBroadcastReceiver call failed :", e);
                return null;
            }
        }

    }

}
