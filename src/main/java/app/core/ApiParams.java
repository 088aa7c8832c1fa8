/*
 * Gathers what requests are built from: the base URL, the game id, secret and device parameter
 * read from EncodedStrings, and the fixed form keys. Each call decodes again and nothing is
 * cached.
 */
package app.core;

import app.game.util.EncodedStrings;

import java.nio.charset.StandardCharsets;

/**
 * Server address, request keys and parameter names. Stored byte arrays are handed on as they are
 * stored: decode gives their text, decodeBytes the bytes themselves.
 */
public final class ApiParams {

    public static String decode(byte[] stored) {
        // UTF-8 is fixed, so the text does not depend on the device's default charset.
        return new String(stored, StandardCharsets.UTF_8);
    }

    public static byte[] decodeBytes(byte[] stored) {
        return stored;
    }

    /**
     * The game server, from the system property cdtn.server; it ends with '/'.
     */
    public static String baseUrl() {
        // ItemReportClickListener appends a path with no separator, which is why the value has to
        // keep its trailing slash.
        return System.getProperty("cdtn.server", "http://127.0.0.1:8080/");
    }

    public static String gameId() {
        return decode(EncodedStrings.encodedA);
    }

    public static String secret() {
        return decode(EncodedStrings.encodedB);
    }

    public static String keyGameId() {
        return "game_id";
    }

    public static String keyRequestId() {
        return "request_id";
    }

    public static String keyChecksum() {
        return "checksum";
    }

    public static String keySessionId() {
        return "session_id";
    }

    public static String keyGameVersion() {
        return "game_version";
    }

    public static String deviceParam() {
        return decode(EncodedStrings.encodedDeviceIdParam);
    }
}
