/*
 * Mutable holder for one request outcome: a numeric code, a message, a success flag, and an
 * ErrorType that is null on success.
 */
package com.galtator.crashreport.http;

public class RequestResult {
    public int code = -1;
    public String message = "";
    public boolean success = false;
    public ErrorType errorType = null;
    /**
     * Fields are public and set through this constructor; HttpClient passes code -1 when no HTTP
     * or server code is available.
     */
    public RequestResult(int code, String message, boolean success, ErrorType errorType) {
        this.code = code;
        this.message = message;
        this.success = success;
        this.errorType = errorType;
    }

    /**
     * 错误类型
     */
    public enum ErrorType {
        /**
         * Http错误，http状态码错误
         */
        Http,
        /**
         * 网络错误
         */
        Network,
        /**
         * 接口反馈错误，http状态码正常，但业务code错误
         */
        ApiAbnormal,
        /**
         * 数据解析错误
         */
        DataParse,
        /**
         * 返回数据为空
         */
        EmptyBody,
        /**
         * 未知错误
         */
        Unknown;

        /**
         * Returns a new array holding all six constants in declaration order, the same content as
         * values().
         */
        public static ErrorType[] allTypes(){
            return new ErrorType[]{
                    Http,
                    Network,
                    ApiAbnormal,
                    DataParse,
                    EmptyBody,
                    Unknown
            };
        }
    }
}
