package com.calvitia.sdk.hook;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS) // 注解保留在 class 文件中，运行时不可见
@Target({ElementType.TYPE}) // 这个注解可以被用在 类、接口、注解上
public @interface KeepMarker {
}
