// Stand-in for the config library's value source type.
package config;

public interface ValueSource {
}
