package app.core;

/**
 * The IP lookup request that Splash starts; IpLookupCallback stores its reply in prefs.
 */
public final class IpInfo {
}
