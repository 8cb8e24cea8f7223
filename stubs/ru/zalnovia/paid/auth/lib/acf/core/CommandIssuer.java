// Stand-in for ACF's CommandIssuer.
package ru.zalnovia.paid.auth.lib.acf.core;

public interface CommandIssuer {
}
