package com.galtator.crashreport.upload.entity;

/**
 * 上传任务
 */
public class UploadTask {
}
