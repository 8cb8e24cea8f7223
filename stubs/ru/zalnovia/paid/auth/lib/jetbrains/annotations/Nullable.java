// Stand-in for the shaded org.jetbrains:annotations @Nullable.
package ru.zalnovia.paid.auth.lib.jetbrains.annotations;

public @interface Nullable {
}
