/*
 * Contract for an upload policy that is initialized with the config, receives events, gets a cache
 * and request factory, and can be flushed or toggled.
 */
package com.galtator.analysis.strategy;

import com.galtator.analysis.AnalysisConfig;
import com.galtator.analysis.cache.EventCache;
import com.galtator.analysis.model.EventData;
import com.galtator.analysis.network.RequestFactory;

public interface UploadStrategy {
    void init(AnalysisConfig analysisConfig);

    void addEvent(EventData eventData);

    void setCache(EventCache cache);

    void flush();

    void setEnabled(boolean enabled);

    void setRequestFactory(RequestFactory requestFactory);
}
