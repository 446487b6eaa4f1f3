package com.easy.abroad.ktx;

import kotlin.Result;
import org.jetbrains.annotations.Nullable;

public final class ResultUtils {

    /**
     * 检查 Result 是否为失败状态，并打印异常堆栈信息。
     *
     * @param <T>    Result 中成功时持有的值的类型
     * @param result 需要检查的 Result 对象
     * @return 返回原始的 Result 对象
     */
    @Nullable
    public static final <T> Result<T> printFailure(@Nullable Result<? extends T> result) {
        // A null result is returned as null without logging.
        if (result != null) {
            // 获取 Result 中的异常，若不存在则返回 null
            Throwable exception = ResultExceptionsKt.exceptionOf(result);
            if (exception != null) {
                exception.printStackTrace();
            }
        }
        // The cast changes only the static type; the same object is returned.
        return (Result<T>) result;
    }

    /**
     * 直接返回传入的 Result，不对其进行任何操作。
     *
     * @param <T>    Result 中成功时持有的值的类型
     * @param result 需要返回的 Result 对象
     * @return 原始的 Result 对象
     */
    @Nullable
    public static final <T> Result<T> passThrough(@Nullable Result<? extends T> result) {
        return (Result<T>) result;
    }
}
