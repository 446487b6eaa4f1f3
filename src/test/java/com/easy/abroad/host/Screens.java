package com.easy.abroad.host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.easy.abroad.activities.GuideActivity;
import com.easy.abroad.activities.MainActivity;
import com.easy.abroad.ad.view.SplashAdView;
import com.google.android.material.navigation.NavigationBarView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The host's part of a start, as Android does it: the Application (from the manifest) is already created by
 * Robolectric; this starts the launcher activity, lets its work run, and follows each activity it starts.
 * For each screen reached it keeps the visible texts and, where a folder is given, a PNG of it.
 */
public final class Screens {
    /** One screen reached: its activity and the texts a person sees on it. */
    public static final class Screen {
        public final Activity activity;
        public final List<String> texts;

        Screen(Activity activity, List<String> texts) {
            this.activity = activity;
            this.texts = texts;
        }
    }

    private Screens() { }

    /** The activity of the MAIN/LAUNCHER filter in the manifest, started as the home screen would. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        return main.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Runs the main looper, and with it the results that background work posts to it, for about ms. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Starts intent and follows the activities started from it, at most max screens. */
    public static List<Screen> follow(Intent intent, int max, File pngDir) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        List<Screen> screens = new ArrayList<>();
        while (intent != null && screens.size() < max) {
            Class<? extends Activity> cls = activityClass(intent);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            settle(3000);
            Activity activity = controller.get();
            Screen screen = new Screen(activity, visibleTexts(activity.getWindow().getDecorView()));
            screens.add(screen);
            if (pngDir != null) save(activity, new File(pngDir, screens.size() + "-" + cls.getSimpleName() + ".png"));
            adEnds(activity);
            intent = nextStarted();
        }
        return screens;
    }

    /** Waits (in real time, as the ad counts its seconds) while a splash ad shows on activity, until it goes on. */
    public static void adEnds(Activity activity) {
        SplashAdView ad = find(activity.getWindow().getDecorView(), SplashAdView.class);
        if (ad != null && ad.isShown()) WaitsKt.waitFor(activity::isFinishing);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity not built: " + intent.getComponent(), e);
        }
    }

    /**
     * Shows the activity the app started last over under, as Android does: under is paused, the page is shown, then
     * under is stopped (a page opened with a shared-element transition holds under's layout until under stops or
     * resumes).
     */
    public static ActivityController<? extends Activity> openOver(Activity under) {
        Intent intent = nextStarted();
        ReflectionHelpers.callInstanceMethod(under, "performPause");
        ActivityController<? extends Activity> page = Robolectric.buildActivity(activityClass(intent), intent).setup();
        ReflectionHelpers.callInstanceMethod(under, "performStop", from(boolean.class, false), from(String.class, "stop()"));
        return page;
    }

    /** Goes back from page to under, as Android does: page is paused, under restarted and resumed, page stopped. */
    public static void back(ActivityController<? extends Activity> page, Activity under) {
        page.get().onBackPressed();
        page.pause();
        ReflectionHelpers.callInstanceMethod(under, "performRestart", from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(under, "performResume", from(boolean.class, false), from(String.class, "resume()"));
        page.stop().destroy();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(app).getNextStartedActivity();
        return intent;
    }

    /**
     * Taps view as a person does, a second apart from other taps (the app ignores a second tap within 1 s), and lets
     * the app answer.
     */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        view.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        settle(1000);
    }

    /**
     * Touches view where it shows on the screen, as a finger does: a press and a release at the centre of its place in
     * its window, sent through that window, so a view that is 0 high, lies outside its window or under another view that
     * takes touches is not reached. A second apart from other taps, as tap is.
     */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        window.dispatchTouchEvent(press);
        ShadowSystemClock.advanceBy(Duration.ofMillis(80));
        MotionEvent release = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(release);
        press.recycle();
        release.recycle();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        settle(1000);
    }

    /**
     * Taps the shown view with this text below root, or the view it lies in that takes taps, as tap does. False when
     * none is shown.
     */
    public static boolean tapText(View root, String text) {
        View view = findText(root, text);
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        if (view == null) return false;
        tap(view);
        return true;
    }

    /** Taps the shown view with this text in the latest dialog or popup, as tapText does. False when no such view is shown. */
    public static boolean tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && tapText(dialog.getWindow().getDecorView(), text);
    }

    /** The first shown view below v whose text is text, or null. */
    public static View findText(View v, String text) {
        return findShown(v, found -> found instanceof TextView && text.contentEquals(((TextView) found).getText()));
    }

    /** The first shown view below v with this id, or null (list items and a page's steps reuse ids). */
    public static View findId(View v, int id) {
        return findShown(v, found -> found.getId() == id);
    }

    private static View findShown(View v, Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The screens from the launcher to the main page as a person goes (consent agreed; a splash ad watched to its end;
     * after a first start's recommended apps the app is opened again; the guide stepped through); the last is the main page.
     */
    public static List<Screen> startToMainPage() throws IOException {
        List<Screen> screens = follow(launcherIntent(), 4, null);
        if (answerDialog(DialogInterface.BUTTON_POSITIVE)) {
            adEnds(screens.get(screens.size() - 1).activity);
            screens.addAll(follow(nextStarted(), 4, null));
        }
        if (!(screens.get(screens.size() - 1).activity instanceof MainActivity)) screens.addAll(follow(launcherIntent(), 4, null));
        if (screens.get(screens.size() - 1).activity instanceof GuideActivity) {
            while (tapInDialog("下一步")) { }
            tapInDialog("我知道了");
            screens.addAll(follow(nextStarted(), 4, null));
        }
        return screens;
    }

    /** The main page reached from the start (startToMainPage), with the bottom navigation's item tab tapped. */
    public static Activity mainPage(int tab) throws IOException {
        List<Screen> screens = startToMainPage();
        Activity main = screens.get(screens.size() - 1).activity;
        main.findViewById(tab).performClick();
        settle(3000);
        return main;
    }

    /** Taps the button of the alert on screen (DialogInterface.BUTTON_POSITIVE, ...) as a person would; false when none shows. */
    public static boolean answerDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) return false;
        ((AlertDialog) dialog).getButton(button).performClick();
        settle(3000);
        return true;
    }

    /**
     * Taps each item of the screen's bottom navigation in turn, as a person trying the app would, and keeps the
     * texts and, where a folder is given, a PNG of each tab.
     */
    public static List<Screen> tabs(Activity activity, File pngDir) throws IOException {
        List<Screen> out = new ArrayList<>();
        NavigationBarView bar = find(activity.getWindow().getDecorView(), NavigationBarView.class);
        if (bar == null) return out;
        for (int i = 0; i < bar.getMenu().size(); i++) {
            MenuItem item = bar.getMenu().getItem(i);
            if (!item.isVisible()) continue;
            bar.findViewById(item.getItemId()).performClick();
            settle(3000);
            out.add(new Screen(activity, visibleTexts(activity.getWindow().getDecorView())));
            if (pngDir != null) save(activity, new File(pngDir, "tab-" + (i + 1) + "-" + item.getTitle() + ".png"));
        }
        return out;
    }

    /** The first view below v of this type, or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown text views below root, in drawing order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void save(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
