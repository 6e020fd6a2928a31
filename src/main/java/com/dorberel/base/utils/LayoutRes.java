package com.dorberel.base.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the layout a BaseFragment inflates. It is read at run time and inherited, so a subclass
 * without its own annotation takes its parent's layout (BaseRVFragment's list layout).
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LayoutRes {

    int resId();
}
