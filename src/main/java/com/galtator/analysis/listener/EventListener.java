/*
 * Callback that receives a single EventData through onEvent.
 */
package com.galtator.analysis.listener;

import com.galtator.analysis.model.EventData;

public interface EventListener {
    void onEvent(EventData eventData);
}
