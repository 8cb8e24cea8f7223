// Stand-in for ACF's @CommandPermission.
package ru.zalnovia.paid.auth.lib.acf.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandPermission {
    String value();
}
