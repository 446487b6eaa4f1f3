// Stand-in for Huawei HMS scan kit (com.huawei.hms.ml.scan, not served): the options a scan is started with.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    private HmsScanAnalyzerOptions() {
    }

    public static class Creator {
        public Creator setPhotoMode(boolean photoMode) {
            return this;
        }

        public Creator setShowGuide(boolean showGuide) {
            return this;
        }

        public Creator setViewType(int viewType) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
