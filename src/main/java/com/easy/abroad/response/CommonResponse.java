/*
 * Response envelope with a status code and a message but no payload. Success means code 0, and the
 * single Code constant is mirrored in a Companion singleton.
 */
package com.easy.abroad.response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 基础返回信息
 */
public final class CommonResponse {

    /**
     * 状态码，见 [Code]
     */
    private int code;

    public CommonResponse() {
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    /**
     * 错误提示，用户可阅读
     */
    @Nullable
    private String msg;

    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(@Nullable String msg) {
        this.msg = msg;
    }

    /**
     * Only code 0 is success; any other value, including a negative one, returns false.
     */
    public final boolean isSucceed() {
        return this.code == 0;
    }

    @Override
    @NotNull
    public String toString() {
        // msg is printed inside quotes, and a null msg shows as null.
        return "BaseResponse{code=" + this.code + ", msg='" + this.msg + "'}";
    }

    public interface Code {

        int SUCCEED = 0;

        @NotNull
        Companion COMPANION = Companion.INSTANCE;

        /**
         * The Companion repeats SUCCEED, so both copies must be kept equal.
         */
        public static final class Companion {
            public static final int SUCCEED = 0;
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
