package com.calvitia.sdk.reflect.oem.vivo;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class PopupCameraManagerReflect {
    // vivo.app.popupcamera.IPopupCameraManager
    public static Class<?> TYPE = RefClass.init(PopupCameraManagerReflect.class, "vivo.app.popupcamera.IPopupCameraManager");
    public static class PopupCameraManagerStubReflect{
        //vivo.app.popupcamera.IPopupCameraManager$Stub
        public static Class<?> TYPE = RefClass.init(PopupCameraManagerStubReflect.class, "vivo.app.popupcamera.IPopupCameraManager$Stub");

        /* vivo.app.popupcamera.IPopupCameraManager$Stub#asInterface */
        public static @MethodParams(IBinder.class)RefStaticMethod<IInterface> asInterface;
    }
}
