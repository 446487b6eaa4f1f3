package com.easy.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.easy.abroad.host.LocalServers;
import com.easy.abroad.host.Screens;
import com.easy.abroad.utils.mmkv.GuideStore;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: the launcher asks for consent and shows the recommended apps on a first start; the next start shows the
 * guide, once, which goes on to the main page, whose three tabs show content.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public LocalServers local = new LocalServers();

    private static List<String> names(List<Screens.Screen> screens) {
        List<String> names = new ArrayList<>();
        for (Screens.Screen s : screens) names.add(s.activity.getClass().getSimpleName());
        return names;
    }

    @Test
    public void launcherReachesMainPageWithItsTabs() throws Exception {
        // A new install (the consent is withdrawn by LocalServers): the recommended apps and the guide not yet shown.
        MMKV.defaultMMKV().removeValueForKey("is_started_app_recommended_activity");
        GuideStore.INSTANCE.clear();
        List<Screens.Screen> screens = Screens.startToMainPage();
        assertEquals(Arrays.asList("SplashActivity", "AppRecommendedActivity", "SplashActivity", "GuideActivity", "MainActivity"),
                names(screens));
        List<Screens.Screen> tabs = Screens.tabs(screens.get(screens.size() - 1).activity, null);
        assertEquals(3, tabs.size());
        // Each tab shows what the local backend gave: news, the region's featured apps, the menu for a new user.
        assertTrue(tabs.get(0).texts.toString(), tabs.get(0).texts.contains("Visa-free entry: what travellers need to know"));
        assertTrue(tabs.get(1).texts.toString(), tabs.get(1).texts.contains("WhatsApp"));
        assertTrue(tabs.get(2).texts.toString(), tabs.get(2).texts.contains("问卷调查"));
        // The next start goes straight to the main page (which then starts the sandbox's Google services, installed by now).
        assertEquals(Arrays.asList("SplashActivity", "MainActivity"), names(Screens.follow(Screens.launcherIntent(), 2, null)));
    }
}
