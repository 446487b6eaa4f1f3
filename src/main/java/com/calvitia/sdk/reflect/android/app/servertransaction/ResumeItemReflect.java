package com.calvitia.sdk.reflect.android.app.servertransaction;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class ResumeItemReflect {
    public static Class<?> TYPE = ReflectUtil.init(ResumeItemReflect.class, "android.app.servertransaction.ResumeActivityItem");
    /* only on platforms whose item says whether the activity resumes on top */
    public static ReflectField2<Boolean> mOnTop;
}
