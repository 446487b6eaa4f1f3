package com.easy.abroad.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** Search history on the app search pages: a term is kept once, and can be removed or all cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    @Test
    public void termIsKeptOnceRemovedAndCleared() {
        SearchHistory.INSTANCE.clearHistory();
        SearchHistory.INSTANCE.addHistory("uber");
        SearchHistory.INSTANCE.addHistory("maps");
        SearchHistory.INSTANCE.addHistory("uber");
        assertEquals(new HashSet<>(Arrays.asList("uber", "maps")), new HashSet<>(SearchHistory.INSTANCE.getHistory()));
        assertEquals(2, SearchHistory.INSTANCE.getHistory().size());

        SearchHistory.INSTANCE.removeHistory("maps");
        assertEquals(Arrays.asList("uber"), SearchHistory.INSTANCE.getHistory());
        SearchHistory.INSTANCE.clearHistory();
        assertTrue(SearchHistory.INSTANCE.getHistory().isEmpty());
    }
}
