package com.calvitia.sdk.hook;

import java.lang.reflect.Method;

public interface MethodInvoker {
   boolean invoke(Object obj, Method method, Object[] args) throws Throwable;
}
