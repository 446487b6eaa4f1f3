package com.galtator.crashreport.upload.entity;

/**
 * 上传结果: 1 nothing to upload, 2 uploaded, 3 request failed, 4 the upload threw.
 */
public class UploadResult {
    private final int code;

    public UploadResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 2;
    }
}
