package com.calvitia.sdk.hook;

import android.app.Application;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.client.receiver.Activity;
import com.calvitia.sdk.compat.CollectionCompat;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.android.widget.RemoteViewsReflect;
import com.calvitia.sdk.res.LayoutIds;
import com.calvitia.sdk.res.ViewIds;
import com.calvitia.sdk.utils.BitmapUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class WidgetHooks {

    public static int lastIndex;
    public static int baseIndex = 1;

    public static void setViewApplication(RemoteViews remoteViews, ApplicationInfo applicationInfo) {
        int i = baseIndex + 87;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            if (remoteViews != null) {
                RemoteViewsReflect.mApplication.set(remoteViews, applicationInfo);
                int i2 = baseIndex + 59;
                lastIndex = i2 % 128;
            }
            return;
        }
        throw null;
    }

    public static class InvokeHook extends HookBuilder {
        public static int lastIndex;
        public static int baseIndex = 1;

        @Override
        public Object invokeHook(Object proxy, Method method, Object[] args) throws Throwable {
            int i = lastIndex + 63;
            baseIndex = i % 128;
            Object invoke = method.invoke(proxy, args);
            int i2 = lastIndex + 39;
            baseIndex = i2 % 128;
            if (i2 % 2 != 0) {
                return invoke;
            }
            throw null;
        }
    }

    public static class PassThroughHook extends HookBuilder {
        public static int lastIndex;
        public static int baseIndex = 1;

        @Override
        public Object invokeHook(Object proxy, Method method, Object[] args) throws Throwable {
            int i = baseIndex + 111;
            lastIndex = i % 128;
            if (i % 2 == 0) {
                return super.invokeHook(proxy, method, args);
            }
            super.invokeHook(proxy, method, args);
            throw null;
        }
    }

    public static class CallThroughHook extends HookBuilder {
        public static int lastIndex;
        public static int baseIndex = 1;

        @Override
        public Object invokeHook(Object proxy, Method method, Object[] args) throws Throwable {
            int i = baseIndex + 117;
            lastIndex = i % 128;
            Object originalObject = super.invokeHook(proxy, method, args);
            int i2 = baseIndex + 35;
            lastIndex = i2 % 128;
            return originalObject;
        }
    }

    public static class DirectCallHook extends HookBuilder {
        public static int lastIndex;
        public static int baseIndex = 1;

        @Override
        public Object invokeHook(Object proxy, Method method, Object[] args) throws Throwable {
            int i = baseIndex + 11;
            lastIndex = i % 128;
            Object originalObject = super.invokeHook(proxy, method, args);
            int i2 = lastIndex + 27;
            baseIndex = i2 % 128;
            if (i2 % 2 != 0) {
                return originalObject;
            }
            throw null;
        }
    }

    public static class DelegateHook extends HookBuilder {
        public static int lastIndex;
        public static int baseIndex = 1;

        @Override
        public Object invokeHook(Object proxy, Method method, Object[] args) throws Throwable {
            int i = lastIndex + 43;
            baseIndex = i % 128;
            Object originalObject = super.invokeHook(proxy, method, args);
            int i2 = baseIndex + 87;
            lastIndex = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 17 / 0;
            }
            return originalObject;
        }
    }

    public static class NullOnErrorHook extends HookBuilder {
        public static int lastIndex;
        public static int baseIndex = 1;

        @Override
        public Object invokeHook(Object proxy, Method method, Object[] args) throws Throwable {
            int i = baseIndex + 101;
            lastIndex = i % 128;
            Object invokeOriginal;
            try {
                invokeOriginal = super.invokeHook(proxy, method, args);
            } catch (Throwable th) {
                Logger.d(th);
                return null;
            }
            int i2 = lastIndex + 93;
            baseIndex = i2 % 128;
            if (i2 % 2 != 0) {
                return invokeOriginal;
            }
            throw null;
        }
    }

    public static class WidgetPreviewHook extends HookBuilder {
        public static int lastIndex;
        public static int baseIndex = 1;

        @Override
        public Object invokeHook(Object proxy, Method method, Object[] args) throws Throwable {
            boolean resolved = false;
            boolean counterFault = false;
            Bundle bundle = null;
            Application app = null;
            AppWidgetProviderInfo providerInfo = null;
            try {
                ComponentName componentName = (ComponentName) args[1];
                bundle = (Bundle) args[2];
                if (bundle == null) {
                    bundle = new Bundle();
                }
                ActivityInfo receiverInfo = PackageManagerProxy.getInstance().getReceiverInfo(componentName, 128);
                if (receiverInfo != null) {
                    int i = lastIndex + 57;
                    baseIndex = i % 128;
                    app = VirtualClientManager.getInst().getApplication();
                    providerInfo = WidgetProviderResolver.loadProviderInfo(app, receiverInfo, "android.appwidget.provider");
                    counterFault = i % 2 == 0;
                }
                resolved = true;
            } catch (Throwable th) {
                Logger.s(th);
            }
            if (counterFault) {
                int i2 = 23 / 0;
            }
            if (resolved) {
                try {
                    if (providerInfo != null) {
                        Drawable drawable = app.getResources().getDrawable(providerInfo.previewImage);
                        Bitmap bitmap = BitmapUtils.toBitmap(drawable);
                        RemoteViews remoteViews = new RemoteViews(ContextHolder.getPackageName(), LayoutIds.widgetPreview);
                        remoteViews.setImageViewBitmap(ViewIds.previewImage, bitmap);
                        bundle.putParcelable("appWidgetPreview", remoteViews);
                        args[2] = bundle;
                    }
                    args[1] = new ComponentName(ContextHolder.getPackageName(), Activity.class.getName());
                } catch (Throwable th) {
                    Logger.s(th);
                }
            }
            Object originalObject = super.invokeHook(proxy, method, args);
            int i3 = baseIndex + 45;
            lastIndex = i3 % 128;
            if (i3 % 2 == 0) {
                return originalObject;
            }
            throw null;
        }
    }

    public static class ArrayFallbackHook extends HookBuilder {
        public static int lastIndex;
        public static int baseIndex = 1;

        @Override
        public Object invokeHook(Object proxy, Method method, Object[] args) throws Throwable {
            int i = baseIndex + 71;
            lastIndex = i % 128;
            try {
                if (i % 2 != 0) {
                    super.invokeHook(proxy, method, args);
                    throw null;
                }
                return super.invokeHook(proxy, method, args);
            } catch (Throwable th) {
                Logger.d(th);
                if (Build.VERSION.SDK_INT >= 24) {
                    return CollectionCompat.wrap(new ArrayList());
                }
                int[] empty = new int[0];
                int i2 = lastIndex + 109;
                baseIndex = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = 66 / 0;
                }
                return empty;
            }
        }
    }

    public static class EmptyIntArrayHook extends HookBuilder {
        public static int lastIndex;
        public static int baseIndex = 1;

        @Override
        public Object invokeHook(Object proxy, Method method, Object[] args) throws Throwable {
            lastIndex = (baseIndex + 123) % 128;
            int[] empty = new int[0];
            lastIndex = (baseIndex + 93) % 128;
            return empty;
        }
    }
}
