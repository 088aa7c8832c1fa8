// Stand-in for the analytics SDK's numeric config flags.
package measurement;

public final class ConfigFlags {
    public static final ConfigFlags INSTANCE = new ConfigFlags();

    public ConfigFlags get() {
        return this;
    }

    public long sizeLimit() {
        return 100L;
    }

    public long countLimit() {
        return 25L;
    }

    public long defaultValue() {
        return 0L;
    }

    public long fallbackValue() {
        return 0L;
    }
}
