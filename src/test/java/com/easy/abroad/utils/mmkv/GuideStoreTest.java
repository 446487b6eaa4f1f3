package com.easy.abroad.utils.mmkv;

import static org.junit.Assert.*;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideStoreTest {
    @Test
    public void flagSurvivesUntilCleared() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        assertFalse(GuideStore.isGuideReturn());
        GuideStore.setGuideReturn(true);
        assertTrue(GuideStore.isGuideReturn());
        GuideStore.INSTANCE.clear();
        assertFalse(GuideStore.isGuideReturn());
    }
}
