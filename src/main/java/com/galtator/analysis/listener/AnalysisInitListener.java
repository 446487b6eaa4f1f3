/*
 * Callback that receives the analysis configuration through onInit.
 */
package com.galtator.analysis.listener;

import com.galtator.analysis.AnalysisConfig;

public interface AnalysisInitListener {
    void onInit(AnalysisConfig analysisConfig);
}
