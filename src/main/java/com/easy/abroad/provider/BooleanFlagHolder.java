/*
 * Keeps one process-wide nullable Boolean in a public static field, reachable both directly and
 * through the singleton's getter and setter; null means no value has been set.
 */
package com.easy.abroad.provider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BooleanFlagHolder {
    @Nullable
    public static Boolean flag = null;

    @NotNull
    public static final BooleanFlagHolder INSTANCE = new BooleanFlagHolder();

    private BooleanFlagHolder() {
    }

    /**
     * 获取当前持有的布尔值标志。
     * 可能返回null，表示尚未设置。
     * @return 当前的布尔值标志，或null。
     */
    @Nullable
    public final Boolean getFlag(){
        return flag;
    }

    /** 设置新的布尔值标志。
     * @param newFlag 要设置的新标志。
     */
    public final void setFlag(@Nullable Boolean newFlag){
        flag = newFlag;
    }
}
