package com.calvitia.sdk.model;

/**
 * Outcome of an install or uninstall: success with the package name, or the error that failed it.
 */
public class ResultParcel {
    public boolean succeed;
    public String packageName;
    public String errorMessage;

    public static ResultParcel success(String packageName) {
        ResultParcel result = new ResultParcel();
        result.succeed = true;
        result.packageName = packageName;
        return result;
    }

    public static ResultParcel failure(Throwable error) {
        ResultParcel result = new ResultParcel();
        result.succeed = false;
        result.errorMessage = String.valueOf(error);
        return result;
    }

    public boolean isSucceed() {
        return succeed;
    }

    /** 0 on success, -1 on failure. */
    public int getCode() {
        return succeed ? 0 : -1;
    }
}
