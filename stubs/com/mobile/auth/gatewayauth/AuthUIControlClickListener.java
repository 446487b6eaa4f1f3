// Stand-in for the operator one-click login SDK (com.mobile.auth.gatewayauth, not served): clicks on the operator's login page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
