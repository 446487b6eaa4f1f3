// Stand-in for the operator one-click login SDK (com.mobile.auth.gatewayauth, not served): a custom view the app adds to the operator's login page.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    private final View view;
    private final int rootViewId;

    private AuthRegisterViewConfig(View view, int rootViewId) {
        this.view = view;
        this.rootViewId = rootViewId;
    }

    public static class Builder {
        private View view;
        private int rootViewId;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(view, rootViewId);
        }
    }
}
