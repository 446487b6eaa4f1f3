package com.galtator.analysis.utils;

/**
 * The reporter an app may hand to AnalysisConfig.setReporter; the SDK itself keeps it only as
 * part of the config.
 */
public interface Reporter {
}
