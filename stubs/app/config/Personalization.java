package app.config;

import java.util.regex.Pattern;

/** Stand-in for a Firebase Remote Config static pattern (not served here): the values read as true. */
public final class Personalization {
    public static final Pattern PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private Personalization() {
    }
}
