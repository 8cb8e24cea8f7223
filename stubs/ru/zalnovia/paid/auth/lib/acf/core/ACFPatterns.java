// Stand-in for ACF's ACFPatterns.
package ru.zalnovia.paid.auth.lib.acf.core;

import java.util.regex.Pattern;

final class ACFPatterns {
    static final Pattern COLON = Pattern.compile(":");

    private ACFPatterns() {
    }
}
