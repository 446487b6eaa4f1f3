package com.calvitia.sdk.client.hook.service.wifi;

import android.net.wifi.IWifiScanner;
import android.net.wifi.IWifiScannerListener;
import android.net.wifi.WifiScanner;
import android.os.Bundle;
import android.os.Messenger;
import android.os.WorkSource;

import java.util.List;

public class WifiScannerStub extends IWifiScanner.Stub {
    public static int sTock = 1;
    public static int sTick = 0;


    public Messenger getMessenger() {
        int next = sTock + 75;
        int step = next % 128;
        sTick = step;
        if (next % 2 == 0) {
            step += 5;
            sTock = step % 128;
            if (step % 2 != 0) {
                return null;
            }
            throw null;
        }
        throw null;
    }

    public Bundle getAvailableChannels(int band, String packageName, String featureId) {
        int seed = sTock;
        int next = seed + 119;
        sTick = next % 128;
        int parity = next % 2;
        int next2 = seed + 77;
        sTick = next2 % 128;
        int parity2 = next2 % 2;
        return null;
    }

    @Override
    public Bundle getAvailableChannels(int band, String packageName, String androidId, Bundle extras) {
        int next = sTock + 35;
        sTick = next % 128;
        if (next % 2 == 0) {
            return null;
        }
        throw null;
    }

    @Override
    public void registerScanListener(IWifiScannerListener listener, String packageName, String androidId) {
        int next = sTock + 117;
        sTick = next % 128;
        int parity = next % 2;
    }

    @Override
    public void unregisterScanListener(IWifiScannerListener listener, String packageName, String androidId) {
        int next = sTock + 49;
        sTick = next % 128;
        int parity = next % 2;
    }

    @Override
    public void startScan(IWifiScannerListener listener, WifiScanner.ScanSettings settings, WorkSource workSource,
            String packageName, String androidId) {
        int next = sTick + 7;
        sTock = next % 128;
        int parity = next % 2;
    }

    @Override
    public void stopScan(IWifiScannerListener listener, String packageName, String androidId) {
        int next = sTick + 25;
        sTock = next % 128;
        int parity = next % 2;
    }

    @Override
    public List getSingleScanResults(String callingPackage, String callingFeatureId) {
        int next = sTock + 91;
        sTick = next % 128;
        if (next % 2 == 0) {
            return null;
        }
        throw null;
    }

    @Override
    public boolean isScanning() {
        int seed = sTock;
        int next = seed + 23;
        sTick = next % 128;
        int parity = next % 2;
        int next2 = seed + 95;
        sTick = next2 % 128;
        int parity2 = next2 % 2;
        return false;
    }

    @Override
    public boolean getScanResults(String callingPackage, String callingFeatureId) {
        int seed = sTick;
        int next = seed + 61;
        sTock = next % 128;
        int parity = next % 2;
        int next2 = seed + 109;
        sTock = next2 % 128;
        int parity2 = next2 % 2;
        return false;
    }

    @Override
    public void startBackgroundScan(IWifiScannerListener listener, WifiScanner.ScanSettings settings,
            WorkSource workSource, String packageName, String androidId) {
        int next = sTick + 73;
        sTock = next % 128;
        int parity = next % 2;
    }

    @Override
    public void stopBackgroundScan(IWifiScannerListener listener, String packageName, String androidId) {
        int next = sTick + 71;
        sTock = next % 128;
        int parity = next % 2;
    }

    @Override
    public void enableVerboseLogging(boolean enable) {
        int next = sTock + 81;
        sTick = next % 128;
        int parity = next % 2;
    }

    @Override
    public void startPnoScan(IWifiScannerListener listener, WifiScanner.ScanSettings scanSettings,
            WifiScanner.PnoSettings pnoSettings, String packageName, String androidId) {
        int next = sTick + 71;
        sTock = next % 128;
        int parity = next % 2;
    }

    @Override
    public void stopPnoScan(IWifiScannerListener listener, String packageName, String androidId) {
        int next = sTock + 23;
        sTick = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    @Override
    public boolean setScanningEnabled(boolean enable, int sessionIndex, String featureId) {
        int seed = sTick;
        int next = seed + 23;
        sTock = next % 128;
        int parity = next % 2;
        int next2 = seed + 95;
        sTock = next2 % 128;
        int parity2 = next2 % 2;
        return false;
    }

    // No scan is ever run, so the cached scan data is empty.
    @Override
    public void getCachedScanData(String packageName, String featureId, android.net.wifi.IScanDataListener listener)
            throws android.os.RemoteException {
        listener.onResult(new WifiScanner.ScanData(0, 0, new android.net.wifi.ScanResult[0]));
    }
}
