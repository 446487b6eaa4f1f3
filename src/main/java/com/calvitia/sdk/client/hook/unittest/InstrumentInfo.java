/*
 * Holds the options read from an instrument command line: the target component, the user, the
 * profile file, the output and wait switches, the flags that become start-up bits, the ABI and
 * extra string arguments. Fields are public and are filled directly by the parser, and toString
 * renders them all for the debug log.
 */
package com.calvitia.sdk.client.hook.unittest;

import android.os.Bundle;

public class InstrumentInfo {
    public static int opSeed = 1;
    public static int opCounter;
    public String abi = null;
    /**
     * Created empty by the constructor and filled with the -e key and value pairs.
     */
    public Bundle args;
    public String componentName;
    public boolean disableHiddenApiChecks = false;
    public boolean disableIsolatedStorage = false;
    public boolean disableTestApiChecks;
    public boolean noRestart;
    public boolean noWindowAnimation = false;
    public String profileFile = null;
    public boolean protoFile = false;
    public boolean protoStd = false;
    public boolean rawMode = false;
    /**
     * Stays 0 unless a --user option is given.
     */
    public int userId;
    public boolean wait = false;

    public InstrumentInfo() {
        this.args = new Bundle();
    }

    @Override
    public String toString() {
        String text = "InstrumentInfo{componentNameArg='" + this.componentName + "', userId=" + this.userId + ", profileFile='" + this.profileFile + "', wait=" + this.wait + ", rawMode=" + this.rawMode + ", protoStd=" + this.protoStd + ", protoFile=" + this.protoFile + ", noWindowAnimation=" + this.noWindowAnimation + ", disableHiddenApiChecks=" + this.disableHiddenApiChecks + ", disableIsolatedStorage=" + this.disableIsolatedStorage + ", abi='" + this.abi + "', args=" + this.args + ", disableTestApiChecks=" + this.disableTestApiChecks + ", noRestart=" + this.noRestart + '}';
        opSeed = (opCounter + 5) % 128;
        if (opSeed % 2 != 0) {
            return text;
        }
        throw null;
    }
}
