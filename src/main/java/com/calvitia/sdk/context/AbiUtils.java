/*
 * Static helpers about the running process and CPU: renaming the process through reflected
 * framework calls, detecting ART and 64-bit mode, and reading the primary ABI and instruction set.
 * They also turn ABI names into arch names or bit-suffixed names.
 */
package com.calvitia.sdk.context;

import android.os.Build;
import android.os.Process;

import com.calvitia.sdk.reflect.android.ddm.DdmRefs;
import com.calvitia.sdk.reflect.android.os.ProcessRefs;
import com.calvitia.sdk.reflect.dalvik.system.VMRuntimeRefs;

import java.util.regex.Pattern;

public class AbiUtils {

    /**
     * Writes the same string to both the argv0 name and the DDM app name.
     */
    public static void setProcessName(String processName) {
        ProcessRefs.setArgV0.invoke(processName);
        DdmRefs.setAppName.invoke(processName, 0);
    }

    /**
     * Any version string starting with "2" counts as ART; a missing property gives false.
     */
    public static boolean isArtRuntime() {
        String vm = System.getProperty("java.vm.version");
        return vm != null && vm.startsWith("2");
    }

    public static String getPrimaryAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis != null && abis.length > 0) {
            return abis[0];
        }
        return null;
    }

    /**
     * Example: in a 64-bit process "lib" becomes "lib64", otherwise "lib32".
     */
    public static String appendBitSuffix(String name) {
        if (is64Bit()) {
            return name + "64";
        }
        return name + "32";
    }

    public static boolean is64Bit() {
        // From API 23 the public Process.is64Bit is used; older releases ask the VMRuntime
        // instance through reflection.
        if (Build.VERSION.SDK_INT >= 23) {
            return Process.is64Bit();
        }
        return VMRuntimeRefs.is64Bit.invoke(VMRuntimeRefs.getRuntime.invoke()).booleanValue();
    }

    public static String getCurrentInstructionSet() {
        return VMRuntimeRefs.getCurrentInstructionSet.invoke();
    }

    /**
     * Only three ABIs are accepted. "arm64-v8a" maps to "arm64", and "armeabi" or "armeabi-v7a"
     * map to "arm". Anything else, such as "x86", throws UnsupportedOperationException, and null
     * fails inside Pattern.matches.
     */
    public static String toArchName(String abi) {
        if ("arm64-v8a".equals(abi)) {
            return "arm64";
        }
        if (!Pattern.matches("armeabi|armeabi-v7a", abi)) {
            throw new UnsupportedOperationException("Unsupported abi: " + abi);
        }
        return "arm";
    }
}
