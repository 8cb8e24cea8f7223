// Stand-in for ACF's @CommandAlias.
package ru.zalnovia.paid.auth.lib.acf.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandAlias {
    String value();
}
