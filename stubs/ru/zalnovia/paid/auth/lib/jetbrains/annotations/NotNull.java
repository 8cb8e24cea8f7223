// Stand-in for the shaded org.jetbrains:annotations @NotNull.
package ru.zalnovia.paid.auth.lib.jetbrains.annotations;

public @interface NotNull {
}
