// Stand-in for Huawei Account Kit's signed-in account (not served by any registry): the ids the app sends to its backend.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String openId;
    private final String unionId;

    public AuthAccount(String openId, String unionId) {
        this.openId = openId;
        this.unionId = unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
