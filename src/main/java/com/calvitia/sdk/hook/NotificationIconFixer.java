/*
 * Rewrites notifications so their icons, URIs and RemoteViews can be shown outside the context
 * they were built in. fixNotification is the entry point for extras: it runs fixExtras, which, by
 * SDK level, sends each known URI-bearing extra through UriUtils.fixUri and each Icon through
 * fixIconUri. fixIconUri edits Icon internals through reflection, turning resource icons into
 * bitmap icons and rewriting URI icons. Separately, fillMissingViews fills null content views from
 * a rebuilt copy, and setLargeIconBitmap and removeUnsupportedActions edit a RemoteViews' icon and
 * action list, using viewChecker to spot custom layouts.
 */
package com.calvitia.sdk.hook;

import android.app.Notification;
import android.app.Person;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.utils.BitmapUtils;
import com.calvitia.sdk.utils.UriUtils;
import com.calvitia.sdk.reflect.android.app.NotificationReflect;
import com.calvitia.sdk.reflect.android.graphics.drawable.IconReflect;
import com.calvitia.sdk.reflect.android.widget.RemoteViewsReflect;
import com.calvitia.sdk.reflect.com.android.internal.RReflect;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供修复通知图标的方法
 */
public class NotificationIconFixer {

    public static final String DEFAULT_KEY = NotificationHelper.TAG;
    public static final String URI_KEY = "uri";

    /**
     * Used by setLargeIconBitmap to decide whether a RemoteViews is a custom layout.
     */
    public NotificationHelper viewChecker;

    public NotificationIconFixer(NotificationHelper viewChecker) {
        this.viewChecker = viewChecker;
    }

    /**
     * Below M the int icon and largeIcon Bitmap fields are copied as they are; from M each Icon is
     * drawn with the given context and re-wrapped as a bitmap Icon, so the builder no longer
     * depends on the source's resources or URIs; an icon whose bitmap comes out null is not set on
     * the builder.
     */
    public static void applyIcons(Context context, Notification compatNotice, Notification.Builder builder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            builder.setSmallIcon(compatNotice.icon);
            builder.setLargeIcon(compatNotice.largeIcon);
            return;
        }

        Icon smallIcon = compatNotice.getSmallIcon();
        if (smallIcon != null) {
            Bitmap iconBitmap = BitmapUtils.drawableToBitmap(smallIcon.loadDrawable(context));
            if (iconBitmap != null) {
                builder.setSmallIcon(Icon.createWithBitmap(iconBitmap));
            }
        }
        Icon largeIcon = compatNotice.getLargeIcon();
        if (largeIcon != null) {
            Bitmap iconBitmap = BitmapUtils.drawableToBitmap(largeIcon.loadDrawable(context));
            if (iconBitmap != null) {
                builder.setLargeIcon(Icon.createWithBitmap(iconBitmap));
            }
        }
    }

    /**
     * Does nothing for a null notification, below N, or with no extras; each later step is gated
     * on the SDK level at which its extra key or field is read.
     */
    public final void fixExtras(Context context, Notification notification) {
        if (notification == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        Bundle extras = notification.extras;
        if (extras == null) {
            return;
        }

        // Message URIs are fixed first; the historic message list is also handled from O on.
        fixMessageUris(notification, "android.messages");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fixMessageUris(notification, "android.messages.historic");
        }
        // May be null when the key is absent; fixIconUri ignores null.
        Icon bigLargeIcon = (Icon) extras.getParcelable("android.largeIcon.big");
        fixIconUri(bigLargeIcon, context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Icon pictureIcon = (Icon) extras.getParcelable("android.pictureIcon");
            fixIconUri(pictureIcon, context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The audio extra may hold a Uri or a String, and the fixed value is stored back in
            // the same form it came in.
            Object audio = extras.get("android.audioContents");
            if (audio instanceof Uri) {
                Uri audioUri = (Uri) audio;
                audioUri = UriUtils.fixUri(audioUri);
                extras.putParcelable("android.audioContents", audioUri);
            } else if (audio instanceof String) {
                Uri parse = Uri.parse((String) audio);
                Uri replace = UriUtils.fixUri(parse);
                extras.putString("android.audioContents", replace.toString());
            }
        }

        // Background image URI is kept as a string, so it is parsed, fixed and written back as a
        // string.
        if (extras.containsKey("android.backgroundImageUri")) {
            String background = extras.getString("android.backgroundImageUri");
            Uri originUri = Uri.parse(background);
            Uri fixedUrl = UriUtils.fixUri(originUri);
            extras.putString("android.backgroundImageUri", fixedUrl.toString());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Each person's icon is read through PersonReflect.mIcon and fixed in place, so the
            // Person objects themselves are not replaced.
            ArrayList<Person> people = extras.getParcelableArrayList("android.people.list");
            if (people != null && !people.isEmpty()) {
                for (Person person : people) {
                    fixIconUri(com.calvitia.sdk.reflect.android.app.PersonReflect.mIcon.get(person), context);
                }
            }
            Person messagingPerson = (Person) extras.getParcelable("android.messagingUser");
            if (messagingPerson != null) {
                fixIconUri(com.calvitia.sdk.reflect.android.app.PersonReflect.mIcon.get(messagingPerson), context);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Bubble metadata is read from the notification field by reflection, and its icon is
            // fixed in place.
            Notification.BubbleMetadata bubbleMetadata = NotificationReflect.mBubbleMetadata.get(notification);
            if (bubbleMetadata != null) {
                fixIconUri(bubbleMetadata.getIcon(), context);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Person callPerson = (Person) extras.getParcelable("android.callPerson");
            if (callPerson != null) {
                fixIconUri(com.calvitia.sdk.reflect.android.app.PersonReflect.mIcon.get(callPerson), context);
            }
        }
    }

    /**
     * Mutates the Icon in place: a resource icon is drawn into a bitmap, stored in mObj1, its
     * string field cleared and its type switched to TYPE_BITMAP; a URI icon gets its URI string
     * passed through fixUri. Other types are left alone, a null bitmap leaves the icon unchanged,
     * and any error is logged.
     */
    public void fixIconUri(Icon icon, Context context) {
        if (icon == null) {
            return;
        }
        try {
            // Locking on IconReflect.class keeps the read of the type and the field writes
            // together when several threads fix icons.
            synchronized (IconReflect.class) {
                int type = IconReflect.mType.get(icon);
                if (type == Icon.TYPE_RESOURCE) {
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(icon.loadDrawable(context));
                    if (bitmap == null) {
                        return;
                    }
                    IconReflect.mObj1.set(icon, bitmap);
                    IconReflect.mString1.set(icon, null);
                    IconReflect.mType.set(icon, Icon.TYPE_BITMAP);
                } else if (type == Icon.TYPE_URI) {
                    String uri = IconReflect.mString1.get(icon);
                    if (!TextUtils.isEmpty(uri)) {
                        Uri parsed = Uri.parse(uri);
                        Uri fixed = UriUtils.fixUri(parsed);
                        IconReflect.mString1.set(icon, fixed.toString());
                    }
                }
            }
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * True only from N and only when EXTRA_TEMPLATE names Notification.MessagingStyle exactly; an
     * empty or missing template gives false.
     */
    public final boolean isMessagingStyle(Notification notification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        String template = notification.extras.getString(Notification.EXTRA_TEMPLATE);
        if (TextUtils.isEmpty(template)) {
            return false;
        }
        return Notification.MessagingStyle.class.getName().equals(template);
    }

    /**
     * Only the "content" scheme counts; a null Uri gives false.
     */
    public final boolean isContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme());
    }

    /**
     * Applies only to MessagingStyle notifications whose value under key is a Bundle[]; in each
     * bundle holding URI_KEY the Uri is replaced by its fixed form. An exception, such as a
     * non-Uri value, is logged and stops the remaining bundles.
     */
    public final void fixMessageUris(Notification notification, String key) {
        Bundle extras = notification.extras;
        if (extras == null) {
            return;
        }

        if (isMessagingStyle(notification)) {
            Object message = extras.get(key);
            try {
                if (message instanceof Bundle[]) {
                    Bundle[] bundles = (Bundle[]) message;

                    for (Bundle bundle : bundles) {
                        if (bundle.containsKey(NotificationIconFixer.URI_KEY)) {
                            Uri uri = (Uri) bundle.get(NotificationIconFixer.URI_KEY);
                            bundle.putParcelable(NotificationIconFixer.URI_KEY, UriUtils.fixUri(uri));
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logError("error fixNotificationExtraUri !", e);
            }
        }
    }

    /**
     * Any exception out of fixExtras is logged here, so the caller's path goes on; changes made
     * before the exception stay applied.
     */
    public void fixNotification(Context context, Notification notification) {
        try {
            fixExtras(context, notification);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * An empty or null string gives false before parsing.
     */
    public final boolean isContentString(String str) {
        return !TextUtils.isEmpty(str) && isContentUri(Uri.parse(str));
    }

    /**
     * Builds a Notification.Builder from the source through a reflectively found (Context,
     * Notification) constructor and builds it to get generated views; if the constructor can't be
     * found or fails, a clone of the source is used instead.
     */
    public void fillMissingViews(Context context, Notification sourceNotification) {
        Notification.Builder builder = null;
        try {
            builder = (Notification.Builder) ReflectUtils.findConstructorBestMatch(Notification.Builder.class, context, sourceNotification).newInstance(context, sourceNotification);
        } catch (Throwable e) {

        }

        Notification compatNotice;
        if (builder != null) {
            compatNotice = builder.build();
        } else {
            compatNotice = sourceNotification.clone();
        }

        // Only views that are null on the source are filled; views it already has are kept.
        if (sourceNotification.tickerView == null) {
            sourceNotification.tickerView = compatNotice.tickerView;
        }
        if (sourceNotification.contentView == null) {
            sourceNotification.contentView = compatNotice.contentView;
        }
        if (sourceNotification.bigContentView == null) {
            sourceNotification.bigContentView = compatNotice.bigContentView;
        }
        if (sourceNotification.headsUpContentView == null) {
            sourceNotification.headsUpContentView = compatNotice.headsUpContentView;
        }
    }

    /**
     * Acts only on a non-null RemoteViews, a nonzero small icon and a layout viewChecker reports
     * as custom. When applyStylesFlag is false and there is no large icon, the small icon resource
     * is drawn at iconLevel and placed into the icon view; a failed load leaves bitmap null, which
     * is still set on the view.
     */
    public void setLargeIconBitmap(Resources resources, RemoteViews remoteViews, boolean applyStylesFlag, Notification notification) {
        // 修正未显示icon
        if (remoteViews != null && notification.icon != 0 && viewChecker.isCustomLayout(remoteViews)) {
            try {
                // View id read from RReflect.IdReflect.icon; the same id removeUnsupportedActions
                // compares against.
                int icon = RReflect.IdReflect.icon.get();
                if (!applyStylesFlag) {
                    if (notification.largeIcon != null) {
                        //icon无需显示
                    } else {
                        Bitmap bitmap = null;
                        try {
                            Drawable drawable = resources.getDrawable(notification.icon);
                            drawable.setLevel(notification.iconLevel);
                            bitmap = BitmapUtils.drawableToBitmap(drawable);
                        } catch (Throwable e) {
                        }
                        remoteViews.setImageViewBitmap(icon, bitmap);

                        // On devices CompatChecker.needsLargeIcon() picks out, the drawn bitmap
                        // also becomes the notification's large icon.
                        if (CompatChecker.needsLargeIcon()) {
                            if (notification.largeIcon == null) {
                                notification.largeIcon = bitmap;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                Logger.logThrowable(e);
            }
        }
    }

    /**
     * 修复layout Action内容
     */
    public boolean removeUnsupportedActions(Context context, RemoteViews remoteViews) {
        // Becomes true once a reflection action targets the icon view, except an action of type 4
        // whose value is 0; after that it is not re-checked. Returned to the caller.
        boolean iconNeedColor = false;
        if (remoteViews != null) {
            int idForIcon = RReflect.IdReflect.icon.get();
            List<BitmapAction> iconBitmapActions = new ArrayList<>();
            ArrayList<Object> actions = (ArrayList<Object>) ReflectUtils.getObjectField(remoteViews, "mActions");
            if (actions != null) {
                // Walking backwards lets the current action be removed without shifting actions
                // not yet visited.
                for (int i = actions.size() - 1; i >= 0; i--) {
                    Object action = actions.get(i);
                    if (action == null) {
                        continue;
                    }
                    // Actions are matched by class simple name, so any class ending in
                    // TextViewDrawableAction is dropped.
                    if (action.getClass().getSimpleName().endsWith("TextViewDrawableAction")) {
                        actions.remove(action);
                        continue;
                    }
                    if (ReflectionActionChecker.isReflectionAction(action)) {
                        int viewId = ReflectUtils.getIntField(action, "viewId");
                        String methodName = (String) ReflectUtils.getObjectField(action, "methodName");
                        int type = ReflectUtils.getIntField(action, "type");
                        Object value = ReflectUtils.getObjectField(action, "value");
                        if (!iconNeedColor) {
                            iconNeedColor = viewId == idForIcon;
                            if (iconNeedColor && type == 4 && (Integer) value == 0) {
                                iconNeedColor = false;
                            }
                        }
                        // The resource is drawn with this context's resources and queued as a
                        // setImageBitmap on the same view; the original action is removed.
                        if (methodName.equals("setImageResource")) {
                            iconBitmapActions.add(new BitmapAction(
                                    viewId,
                                    "setImageBitmap",
                                    BitmapUtils.drawableToBitmap(context.getResources().getDrawable((int) value))
                            ));
                            actions.remove(action);
                            continue;
                        } else if (methodName.equals("setText") && type == 4) {
                            // The resource id is resolved against this context's resources, and
                            // the action is changed to type 10 so it carries the resulting text.
                            ReflectUtils.setObjectField(action, "type", 10);
                            ReflectUtils.setObjectField(action, "value", context.getResources().getString((int) value));
                            continue;
                        } else if (methodName.equals("setLabelFor")) {
                            actions.remove(action);
                            continue;
                        } else if (methodName.equals("setBackgroundResource")) {
                            actions.remove(action);
                            continue;
                        } else if (methodName.equals("setImageURI")) {
                            // Only URIs whose scheme starts with "http", which includes "https",
                            // are kept; a null URI or any other scheme removes the action.
                            Uri uri = (Uri) value;
                            String scheme = uri != null ? uri.getScheme() : null;
                            if (scheme == null || !scheme.startsWith("http")) {
                                actions.remove(action);
                            }
                            continue;
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (value instanceof Icon) {
                                fixIconUri((Icon) value, context);
                            }
                        }
                    }
                }
                // Replacement bitmap actions are added only after the loop, since setBitmap adds
                // to the same mActions list being walked.
                for (BitmapAction bitmapAction : iconBitmapActions) {
                    remoteViews.setBitmap(bitmapAction.viewId, bitmapAction.methodName, bitmapAction.bitmap);
                }
            }
            // Below LOLLIPOP the RemoteViews' package is set to this app's package name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                RemoteViewsReflect.mPackage.set(remoteViews, AppContext.getPackageName());
            }
        }
        return iconNeedColor;
    }

    /**
     * setImageBitmap action that replaces a removed setImageResource action
     */
    public static class BitmapAction {
        public int viewId;
        public String methodName;
        public Bitmap bitmap;

        public BitmapAction(int viewId, String methodName, Bitmap bitmap) {
            this.viewId = viewId;
            this.methodName = methodName;
            this.bitmap = bitmap;
        }
    }

}
