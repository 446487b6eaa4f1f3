/*
 * Builds stub content-provider authorities and service stub class names, each ending in a hex
 * index of at least two digits. One authority root is the host package name that
 * PackageManagerClient reports for a package, and the other is this app's own package name. Either
 * root is followed by ".calvitia.stub.provider". Service stub names come from the nested classes
 * of ComponentProxyStubs.
 */
package com.calvitia.sdk.proxy;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.hook.PackageManagerClient;

public class StubProviderNames {

    // Counters that steer the branches below
    public static int branchSalt = 1;
    public static int branchState;

    /**
     * Example: index 1 gives the host package name for str followed by
     * ".calvitia.stub.provider01".
     */
    public static String getProviderAuthority(int i, String str) {
        String str2 = getPackageAuthority(str) + toHex(i);
        int i3 = branchSalt + 59;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return str2;
    }

    /**
     * Pads to at least two lowercase hex digits: 16 becomes "10" and 7 becomes "07".
     */
    public static String toHex(int i) {
        int i3 = branchSalt + 53;
        branchState = i3 % 128;
        String format = String.format("%02x", new Object[]{Integer.valueOf(i)});
        int i5 = branchState + 65;
        branchSalt = i5 % 128;
        int i6 = i5 % 2;
        return format;
    }

    public static String getStubAuthority(int i) {
        String str = getHostAuthority() + toHex(i);
        int i3 = branchState + 29;
        branchSalt = i3 % 128;
        if (i3 % 2 != 0) {
            return str;
        }
        Object obj = null;
        obj.hashCode();
        return str;
    }

    /**
     * A non-zero i3 selects the ForegroundService nested class and zero selects Service; i2 is not
     * read. The prefix comes from ComponentProxyStubs.class.getName() rather than a string
     * literal.
     */
    public static String getServiceClassName(int i, int i2, int i3) {
        int i5 = branchSalt + 67;
        branchState = i5 % 128;
        int i6 = i5 % 2;
        if (i3 != 0) {
            return ComponentProxyStubs.class.getName() + "$ForegroundService" + toHex(i);
        }
        String str = ComponentProxyStubs.class.getName() + "$Service" + toHex(i);
        int i7 = branchSalt + 43;
        branchState = i7 % 128;
        if (i7 % 2 == 0) {
            return str;
        }
        Object obj = null;
        obj.hashCode();
        return str;
    }

    /**
     * The root is the host package name from PackageManagerClient.getHostPackageName2 for str.
     */
    public static String getPackageAuthority(String str) {
        String str2 = PackageManagerClient.getInstance().getHostPackageName2(str) + ".calvitia.stub.provider";
        int i = branchSalt + 121;
        branchState = i % 128;
        if (i % 2 == 0) {
            return str2;
        }
        Object obj = null;
        obj.hashCode();
        return str2;
    }

    /**
     * Rooted at this app's own package name, with no index; getStubAuthority appends one.
     */
    public static String getHostAuthority() {
        String str = AppContext.getPackageName() + ".calvitia.stub.provider";
        int i = branchState + 33;
        branchSalt = i % 128;
        int i2 = i % 2;
        return str;
    }
}
