/*
 * A listener called with an issuer together with its old and new locale.
 */
package ru.zalnovia.paid.auth.lib.acf.core;

import java.util.Locale;

public interface IssuerLocaleChangedCallback<I extends CommandIssuer> {

    public void onIssuerLocaleChange(I issuer, Locale oldLocale, Locale newLocale);

}
