/*
 * Holds a tri-state consent value per ConsentType and converts it to and from a short policy
 * string and a Bundle of strings. No method here changes settings after construction; and and or
 * build new instances. Equality and hashing map each value to 0, 1 or 2, so a missing key and an
 * explicit null count as the same unset state.
 */
package app.core;

import android.os.Bundle;

import java.util.EnumMap;

public final class ConsentSettings {

    /*
     * Settings with every consent type uninitialized
     */
    public static final ConsentSettings UNSET =
            new ConsentSettings(null, null);

    /*
     * Internal collection of all consent settings. Values can be:
     * granted (true), denied (false) or uninitialized (null)
     */
    public final EnumMap<ConsentType, Boolean> settings;

    /**
     * Any ConsentType other than these two stays absent and reads back as null, the same as unset.
     */
    public ConsentSettings(final Boolean adStorage, final Boolean analyticsStorage) {
        settings = new EnumMap<>(ConsentType.class);
        settings.put(ConsentType.AD_STORAGE, adStorage);
        settings.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
    }

    /**
     * putAll copies the entries, so later changes to the passed map do not reach this instance.
     */
    public ConsentSettings(final EnumMap<ConsentType, Boolean> settings) {
        this.settings = new EnumMap<>(ConsentType.class);
        this.settings.putAll(settings);
    }

    /*
     * Initializes settings from a policy string as written by toPolicyString
     */
    public static ConsentSettings fromPolicyString(final String gcs) {
        // Only characters 2 and 3 are read, one per POLICY_ORDER entry. The first two characters
        // are not checked, and a position past the end leaves that key out. Example: "G10-" gives
        // FALSE for POLICY_ORDER[0] and null for POLICY_ORDER[1]; null or "G1" gives an empty map,
        // which reads as all unset.
        EnumMap<ConsentType, Boolean> policymap = new EnumMap<>(ConsentType.class);
        if (gcs != null) {
            for (int i = 0; i < 2; i++) {
                ConsentType key = ConsentType.POLICY_ORDER[i];
                if (i + 2 < gcs.length()) {
                    char valueSymbol = gcs.charAt(i + 2/*Skip the "G1" prefix*/);
                    Boolean value = null;
                    // Symbols other than '1', '0' and '-' also leave the value null.
                    switch (valueSymbol) {
                        case '1':
                            value = Boolean.TRUE;
                            break;
                        case '0':
                            value = Boolean.FALSE;
                            break;
                        case '-':
                            //noinspection ConstantConditions
                            value = null;
                            break;
                    }
                    policymap.put(key, value);
                }
            }
        }
        return new ConsentSettings(policymap);
    }

    /*
     * Serializes settings to Policy format
     */
    public String toPolicyString() {
        // The result is always four characters; granted then unset gives "G11-", which
        // fromPolicyString reads back to the same two values.
        StringBuilder tcs = new StringBuilder("G1");
        for (int i = 0; i < 2; i++) {
            ConsentType key = ConsentType.POLICY_ORDER[i];
            Boolean value = settings.get(key);
            tcs.append(value == null ? '-' : (value ? '1' : '0'));
        }
        return tcs.toString();
    }

    /**
     * Only the exact, case-sensitive strings "granted" and "denied" set a value; anything else, or
     * a missing key, is unset. A null bundle returns the shared UNSET instance.
     */
    public static ConsentSettings fromBundle(Bundle consentBundle) {
        if (consentBundle == null) {
            return UNSET;
        }
        final EnumMap<ConsentType, Boolean> settings = new EnumMap<>(ConsentType.class);
        for (ConsentType key : ConsentType.values()) {
            Boolean value = null;
            String strValue = consentBundle.getString(key.key);
            if (strValue != null) {
                if (strValue.equals("granted")) {
                    value = Boolean.TRUE;
                } else if (strValue.equals("denied")) {
                    value = Boolean.FALSE;
                }
            }
            settings.put(key, value);
        }
        return new ConsentSettings(settings);
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof ConsentSettings)) {
            return false;
        }
        ConsentSettings other = (ConsentSettings) obj;
        for (ConsentType key : ConsentType.values()) {
            Boolean objvalue = settings.get(key);
            int objindex = objvalue == null ? 0 : (objvalue ? 1 : 2);
            objvalue = other.settings.get(key);
            int otherindex = objvalue == null ? 0 : (objvalue ? 1 : 2);
            if (objindex != otherindex) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds the codes unset 0, granted 1 and denied 2, starting from 17, as hash = code + 31 *
     * hash; these are the same codes equals compares. For two types, granted then unset: 17 * 31 +
     * 1 = 528, then 528 * 31 + 0 = 16368.
     */
    @Override
    public int hashCode() {
        int hashCode = 17;
        for (ConsentType key : ConsentType.values()) {
            Boolean value = settings.get(key);
            int elementHash = value == null ? 0 : (value ? 1 : 2);
            hashCode = elementHash + (31 * hashCode);
        }
        return hashCode;
    }

    /*
     * Returns every consent type with its state
     */
    @Override
    public String toString() {
        // The flag skips the separator before the first entry only.
        StringBuilder builder = new StringBuilder("settings: ");
        boolean comma = false;
        for (ConsentType key : ConsentType.values()) {
            if (comma) {
                builder.append(", ");
            } else {
                comma = true;
            }
            builder.append(key.name()).append("=");
            Boolean value = settings.get(key);
            if (value == null) {
                builder.append("uninitialized");
            } else {
                builder.append(value ? "granted" : "denied");
            }
        }
        return builder.toString();
    }

    /*
     * Returns true unless the given type is explicitly denied
     */
    public boolean isGranted(ConsentType type) {
        // Unset counts as granted; only an explicit FALSE returns false.
        Boolean value = settings.get(type);
        return value == null || value.booleanValue();
    }

    /*
     * Generates new instance by combining two values in "and" logic:
     *  - GRANTED: only if both are granted
     *  - DENIED: if at least one is denied
     * An uninitialized value takes the other one.
     */
    public ConsentSettings and(ConsentSettings other) {
        // Example: TRUE with FALSE gives FALSE, null with TRUE gives TRUE, and null with null
        // stays null.
        final EnumMap<ConsentType, Boolean> and = new EnumMap<>(ConsentType.class);
        for (ConsentType key : ConsentType.values()) {
            Boolean a = settings.get(key);
            Boolean b = other.settings.get(key);
            Boolean value = a;
            if (a == null) {
                value = b;
            } else if (b != null) {
                value = a && b;
            }
            and.put(key, value);
        }
        return new ConsentSettings(and);
    }

    /*
     * Generates new instance taking this instance's values,
     * falling back to the other's where this one is uninitialized
     */
    public ConsentSettings or(ConsentSettings other) {
        // This instance wins wherever it is set: FALSE here with TRUE in other stays FALSE.
        EnumMap<ConsentType, Boolean> or = new EnumMap<>(ConsentType.class);
        for (ConsentType key : ConsentType.values()) {
            Boolean a = settings.get(key);
            Boolean b = other.settings.get(key);
            or.put(key, a != null ? a : b);
        }
        return new ConsentSettings(or);
    }

    /**
     * Returns true when any listed type is denied here but granted or unset in other; passing no
     * types gives false. Values are compared by identity with Boolean.FALSE.
     */
    public boolean hasDeniedChange(ConsentSettings other, ConsentType... consentTypes) {
        for (ConsentType consentType : consentTypes) {
            Boolean thisValue = settings.get(consentType);
            Boolean otherValue = other.settings.get(consentType);
            if (thisValue == Boolean.FALSE && otherValue != Boolean.FALSE) {
                return true;
            }
        }
        return false;
    }
}
