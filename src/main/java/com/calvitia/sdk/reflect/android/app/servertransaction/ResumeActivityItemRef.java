package com.calvitia.sdk.reflect.android.app.servertransaction;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class ResumeActivityItemRef {
    // android.app.servertransaction.ResumeActivityItem
    public static Class<?> TYPE = RefClass.init(ResumeActivityItemRef.class, "android.app.servertransaction.ResumeActivityItem");
    /* only on platforms whose item says whether the activity resumes on top */
    public static RefObject<Boolean> mOnTop;
}
