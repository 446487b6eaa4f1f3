/*
 * Has no members; its private constructor prevents instantiation.
 */
package com.galtator.analysis;

/**
 * 辅助类，不需要关注该类实现;
 *
 */
public final class AnalysisHelper {
    private AnalysisHelper() {
    }
}
