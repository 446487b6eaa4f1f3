// The installable APKs that the catalogue's download URLs point at: for a package name and version, a tiny
// package holding only its manifest (the app's name and one launcher activity, the Play Store's also taking
// market:// links; a Google support package carrying the plugin_type 0 meta-data by which the app leaves it out of
// its lists), linked on first request by Debian's aapt, the tool the build already links the app's resources
// with. Unsigned: the engine's installer reads the manifest alone.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Apks {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** The Play Store, whose activity also takes the market:// links the app opens an app's store page with. */
    static final String MARKET = "com.android.vending";

    private final Map<String, byte[]> built = new ConcurrentHashMap<>();

    public byte[] get(String packageName, int versionCode, String versionName, String label, boolean plugin) throws IOException, InterruptedException {
        String key = packageName + "-" + versionCode;
        byte[] apk = built.get(key);
        if (apk != null) {
            return apk;
        }
        File dir = Files.createTempDirectory("stub-apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        File out = new File(dir, key + ".apk");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                + packageName + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\"" + versionName + "\">"
                + "<uses-sdk android:minSdkVersion=\"21\" android:targetSdkVersion=\"29\"/>"
                + "<application android:label=\"" + label.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\">"
                + "<activity android:name=\".MainActivity\"><intent-filter><action android:name=\"android.intent.action.MAIN\"/>"
                + "<category android:name=\"android.intent.category.LAUNCHER\"/></intent-filter>"
                + (MARKET.equals(packageName) ? "<intent-filter><action android:name=\"android.intent.action.VIEW\"/>"
                + "<category android:name=\"android.intent.category.DEFAULT\"/><data android:scheme=\"market\"/></intent-filter>" : "")
                + "</activity>"
                + (plugin ? "<meta-data android:name=\"plugin_type\" android:value=\"0\"/>" : "")
                + "</application></manifest>").getBytes(StandardCharsets.UTF_8));
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I", FRAMEWORK, "-F", out.getPath())
                .redirectErrorStream(true).start();
        String log = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (aapt.waitFor() != 0) {
            throw new IOException("aapt: " + log);
        }
        apk = Files.readAllBytes(out.toPath());
        built.put(key, apk);
        return apk;
    }
}
