/*
 * Sends protobuf-encoded or multipart requests to the crash-report server through one shared
 * OkHttp client, and maps every outcome into a RequestResult instead of throwing. postProto and
 * uploadCrashFiles only build the Request. doRequest runs it synchronously on the calling thread,
 * decodes a Response2 protobuf from a successful body and checks its business code. Callers read
 * success and errorType to tell HTTP, network, parse, empty-body and server-side failures apart.
 */
package com.galtator.crashreport.http;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.galtator.crashreport.base.logger.Logger;
import com.galtator.crashreport.sdk.CrashReportProto;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClient {
    public static final OkHttpClient client;

    static {
        // Built once at class load and shared by all calls; the pool keeps at most 2 idle
        // connections, each alive for up to 35 seconds.
        client = new OkHttpClient.Builder().connectionPool(new ConnectionPool(2, 35, TimeUnit.SECONDS))
                .connectTimeout(10, TimeUnit.SECONDS)     // 连接超时时间
                .readTimeout(30, TimeUnit.SECONDS)        // 读取超时时间
                .writeTimeout(30, TimeUnit.SECONDS)       // 写入超时时间
                .addInterceptor(createLoggingInterceptor())
                .build();
    }

    // 添加日志拦截器
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.debugWithTag("okhttp.OkHttpClient", message);
            }
        });
        // BODY level logs request and response headers and bodies through the library Logger under
        // a fixed tag.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    public static RequestResult doRequest(Request request) {
        try {
            Logger.debug("doRequest : " + request.url());
            // execute() blocks the calling thread until a response arrives, or until the 10 s
            // connect or 30 s read/write timeout fails the call.
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                if (response.body() == null) {
                    Logger.debug("doRequest : response.body() == null");
                    response.close();
                    return new RequestResult(-1, "", false, RequestResult.ErrorType.EmptyBody);
                }
                // bytes() reads the whole body into memory and closes it.
                byte[] dataBytes = response.body().bytes();
                if(dataBytes.length == 0){
                    Logger.debug("doRequest : dataBytes.length == 0");
                    return new RequestResult(-1, "", false, RequestResult.ErrorType.EmptyBody);
                }
                // Malformed bytes throw InvalidProtocolBufferException, which is reported below as
                // DataParse.
                CrashReportProto.Response2 protoBufResp = CrashReportProto.Response2.parseFrom(dataBytes);
                if (protoBufResp == null) {
                    Logger.debug("doRequest : protoBufResp == null");
                    return new RequestResult(-1, "", false, RequestResult.ErrorType.EmptyBody);
                }
                Logger.debug("doRequest : CrashReportApi.Response -- code: " + protoBufResp.getCode() + ", msg: " + protoBufResp.getMsg());
                // Success needs both a 2xx HTTP status and a body code of 200. For example, HTTP
                // 200 with body code 500 yields ApiAbnormal carrying the server's code and msg.
                if (protoBufResp.getCode() == 200){
                    return new RequestResult(protoBufResp.getCode(), protoBufResp.getMsg(), true, null);
                }
                // 接口反馈错误，http状态码正常，但业务code错误
                return new RequestResult(protoBufResp.getCode(), protoBufResp.getMsg(), false, RequestResult.ErrorType.ApiAbnormal);
            } else {
                Logger.debug("doRequest : http not Successful, statusCode: " + response.code() + " " + response.message());
                response.close();
                // For a non-2xx response, the HTTP status and reason phrase become code and
                // message; for example, 404 gives code 404 with ErrorType.Http.
                return new RequestResult(response.code(), response.message(), false, RequestResult.ErrorType.Http);
            }
        } catch (InvalidProtocolBufferException e) {
            // Catch order matters: InvalidProtocolBufferException extends IOException, so it must
            // be caught first or parse failures would be reported as Network.
            Logger.warn("InvalidProtocolBufferException" + e.getMessage());
            return new RequestResult(-1, e.getMessage(), false, RequestResult.ErrorType.DataParse);
        } catch (IOException e) {
            Logger.warn("IOException " + e.getMessage());
            return new RequestResult(-1, e.getMessage(), false, RequestResult.ErrorType.Network);
        } catch (Exception e) {
            // Any other exception, runtime ones included, is logged with its stack trace and
            // reported as Unknown with code -1.
            Logger.warnThrowable(e);
            return new RequestResult(-1, e.getMessage(), false, RequestResult.ErrorType.Unknown);
        }
    }

    /**
     * Serializes message to bytes and POSTs them to url as application/x-protobuf; doRequest
     * interprets the reply.
     */
    public static RequestResult postProto(String url, MessageLite message) {
        // 将protobuf对象转换为字节数组
        byte[] data = message.toByteArray();

        // 创建请求体
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/x-protobuf"),
                data
        );

        // 创建请求
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        return doRequest(request);
    }

    /**
     * Sends crashId as a form field plus each log file that exists, under the names logcatFile and
     * customLogFile. A missing file is left out, so the request may carry only crashId.
     */
    public static RequestResult uploadCrashFiles(String crashId, File logcatFile, File customLogFile) {
        MediaType fileType = MediaType.parse("application/octet-stream");
        RequestBody fileBody1 = RequestBody.create(fileType, logcatFile);
        RequestBody fileBody2 = RequestBody.create(fileType, customLogFile);
        // 创建Multipart请求体
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("crashId", crashId);
        if(logcatFile.exists()){
            builder.addFormDataPart("logcatFile", logcatFile.getName(), fileBody1);
        }
        if(customLogFile.exists()){
            builder.addFormDataPart("customLogFile", customLogFile.getName(), fileBody2);
        }
        RequestBody requestBody = builder.build();
        // 创建请求
        Request request = new Request.Builder()
                .url(ApiUrls.getUploadLogcatUrl())
                .post(requestBody)
                .build();

        return doRequest(request);
    }
}
