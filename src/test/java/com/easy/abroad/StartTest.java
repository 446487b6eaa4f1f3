package com.easy.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.easy.abroad.host.LocalServers;
import com.easy.abroad.host.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The start (job A1/A4): the launcher goes on to the main page, which shows its three tabs with content. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public LocalServers local = new LocalServers();

    @Test
    public void launcherReachesMainPageWithItsTabs() throws Exception {
        List<Screens.Screen> screens = Screens.follow(Screens.launcherIntent(), 4, null);
        List<String> names = new ArrayList<>();
        for (Screens.Screen s : screens) names.add(s.activity.getClass().getSimpleName());
        assertEquals("SplashActivity", names.get(0));
        assertTrue(names.toString(), names.contains("MainActivity") || names.contains("AppRecommendedActivity"));
        // The first start stops at the recommended apps; reopening the app goes to the main page.
        if (!names.contains("MainActivity")) screens = Screens.follow(Screens.launcherIntent(), 4, null);
        Screens.Screen main = screens.get(screens.size() - 1);
        assertEquals("MainActivity", main.activity.getClass().getSimpleName());
        List<Screens.Screen> tabs = Screens.tabs(main.activity, null);
        assertEquals(3, tabs.size());
        // Each tab shows what the local backend gave: news, the region's featured apps, the menu for a new user.
        assertTrue(tabs.get(0).texts.toString(), tabs.get(0).texts.contains("Visa-free entry: what travellers need to know"));
        assertTrue(tabs.get(1).texts.toString(), tabs.get(1).texts.contains("WhatsApp"));
        assertTrue(tabs.get(2).texts.toString(), tabs.get(2).texts.contains("问卷调查"));
    }
}
