package com.calvitia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.event.f;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.ResultParcel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine facade {@code i.m()}: a guest APK is installed, answers as installed, is launched in
 * a stub activity slot and is uninstalled, and its listener hears each step.
 */
@RunWith(RobolectricTestRunner.class)
public class SandboxFacadeTest {

    private static final String GUEST = "com.easy.abroad";

    private Application application;
    // The engine's event hub delivers on its own threads.
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    private final List<Bundle> extras = new CopyOnWriteArrayList<>();
    private final f listener = (type, bundle) -> {
        events.add(type);
        extras.add(bundle);
    };

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // The engine's context is set up once per process; each test has its own application.
        AppContext.setup(application);
        AppContext.setApplication(application);
        i.m().j(listener);
    }

    @After
    public void tearDown() {
        i.m().A(listener);
    }

    /** The build's linked resources file: an APK holding the app's own manifest. */
    private static File builtApk() throws Exception {
        Properties config = new Properties();
        try (InputStream in = SandboxFacadeTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File apk = new File(config.getProperty("android_resource_apk"));
        assertTrue(apk + " exists", apk.isFile());
        return apk;
    }

    private List<Integer> awaitEvents(int count) throws InterruptedException {
        for (int wait = 0; wait < 100 && events.size() < count; wait++) {
            Thread.sleep(20);
        }
        return events;
    }

    @Test
    public void installLaunchUninstall() throws Exception {
        i engine = i.m();
        ResultParcel result = engine.t(builtApk().getPath(), new InstallConfig.Builder().setIgnorePackageList(true).build());
        assertTrue(result.isSucceed());
        assertEquals(GUEST, result.packageName);
        assertEquals(List.of(i.EVENT_INSTALLED), awaitEvents(1));

        assertTrue(engine.isPackageInstalled(GUEST));
        assertTrue(engine.getInstalledPackageNames().contains(GUEST));
        PackageInfo info = engine.getPackageInfo(GUEST, 0);
        assertNotNull(info);
        assertEquals(GUEST, info.packageName);
        File dataDir = engine.b(GUEST, i.b);
        assertTrue(dataDir.isDirectory());
        assertEquals(dataDir.getPath(), info.applicationInfo.dataDir);

        engine.k(GUEST);
        Intent started = shadowOf(application).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(i.STUB_ACTIVITY, started.getComponent().getClassName());
        Intent target = started.getParcelableExtra(i.EXTRA_TARGET_INTENT);
        assertEquals(GUEST, target.getComponent().getPackageName());
        assertTrue(engine.isActivityRunning(GUEST));
        assertEquals(List.of(i.EVENT_INSTALLED, i.EVENT_PROCESS_STARTED), awaitEvents(2));

        assertTrue(engine.E(GUEST));
        assertFalse(engine.isPackageInstalled(GUEST));
        assertFalse(dataDir.exists());

        assertEquals(Set.of(i.EVENT_PROCESS_DIED, i.EVENT_UNINSTALLED), new HashSet<>(awaitEvents(4).subList(2, 4)));
        for (Bundle bundle : extras) {
            assertEquals(GUEST, bundle.getString("package_name"));
        }
    }

    @Test
    public void nonApkFailsWithFailureEvent() throws Exception {
        File notApk = new File(application.getCacheDir(), "notes.apk");
        try (FileOutputStream out = new FileOutputStream(notApk)) {
            out.write("not a package".getBytes("UTF-8"));
        }
        ResultParcel result = i.m().t(notApk.getPath(), new InstallConfig.Builder().build());
        assertFalse(result.isSucceed());
        assertEquals(List.of(i.EVENT_INSTALL_FAILED), awaitEvents(1));
        assertTrue(i.m().getInstalledPackageNames().isEmpty());
        assertFalse(i.m().E("com.example.absent"));
    }
}
