/*
 * Static values created once when the class loads; every caller shares the same ConsentHolder and
 * the same key array.
 */
package app.core;

import ads.consent.ConsentHolder;

/**
 * Process-wide components: the one consent holder and the stored ad unit id.
 */
public final class AppComponents {
    public static final ConsentHolder consentHolder = new ConsentHolder();

    /** The ad unit id in its stored form (a placeholder; the ad stand-in accepts any id). */
    public static final byte[] scrambledKey = "0000000000000000000000000000000000000000".getBytes();
}
