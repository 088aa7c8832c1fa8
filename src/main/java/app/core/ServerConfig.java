package app.core;

/**
 * The server config request that Splash starts; ServerConfigCallback stores its reply in
 * GameState.
 */
public final class ServerConfig {
}
