/*
 * Builds an IntHolder request from the analysis configuration and an encoded UploadPayload.
 */
package com.galtator.analysis.network;

import com.galtator.analysis.AnalysisConfig;
import com.galtator.analysis.utils.UploadPayload;

import holder.IntHolder;

public interface RequestFactory {
    IntHolder createRequest(AnalysisConfig analysisConfig, UploadPayload reportPayload);
}
