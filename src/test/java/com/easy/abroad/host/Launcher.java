package com.easy.abroad.host;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import server.StubServers;

/**
 * The README's start command: starts the stub servers on 127.0.0.1, points the app at them, and starts the app
 * under Robolectric as Android would (Application from the manifest, then the launcher activity and the activities
 * it starts). Prints the visible texts of each screen reached and saves a PNG of it in the folder given (target/screens).
 */
public final class Launcher {
    public static void main(String[] args) throws Exception {
        // Robolectric loads the start's classes anew in its sandbox, so the folder goes over as a system property.
        if (args.length > 0) System.setProperty("easyabroad.screens", args[0]);
        StubServers servers = StubServers.start(0).useForApp();
        System.out.println("stub servers at " + servers.baseUrl());
        Result result;
        try {
            result = new JUnitCore().run(Start.class);
        } finally {
            servers.stop();
        }
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The start itself, inside Robolectric's Android. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public static class Start {
        @Test
        public void start() throws Exception {
            DownloadServiceHost.connect();
            File out = new File(System.getProperty("easyabroad.screens", "target/screens"));
            // The first start asks for consent (the person agrees), then shows the recommended apps once per install;
            // the second start shows the guide once, and the guide goes on to the main page.
            List<Screens.Screen> screens = Screens.follow(Screens.launcherIntent(), 8, out);
            System.out.println("== consent: " + Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            Screens.answerDialog(DialogInterface.BUTTON_POSITIVE);
            screens.addAll(Screens.follow(Screens.nextStarted(), 8, out));
            screens.addAll(Screens.follow(Screens.launcherIntent(), 8, new File(out, "second-start")));
            // The guide: the person reads each step and taps on; its last step goes on to the main page.
            if (screens.get(screens.size() - 1).activity instanceof com.easy.abroad.activities.GuideActivity) {
                while (Screens.tapInDialog("下一步")) System.out.println("== guide: tapped 下一步");
                Screens.tapInDialog("我知道了");
                screens.addAll(Screens.follow(Screens.nextStarted(), 8, new File(out, "second-start")));
            }
            int n = 0;
            for (Screens.Screen s : screens) {
                if (s.activity instanceof com.easy.abroad.SplashActivity && n > 0) System.out.println("== second start");
                System.out.println("== screen " + (++n) + ": " + s.activity.getClass().getName());
                for (String t : s.texts) System.out.println("   " + t);
            }
            // On the main page a person tries each tab of the bottom bar in turn.
            Screens.Screen main = screens.get(screens.size() - 1);
            int tabNo = 0;
            for (Screens.Screen tab : Screens.tabs(main.activity, new File(out, "second-start"))) {
                System.out.println("== " + main.activity.getClass().getSimpleName() + ", tab " + (++tabNo) + ":");
                for (String t : tab.texts) System.out.println("   " + t);
            }
            System.out.println("PNGs in " + out);
        }
    }
}
