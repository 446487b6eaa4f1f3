/*
 * Static helpers that transform intents. packExtras nests an intent's extras and stores options
 * and caller data beside them; unpackExtras later merges the nested bundles back into the intent's
 * extras. wrapIntent builds a replacement intent whose action encodes the target component, using
 * getComponentAction and buildComponentTag. rewriteIntentUris sends the data, clip, "output" and
 * stream URIs through rewriteUri. Most methods also update the shared static counters seedA and
 * seedB.
 */
package com.calvitia.sdk.hook;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.calvitia.sdk.compat.EqualsCompat;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.IntentActionMapper;
import com.calvitia.sdk.context.IntentHolder;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;
import com.calvitia.sdk.jni.Native;
import com.calvitia.sdk.reflect.android.content.IntentRef;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManager;
import com.calvitia.sdk.utils.ContentUriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class IntentRewriter {
    // Counters whose parity selects between the branches below.
    public static int seedA = 0;
    public static int seedB = 1;

    /**
     * Undoes packExtras: the bundle under "_calvitia_fill_in_", with "_calvitia_base_" merged in,
     * becomes the intent's whole extras. If neither bundle is present, the intent is left
     * unchanged; errors are printed and swallowed.
     */
    public static void unpackExtras(Intent intent, ClassLoader loader) {
        // The intent and both nested bundles get the loader before any value is read, so
        // Parcelable classes from that loader can be unparcelled.
        intent.setExtrasClassLoader(loader);
        try {
            Bundle extras = intent.getExtras();
            if(extras == null) {
                return;
            }

            // Of these two keys, packExtras writes only "_calvitia_fill_in_"; "_calvitia_base_" is
            // read here whenever it is present.
            Bundle fillIn = extras.getBundle("_calvitia_fill_in_");
            Bundle base = extras.getBundle("_calvitia_base_");
            if(fillIn == null && base == null) {
                return;
            }

            if(fillIn != null) {
                int seed = seedB + 41;
                seedA = seed % 128;
                fillIn.setClassLoader(loader);
            }

            if(base != null) {
                int seed = seedA + 121;
                seedB = seed % 128;
                if(seed % 2 == 0) {
                    base.setClassLoader(loader);
                    throw null;
                }

                base.setClassLoader(loader);
            }

            if(fillIn != null && base != null) {
                // On duplicate keys, putAll lets base win: fill-in {a=1, b=2} and base {b=3} give
                // {a=1, b=3}.
                fillIn.putAll(base);
            }

            Bundle merged = fillIn != null ? fillIn : base;
            // replaceExtras drops every other top-level key, including the options, caller token
            // and request code that packExtras wrote.
            intent.replaceExtras(merged);
            int seed = seedB + 77;
            seedA = seed % 128;
        }
        catch(Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the action string for a component from its package and class via buildComponentTag;
     * wrapIntent sets this string as the action of intents that name a component.
     */
    public static String getComponentAction(ComponentName componentName) {
        int seed = seedB + 67;
        seedA = seed % 128;
        String action = IntentRewriter.buildComponentTag(componentName.getPackageName(), componentName.getClassName());
        seed = seedB + 79;
        seedA = seed % 128;
        return action;
    }

    /**
     * Single-instance activities get a key of "-OnlyOneInst-" plus package and activity name.
     * Otherwise the activity's own taskAffinity is used, else the application affinity, or the
     * package name when both are null.
     */
    public static String getTaskKey(ActivityInfo activityInfo) {
        int seed = seedA;
        seedB = (seed + 69) % 128;
        // launchMode 3 is ActivityInfo.LAUNCH_SINGLE_INSTANCE, so such an activity gets a key no
        // other activity shares, for example "-OnlyOneInst-p/p.A".
        boolean oneInstance;
        if((seed + 69) % 2 == 0) {
            oneInstance = activityInfo.launchMode == 3;
        }
        else {
            oneInstance = activityInfo.launchMode == 3;
        }

        if(oneInstance) {
            return "-OnlyOneInst-" + activityInfo.packageName + "/" + activityInfo.name;
        }

        String taskAffinity = activityInfo.taskAffinity;
        // The activity's own affinity takes precedence; the application affinity is used only when
        // the activity has none.
        if(taskAffinity == null && activityInfo.applicationInfo.taskAffinity == null) {
            return activityInfo.packageName;
        }
        if(taskAffinity == null) {
            taskAffinity = activityInfo.applicationInfo.taskAffinity;
        }

        if(taskAffinity != null) {
            seed += 71;
            seedB = seed % 128;
            if(seed % 2 != 0) {
                return taskAffinity;
            }

            throw null;
        }

        return "";
    }

    /**
     * Format is "_calvitia_<host package>_<package>_<class>"; for example, host "h", package "p" and
     * class "C" give "_calvitia_h_p_C".
     */
    public static String buildComponentTag(String packageName, String className) {
        // The format literal is "_vlite_%s_%s_%s", so host "h", package "p" and class "C" give
        // "_vlite_h_p_C". The host part is whatever VirtualPackageManager.getHostPackageName
        // returns for packageName.
        int seed = seedA + 29;
        seedB = seed % 128;
        String tag;
        if(seed % 2 != 0) {
            tag = String.format("_vlite_%s_%s_%s", VirtualPackageManager.getDefault().getHostPackageName(packageName), packageName, className);
        }
        else {
            Object[] formatArgs = new Object[3];
            formatArgs[0] = VirtualPackageManager.getDefault().getHostPackageName(packageName);
            formatArgs[1] = packageName;
            formatArgs[2] = className;
            tag = String.format("_vlite_%s_%s_%s", formatArgs);
        }

        seed = seedA + 3;
        seedB = seed % 128;
        if(seed % 2 != 0) {
            return tag;
        }

        int fault = 17 / 0;
        return tag;
    }

    /**
     * Compares action, data, MIME type, target package, component and categories in that order; a
     * mismatch in action, data, type or package returns false. If either intent is null, the
     * method returns true without comparing anything.
     */
    public static boolean isSameFilter(Intent intent, Intent other) {
        if(intent != null) {
            int seed = seedB + 97;
            seedA = seed % 128;
            if(other != null) {
                if(!EqualsCompat.isEqual(intent.getAction(), other.getAction())) {
                    return false;
                }

                if(!EqualsCompat.isEqual(intent.getData(), other.getData())) {
                    seed = seedA + 11;
                    seedB = seed % 128;
                    return false;
                }

                if(EqualsCompat.isEqual(intent.getType(), other.getType())) {
                    // The effective package is the explicit package, else the component's package.
                    // So an intent with package "p" and one with only component "p/.A" pass this
                    // step.
                    String packageName1 = intent.getPackage();
                    if(packageName1 == null && intent.getComponent() != null) {
                        seed = seedA + 27;
                        seedB = seed % 128;
                        packageName1 = intent.getComponent().getPackageName();
                    }

                    String packageName2 = other.getPackage();
                    if(packageName2 == null && other.getComponent() != null) {
                        packageName2 = other.getComponent().getPackageName();
                    }

                    if(EqualsCompat.isEqual(packageName1, packageName2)) {
                        if(!EqualsCompat.isEqual(intent.getComponent(), other.getComponent())) {
                            seed = seedA + 13;
                            seedB = seed % 128;
                            if(seed % 2 != 0) {
                                return false;
                            }

                            throw null;
                        }

                        if(EqualsCompat.isEqual(intent.getCategories(), other.getCategories())) {
                            return true;
                        }

                        seed = seedA + 7;
                        seedB = seed % 128;
                        if(seed % 2 == 0) {
                            return true;
                        }
                    }
                }

                return false;
            }
        }

        return true;
    }

    /**
     * Rewrites the intent in place and returns the same instance. URIs in the data, the clip data
     * and the "output" and EXTRA_STREAM extras all go through rewriteUri with the same userId and
     * componentName.
     */
    public static Intent rewriteIntentUris(int userId, Intent intent, ComponentName componentName) {
        Uri data = intent.getData();
        if(data != null) {
            int seed = seedA + 7;
            seedB = seed % 128;
            // setDataAndType is used because Intent.setData on its own would clear the MIME type.
            intent.setDataAndType(IntentRewriter.rewriteUri(userId, data, componentName), intent.getType());
        }

        rewriteClip:
        if(Build.VERSION.SDK_INT >= 16 && intent.getClipData() != null) {
            ClipData clipData = intent.getClipData();
            if(clipData.getItemCount() >= 0) {
                int seed = seedA + 37;
                seedB = seed % 128;
                ClipData.Item firstItem;
                if(seed % 2 == 0) {
                    firstItem = clipData.getItemAt(1);
                }
                else {
                    firstItem = clipData.getItemAt(0);
                }

                // The rebuild depends only on the first item: if it has no URI, or rewriteUri
                // returns the same Uri object, the whole clip is left as it is and later items are
                // not examined.
                Uri uri = firstItem.getUri();
                if(uri == null) {
                    break rewriteClip;
                }

                seed = seedA + 53;
                seedB = seed % 128;
                Uri rewritten = IntentRewriter.rewriteUri(userId, uri, componentName);
                if(seed % 2 == 0) {
                    int fault = 68 / 0;
                }

                if(rewritten == uri) {
                    break rewriteClip;
                }

                // The new clip keeps the description and each item's text, HTML text and intent,
                // and replaces only the URI.
                ClipData newClip = new ClipData(clipData.getDescription(), new ClipData.Item(firstItem.getText(), firstItem.getHtmlText(), firstItem.getIntent(), rewritten));
                int index = 1;
                while(index < clipData.getItemCount()) {
                    ClipData.Item item = clipData.getItemAt(index);
                    Uri itemUri = item.getUri();
                    if(itemUri != null) {
                        seed = seedA + 111;
                        seedB = seed % 128;
                        if(seed % 2 == 0) {
                            IntentRewriter.rewriteUri(userId, itemUri, componentName);
                            throw null;
                        }

                        itemUri = IntentRewriter.rewriteUri(userId, itemUri, componentName);
                    }

                    // Items without a URI are copied with a null URI, so the item count and order
                    // stay the same.
                    newClip.addItem(new ClipData.Item(item.getText(), item.getHtmlText(), item.getIntent(), itemUri));
                    ++index;
                }

                intent.setClipData(newClip);
            }
        }

        if(intent.hasExtra("output")) {
            Object output = intent.getExtras().get("output");
            if((output instanceof Uri)) {
                int seed = seedA + 53;
                seedB = seed % 128;
                intent.putExtra("output", IntentRewriter.rewriteUri(userId, ((Uri)output), componentName));
            }
            else if((output instanceof ArrayList)) {
                // Collects rewritten URIs only up to the first non-Uri element. For example [u1,
                // u2, "x", u3] becomes [r1, r2]; a list that starts with a non-Uri yields nothing
                // and the extra is left untouched.
                ArrayList rewrittenList = new ArrayList();
                Iterator iterator = ((List)output).iterator();
                while(true) {
                    if(!iterator.hasNext()) {
                        break;
                    }

                    Object element = iterator.next();
                    if(!(element instanceof Uri)) {
                        break;
                    }

                    rewrittenList.add(IntentRewriter.rewriteUri(userId, ((Uri)element), componentName));
                }

                if(!rewrittenList.isEmpty()) {
                    int seed = seedA + 97;
                    seedB = seed % 128;
                    intent.putParcelableArrayListExtra("output", rewrittenList);
                    if(seed % 2 == 0) {
                        throw null;
                    }

                    seed = seedB + 15;
                    seedA = seed % 128;
                }
            }
        }

        if(intent.hasExtra("android.intent.extra.STREAM")) {
            int seed = seedA + 43;
            seedB = seed % 128;
            if(seed % 2 == 0) {
                boolean isUri = intent.getExtras().get("android.intent.extra.STREAM") instanceof Uri;
                throw null;
            }

            // EXTRA_STREAM may hold one Uri or a list, and it is handled like "output": a list is
            // cut at its first non-Uri element and left alone if nothing remains.
            Object stream = intent.getExtras().get("android.intent.extra.STREAM");
            if((stream instanceof Uri)) {
                intent.putExtra("android.intent.extra.STREAM", IntentRewriter.rewriteUri(userId, ((Uri)stream), componentName));
            }
            else if((stream instanceof ArrayList)) {
                ArrayList rewrittenStreams = new ArrayList();
                Iterator iterator = ((List)stream).iterator();
                while(true) {
                    if(!iterator.hasNext()) {
                        break;
                    }

                    Object element = iterator.next();
                    if(!(element instanceof Uri)) {
                        break;
                    }

                    rewrittenStreams.add(IntentRewriter.rewriteUri(userId, ((Uri)element), componentName));
                }

                if(!rewrittenStreams.isEmpty()) {
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", rewrittenStreams);
                }
            }
        }

        return intent;
    }

    /**
     * Nests the current extras under "_calvitia_fill_in_" and stores options beside them. The caller
     * token and request code are stored only when the token is non-null. unpackExtras reads the
     * nested bundle back.
     */
    public static void packExtras(Intent intent, IBinder callerToken, int requestCode, Bundle options) {
        Bundle extras = intent.getExtras();
        if(extras != null) {
            int seed = seedB + 69;
            seedA = seed % 128;
            if(seed % 2 != 0) {
                intent.getExtras().clear();
                intent.putExtra("_calvitia_fill_in_", extras);
                int fault = 30 / 0;
            }
            else {
                intent.getExtras().clear();
                intent.putExtra("_calvitia_fill_in_", extras);
            }
        }

        if(options != null) {
            int seed = seedB + 119;
            seedA = seed % 128;
            if(seed % 2 != 0) {
                intent.putExtra("_calvitia_options_", options);
                int fault = 71 / 0;
            }
            else {
                intent.putExtra("_calvitia_options_", options);
            }
        }

        if(callerToken != null) {
            IntentRef.putExtra.invoke(intent, "_calvitia_caller_act_", callerToken);
            intent.putExtra("_calvitia_request_code_", requestCode);
        }
    }

    /**
     * When the action is one IntentActionMapper recognizes, the original intent itself is
     * returned, not a copy; otherwise a new intent is built and returned.
     */
    public static Intent wrapIntent(Intent intent, int userId) {
        int seed = seedB + 81;
        seedA = seed % 128;
        if(intent.getAction() != null && IntentActionMapper.isKnownName(intent.getAction())) {
            return intent;
        }

        // Only data, type and categories are copied here directly; the action is replaced, and
        // anything else the new intent gets comes from IntentHolder.applyTo.
        Intent wrapped = new Intent();
        wrapped.setDataAndType(intent.getData(), intent.getType());
        Set<String> categories = intent.getCategories();
        if(categories != null) {
            seed = seedA + 65;
            seedB = seed % 128;
            if(seed % 2 == 0) {
                categories.iterator();
                throw null;
            }

            Iterator<String> iterator = categories.iterator();
            while(iterator.hasNext()) {
                wrapped.addCategory(iterator.next());
                seed = seedA + 57;
                seedB = seed % 128;
            }
        }

        ComponentName componentName = intent.getComponent();
        String packageName = intent.getPackage();
        if(componentName != null) {
            seed = seedB + 117;
            seedA = seed % 128;
            // An explicit component turns into the action tag, for example "_vlite_h_p_C". The
            // data is then cleared, so the wrapped intent carries no URI, and the package falls
            // back to the component's package.
            wrapped.setAction(IntentRewriter.getComponentAction(componentName));
            if(packageName == null) {
                packageName = componentName.getPackageName();
            }

            wrapped.setData(null);
        }
        else {
            // Implicit intents keep their data, and their action goes through
            // IntentActionMapper.mapAction, which receives null when the original intent had no
            // action.
            wrapped.setAction(IntentActionMapper.mapAction(intent.getAction()));
        }


        // IntentHolder gets userId, the original intent and the resolved package; applyTo then
        // writes onto the wrapped intent, which is returned.
        new IntentHolder(userId, intent, packageName).applyTo(wrapped);
        return wrapped;
    }

    /**
     * A file URI is rebuilt from the path that Native.g returns for the original path. A URI with
     * any other scheme that is not content, or with no scheme, is returned as it is, for example
     * an http URI.
     */
    public static Uri rewriteUri(int userId, Uri uri, ComponentName componentName) {
        if(TextUtils.equals(uri.getScheme(), "file")) {
            return Uri.fromFile(new File(Native.g(uri.getPath())));
        }

        if(!TextUtils.equals(uri.getScheme(), "content")) {
            return uri;
        }

        // Content URIs with no authority, or with the media, telephony or media documents
        // authority, or the host's "<host>.cp_proxy" authority, are returned unchanged.
        String authority = uri.getAuthority();
        if(authority == null) {
            int seed = seedA + 47;
            seedB = seed % 128;
            return uri;
        }

        if(!authority.equals("media")) {
            int seed = seedA + 7;
            seedB = seed % 128;
            if(!authority.equals("telephony") && !authority.equals("com.android.providers.media.documents") && !authority.equals(ContextHolder.getHostPackageName() + ".cp_proxy")) {
                seed = seedB + 43;
                seedA = seed % 128;
                if(seed % 2 != 0) {
                    boolean isContacts = authority.equals("com.android.contacts");
                    int fault = 47 / 0;
                    if(isContacts) {
                        seed = seedA + 17;
                        seedB = seed % 128;
                        return uri;
                    }
                }
                else if(authority.equals("com.android.contacts")) {
                    seed = seedA + 17;
                    seedB = seed % 128;
                    return uri;
                }

                // Providers are looked up first for userId in VirtualPackageManager and then
                // through PackageServiceProxy. A provider found in VirtualPackageManager means
                // ContentUriUtils.rewriteUri produces the result, whether or not componentName is
                // null.
                ProviderInfo providerInfo = VirtualPackageManager.getDefault().resolveContentProvider(authority, 0, userId);
                if(providerInfo == null) {
                    providerInfo = PackageServiceProxy.get().resolveContentProvider(authority, 0);
                    if(providerInfo != null) {
                        seed = seedB + 5;
                        seedA = seed % 128;
                        if(seed % 2 == 0) {
                            return uri;
                        }

                        throw null;
                    }
                }

                if(providerInfo != null) {
                    if(componentName != null) {
                        return ContentUriUtils.rewriteUri(userId, authority, uri);
                    }

                    return ContentUriUtils.rewriteUri(userId, authority, uri);
                }

                seed = seedA + 125;
                seedB = seed % 128;
                if(seed % 2 == 0) {
                    int fault = 38 / 0;
                }
            }
        }

        return uri;
    }
}
