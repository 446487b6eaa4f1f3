package com.calvitia.sdk.proxy;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.hook.IntentUtils;
import com.calvitia.sdk.hook.ProxyIntentData;
import com.calvitia.sdk.hook.ThreadPools;
import com.calvitia.sdk.logger.Logger;

import java.util.concurrent.ExecutorService;

public class PendingReceiverProxyStub
        extends BroadcastReceiver {

    public final ExecutorService executor = ThreadPools.newSingleThreadPool();
    // Call counters; their parity selects a branch in several methods.
    public static int receiverOpSeed = 1;
    public static int receiverOpIndex;

    public static int adjustPendingFlags(int flags) {
        boolean hasImmutable;
        boolean hasMutable = false;
        if ((flags & 0x4000000) != 0) {
            receiverOpIndex = (receiverOpSeed + 45) % 128;
            boolean immutableParity = (receiverOpSeed + 45) % 2 != 0;
            hasImmutable = true;
        } else {
            hasImmutable = false;
        }
        if ((0x2000000 & flags) != 0) {
            receiverOpSeed = (receiverOpIndex + 57) % 128;
            hasMutable = (receiverOpIndex + 57) % 2 != 0;
        }

        if (hasImmutable && hasMutable) {
            receiverOpIndex = (receiverOpSeed + 53) % 128;
            boolean bothParity = (receiverOpSeed + 53) % 2 != 0;
            return flags & 0xfdffffff;
        }

        if (!CompatChecker.requiresMutabilityFlag() || hasImmutable || hasMutable) {
            receiverOpSeed = (receiverOpIndex + 39) % 128;
            boolean keepParity = (receiverOpIndex + 39) % 2 != 0;
            return flags;
        }
        // No mutability flag given where one is required: mark it immutable
        return flags | 0x4000000;
    }

    private void dispatchReceive(Context context, Intent intent, PendingResult result) {
        receiverOpIndex = (receiverOpSeed + 81) % 128;
        boolean collect = (receiverOpSeed + 81) % 2 != 0;

        sendPendingBroadcast(context, intent, result);

        if (collect) {
            throw null;
        }
    }

    public final void sendPendingBroadcast(Context context, Intent intent, PendingResult result) {
        ProxyIntentData data = null;
        try {
            data = ProxyIntentData.fromIntent(intent, false);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (data != null) {
            receiverOpSeed = (receiverOpIndex + 71) % 128;
            int selector = (receiverOpIndex + 71) % 2;
            if (selector == 0) {
                throw null;
            }

            if (data.userId != -1) {
                int flags = data.originalFlags;
                if (flags == 0) {
                    flags = 0x8000000;
                }

                flags = adjustPendingFlags(flags);
                Intent proxy = IntentUtils.toStubIntent(data.intent, data.userId);

                int resultCode = result == null ? 0 : result.getResultCode();

                try {
                    if ((flags & 0x2000000) != 0 && proxy.getData() == null) {
                        receiverOpSeed = (receiverOpIndex + 13) % 128;
                        boolean nextCarry = (receiverOpIndex + 13) % 2 != 0;
                        if (intent.getData() != null) {
                            receiverOpIndex = (receiverOpSeed + 107) % 128;
                            boolean updateParity = (receiverOpSeed + 107) % 2 != 0;
                            flags = flags | 0x8000000;
                        }
                    }

                    PendingIntent.getBroadcast(context, 0, proxy, flags).send(resultCode);
                } catch (Exception e) {
                    Logger.error("Failed to send Broadcast " + data.intent + " flags=" + flags, e);
                    context.sendBroadcast(proxy);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent dispatchIntent = new Intent(intent);
        PendingResult pendingResult = goAsync();
        executor.execute(() -> {
            try {
                dispatchReceive(context, dispatchIntent, pendingResult);
            } finally {
                if (pendingResult != null) {
                    pendingResult.finish();
                }
            }
        });

        if (pendingResult != null) {
            receiverOpIndex = (receiverOpSeed + 103) % 128;
            boolean finish = (receiverOpSeed + 103) % 2 != 0;
            receiverOpIndex = (receiverOpSeed + 95) % 128;
            finish = (receiverOpSeed + 95) % 2 != 0;
        }
    }
}
