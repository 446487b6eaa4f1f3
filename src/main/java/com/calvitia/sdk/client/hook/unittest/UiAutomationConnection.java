package com.calvitia.sdk.client.hook.unittest;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.UiAutomation;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import com.calvitia.sdk.logger.Logger;

import java.util.List;

/**
 * Host-side end of IAccessibilityServiceConnection2. Each call is handed to the wrapped
 * UiAutomation, and its results are returned across binder.
 */
public class UiAutomationConnection extends IAccessibilityServiceConnection2.Stub {

    public static int sCallGuard = 1;

    public static int sCallCount;

    public UiAutomation automation;

    public UiAutomationConnection(UiAutomation automation) {
        this.automation = automation;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) throws RemoteException {
        boolean bool;
        int i = sCallGuard + 33;
        sCallCount = i % 128;

        if (i % 2 != 0) {
            bool = true;
        } else {
            bool = false;
        }
        if (!bool) {
            return automation.findFocus(focus);
        }
        automation.findFocus(focus);
        throw null;
    }

    @Override
    public AccessibilityServiceInfo getServiceInfo() throws RemoteException {
        int i = sCallGuard + 97;
        sCallCount = i % 128;
        AccessibilityServiceInfo accessibilityServiceInfo1 = automation.getServiceInfo();
        i = sCallGuard + 99;
        sCallCount = i % 128;
        return accessibilityServiceInfo1;
    }

    @Override
    public AccessibilityNodeInfo getRootInActiveWindow() throws RemoteException {
        boolean bool;
        int i = sCallGuard + 123;
        sCallCount = i % 128;

        if (i % 2 == 0) {
            bool = true;
        } else {
            bool = false;
        }
        if (!bool) {
            automation.getRootInActiveWindow();
            int j = 28 / 0;
            return null;
        }
        return automation.getRootInActiveWindow();
    }

    @Override
    public void setAccessibilityEventListener(final LiteAccessibilityEventListener listener) throws RemoteException {
        // Replaces any listener already set on the UiAutomation. Each event is sent to the remote
        // listener synchronously on the UiAutomation callback thread.
        automation.setOnAccessibilityEventListener(new UiAutomation.OnAccessibilityEventListener() {

            public static int sCallGuard = 1;

            public static int sCallCount;

            @Override
            public void onAccessibilityEvent(AccessibilityEvent event) {
                int i = sCallGuard + 33;
                sCallCount = i % 128;
                try {
                    listener.onAccessibilityEventListener(event);
                    i = sCallCount + 39;
                    sCallGuard = i % 128;
                } catch (RemoteException e) {
                    // A dead or failing remote listener is only logged, so the UiAutomation
                    // callback never throws.
                    Logger.d(e);
                }
            }
        });
        int i = sCallGuard + 77;
        sCallCount = i % 128;
        if (i % 2 != 0) {
            int j = 33 / 0;
        }
    }

    @Override
    public void setServiceInfo(AccessibilityServiceInfo info) throws RemoteException {
        int i = sCallCount + 87;
        sCallGuard = i % 128;
        automation.setServiceInfo(info);
        i = sCallCount + 35;
        sCallGuard = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public List<AccessibilityWindowInfo> getWindows() throws RemoteException {
        boolean bool;
        int i = sCallGuard + 99;
        sCallCount = i % 128;
        if (i % 2 != 0) {
            bool = false;
        } else {
            bool = true;
        }
        if (!bool) {
            automation.getWindows();
            throw null;
        }
        return automation.getWindows();
    }

    @Override
    public List<AccessibilityWindowInfo> getWindowsOnAllDisplays() throws RemoteException {
        int i = sCallCount + 55;
        sCallGuard = i % 128;
        // Returns the same list as getWindows. No separate query is made per display.
        List<AccessibilityWindowInfo> windows = this.automation.getWindows();
        i = sCallGuard + 57;
        sCallCount = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return windows;
    }

    @Override
    public boolean performGlobalAction(int action) throws RemoteException {
        int i = sCallCount + 121;
        sCallGuard = i % 128;
        boolean performed = this.automation.performGlobalAction(action);
        i = sCallCount + 45;
        sCallGuard = i % 128;
        return performed;
    }

    @Override
    public boolean setRotation(int rotation) throws RemoteException {
        int i = sCallGuard + 121;
        sCallCount = i % 128;
        // The UiAutomation's success flag is passed back unchanged.
        boolean rotate = automation.setRotation(rotation);

        i = sCallCount + 115;
        sCallGuard = i % 128;
        if (i % 2 == 0) {
            int j = 79 / 0;
        }
        return rotate;
    }
}
