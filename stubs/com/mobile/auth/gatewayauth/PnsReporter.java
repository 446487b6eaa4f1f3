// Stand-in for the operator one-click login SDK (com.mobile.auth.gatewayauth, not served): the SDK's logger switch; the stand-in logs nothing.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
