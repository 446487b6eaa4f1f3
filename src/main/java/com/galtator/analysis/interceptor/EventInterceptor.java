/*
 * Callback that supplies extra shared string properties computed from a list of events.
 */
package com.galtator.analysis.interceptor;

import com.galtator.analysis.model.EventData;

import java.util.List;
import java.util.Map;

public interface EventInterceptor {
    Map<String, String> getPublicProperties(List<EventData> eventList);
}
