/*
 * Storage contract for queued events: count them, save a list, load a number, poll one, delete by
 * ids.
 */
package com.galtator.analysis.cache;

import com.galtator.analysis.model.EventData;

import java.util.List;

public interface EventCache {
    long count();

    void delete(List<String> ids);

    List<EventData> load(int count);

    boolean isEmpty();

    boolean save(List<EventData> items);

    EventData poll();
}
