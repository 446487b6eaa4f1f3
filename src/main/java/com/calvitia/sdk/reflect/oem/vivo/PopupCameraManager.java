package com.calvitia.sdk.reflect.oem.vivo;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.ReflectMethod2;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class PopupCameraManager {
    public static Class<?> TYPE = ReflectUtil.init(PopupCameraManager.class,"vivo.app.popupcamera.IPopupCameraManager");

    public static class PopupCameraManagerStub {
        public static Class<?> TYPE = ReflectUtil.init(PopupCameraManagerStub.class,"vivo.app.popupcamera.IPopupCameraManager$Stub");
        @ReflectTarget(IBinder.class)
        public static ReflectMethod2<IInterface> asInterface;
    }
}
