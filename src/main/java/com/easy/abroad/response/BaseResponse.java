/*
 * Generic response envelope holding a numeric status code, a readable message and a typed payload.
 * Success is decided only by the code, and the Code constants are mirrored in a Companion
 * singleton.
 */
package com.easy.abroad.response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 基础返回信息
 */
public class BaseResponse<T> {

    /**
     * 状态码，见 [Code]
     */
    private int code;
    /**
     * 错误提示，用户可阅读
     */
    @Nullable
    private String msg;
    /**
     * data is independent of code; a successful response may still carry null here.
     */
    @Nullable
    private T data;

    public BaseResponse(){}

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(@Nullable String msg) {
        this.msg = msg;
    }

    @Nullable
    public final T getData() {
        return this.data;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final boolean isSucceed() {
        // Only code 0 counts as success; for example, 1001 returns false even when data is
        // present.
        return this.code == 0;
    }

    @Override
    @NotNull
    public String toString() {
        // data is printed through its own toString, and a null data or msg prints as null.
        return "BaseResponse{code=" + this.code + ", data=" + this.data + ", msg='" + this.msg + "'}";
    }

    public interface Code {

        int SUCCEED = 0;
        int ERROR_ACCOUNT_INVALID = 1001;
        int ERROR_SEARCH_TERM_EXCEPTION = 1002;

        @NotNull
        Companion COMPANION = Companion.INSTANCE;

        /**
         * The Companion repeats the interface constants, so a new code must be added in both
         * places.
         */
        public static final class Companion {
            public static final int SUCCEED = 0;
            public static final int ERROR_ACCOUNT_INVALID = 1001;
            public static final int ERROR_SEARCH_TERM_EXCEPTION = 1002;
            public static final Companion INSTANCE;

            private Companion() {
            }

            static {
                Companion instance = new Companion();
                INSTANCE = instance;
            }
        }
    }
}
