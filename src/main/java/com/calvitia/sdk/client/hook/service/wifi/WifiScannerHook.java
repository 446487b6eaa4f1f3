/*
 * Implements the Wi-Fi scanner binder interface as a scanner that does nothing. Scan starts, scan
 * stops and listener registrations are accepted and dropped, and result and state queries return
 * false or null. A cached-data request answers its listener at once with an empty result. Every
 * method except getCachedScanData first updates lastOp or opIndex from the other, so these two
 * static counters are state shared by all instances and all calls.
 */
package com.calvitia.sdk.client.hook.service.wifi;

import android.net.wifi.IWifiScanner;
import android.net.wifi.IWifiScannerListener;
import android.net.wifi.WifiScanner;
import android.os.Bundle;
import android.os.Messenger;
import android.os.WorkSource;

import java.util.List;

/**
 * IWifiScanner stub that performs no scans and reports no results.
 */
public class WifiScannerHook extends IWifiScanner.Stub {
    // Counters shared by the methods below; their parity selects the branch taken.
    public static int lastOp = 1;
    /**
     * Starts at 0, while lastOp starts at 1; each update keeps both counters in the range 0 to
     * 127.
     */
    public static int opIndex;

    @Override
    public void enableVerboseLogging(boolean z) {
        opIndex = (lastOp + 121) % 128;
        if (opIndex % 2 == 0) {
            return;
        }
        int fault = 0 / 0;
    }

    /**
     * Overload without the extra Bundle; it answers with no channel list.
     */
    public Bundle getAvailableChannels(int i, String packageName, String attributionTag) {
        lastOp = (opIndex + 51) % 128;
        opIndex = (lastOp + 13) % 128;
        return null;
    }

    @Override
    public Bundle getAvailableChannels(int i, String str, String str2, Bundle bundle) {
        lastOp = (opIndex + 23) % 128;
        if (lastOp % 2 != 0) {
            return null;
        }
        throw null;
    }

    /**
     * No messenger is offered; callers receive null.
     */
    public Messenger getMessenger() {
        lastOp = (opIndex + 53) % 128;
        if (lastOp % 2 != 0) {
            opIndex = (lastOp + 47) % 128;
            return null;
        }
        throw null;
    }

    @Override
    public boolean getScanResults(String str, String str2) {
        // Only the second assignment lasts: with lastOp at 1, opIndex ends as (1 + 99) % 128 =
        // 100, and the call reports that no results were fetched.
        opIndex = (lastOp + 17) % 128;
        opIndex = (lastOp + 99) % 128;
        return false;
    }

    @Override
    public List getSingleScanResults(String str, String packageName) {
        opIndex = (lastOp + 3) % 128;
        if (opIndex % 2 == 0) {
            opIndex = (lastOp + 93) % 128;
            if (opIndex % 2 == 0) {
                return null;
            }
            int fault = 43 / 0;
            return null;
        }
        throw null;
    }

    @Override
    public boolean isScanning() {
        // The answer comes from counter parity, not from any scan: with lastOp at 1, opIndex
        // becomes 82, which is even, so false is returned.
        opIndex = (lastOp + 81) % 128;
        return opIndex % 2 != 0;
    }

    @Override
    public void registerScanListener(IWifiScannerListener iWifiScannerListener, String str, String str2) {
        // The listener is not kept, so it never receives events.
        opIndex = (lastOp + 51) % 128;
    }

    @Override
    public boolean setScanningEnabled(boolean z, int i, String str) {
        // The request is ignored and refused by returning false.
        lastOp = (opIndex + 19) % 128;
        return false;
    }

    @Override
    public void startBackgroundScan(IWifiScannerListener iWifiScannerListener, WifiScanner.ScanSettings scanSettings, WorkSource workSource, String str, String str2) {
        // Nothing is scheduled and the listener is never called.
        opIndex = (lastOp + 19) % 128;
    }

    @Override
    public void startPnoScan(IWifiScannerListener iWifiScannerListener, WifiScanner.ScanSettings scanSettings, WifiScanner.PnoSettings pnoSettings, String str, String str2) {
        // PNO scan requests are dropped the same way, with no callback.
        lastOp = (opIndex + 13) % 128;
    }

    @Override
    public void startScan(IWifiScannerListener iWifiScannerListener, WifiScanner.ScanSettings scanSettings, WorkSource workSource, String str, String str2) {
        lastOp = (opIndex + 23) % 128;
        if (lastOp % 2 != 0) {
            return;
        }
        int fault = 5 / 0;
    }

    @Override
    public void stopBackgroundScan(IWifiScannerListener iWifiScannerListener, String str, String str2) {
        opIndex = (lastOp + 109) % 128;
        if (opIndex % 2 == 0) {
            return;
        }
        throw null;
    }

    @Override
    public void stopPnoScan(IWifiScannerListener iWifiScannerListener, String str, String str2) {
        opIndex = (lastOp + 83) % 128;
        if (opIndex % 2 != 0) {
            int fault = 98 / 0;
        }
    }

    @Override
    public void stopScan(IWifiScannerListener iWifiScannerListener, String str, String str2) {
        opIndex = (lastOp + 15) % 128;
        if (opIndex % 2 == 0) {
            return;
        }
        throw null;
    }

    @Override
    public void unregisterScanListener(IWifiScannerListener listener, String callingPackage, String callingFeatureId) {
        lastOp = (opIndex + 3) % 128;
        if (lastOp % 2 == 0) {
            int fault = 73 / 0;
        }
    }

    // No scan is ever run, so the cached scan data is empty.
    @Override
    public void getCachedScanData(String packageName, String featureId, android.net.wifi.IScanDataListener listener)
            throws android.os.RemoteException {
        // The result has id 0, flags 0 and an empty result array; a RemoteException from the
        // listener passes to the caller as declared.
        listener.onResult(new WifiScanner.ScanData(0, 0, new android.net.wifi.ScanResult[0]));
    }
}
