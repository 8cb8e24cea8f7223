package ru.zalnovia.paid.auth.lib.acf.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * Marks ACF API's that are not stable and may change at any time.
 * Use these API's at your own risk.
 */
@Retention(RetentionPolicy.RUNTIME)
@Deprecated
public @interface UnstableAPI {
}
