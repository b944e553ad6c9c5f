/*
 * Runtime-retained qualifier that separates bindings of one type by a string value.
 */
package com.seldadex.walking.app.di2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * App全局依赖的限定注解。
 */
@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationQualifier {
    /**
     * Omitted, the value is "Application".
     */
    String value() default "Application";
}
