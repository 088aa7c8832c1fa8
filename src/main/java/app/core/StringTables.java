/*
 * Collects static lookup data (accent groups by base letter and styled-attribute id arrays) and
 * small text and mapping helpers. It also has one class that stands in for several single-method
 * interfaces, each role exposed through its own shared instance. The output-sink methods throw
 * UnsupportedOperationException, while the extractor factory, supplier and processor roles return
 * values, and the action role does nothing.
 */
package app.core;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import ads.Action;
import ads.ContainerExtractor;
import ads.DefaultHandler;
import ads.Extractor;
import ads.ExtractorDefaults;
import ads.ExtractorSource;
import ads.ExtractorsFactory;
import ads.FrameExtractor;
import ads.MediaDefaults;
import ads.OutputSink;
import ads.Pool;
import ads.PositionMap;
import ads.Processor;
import ads.SampleOutput;
import ads.StreamExtractor;
import measurement.ConfigFlags;
import player.Player;

public final class StringTables implements Supplier, Action, OutputSink, ExtractorSource, Processor, ExtractorsFactory {
    public static final StringTables SUPPLIER = new StringTables();
    // Accented Vietnamese letters, grouped by their plain base letter
    public static final String[][] ACCENTS = {new String[]{"A", "\u00c1\u00c0\u1ea0\u1ea2\u00c3\u00c2\u1ea4\u1ea6\u1eac\u1ea8\u1eaa\u0102\u1eae\u1eb0\u1eb6\u1eb2\u1eb4"}, new String[]{"E", "\u00c9\u00c8\u1eb8\u1eba\u1ebc\u00ca\u1ebe\u1ec0\u1ec6\u1ec2\u1ec4"}, new String[]{"O", "\u00d3\u00d2\u1ecc\u1ece\u00d5\u00d4\u1ed0\u1ed2\u1ed8\u1ed4\u1ed6\u01a0\u1eda\u1edc\u1ee2\u1ede\u1ee0"}, new String[]{"U", "\u00da\u00d9\u1ee4\u1ee6\u0168\u01af\u1ee8\u1eea\u1ef0\u1eec\u1eee"}, new String[]{"I", "\u00cd\u00cc\u1eca\u1ec8\u0128"}, new String[]{"D", "\u0110"}, new String[]{"Y", "\u00dd\u1ef2\u1ef4\u1ef6\u1ef8"}, new String[]{"a", "\u00e1\u00e0\u1ea1\u1ea3\u00e3\u00e2\u1ea5\u1ea7\u1ead\u1ea9\u1eab\u0103\u1eaf\u1eb1\u1eb7\u1eb3\u1eb5"}, new String[]{"e", "\u00e9\u00e8\u1eb9\u1ebb\u1ebd\u00ea\u1ebf\u1ec1\u1ec7\u1ec3\u1ec5"}, new String[]{"o", "\u00f3\u00f2\u1ecd\u1ecf\u00f5\u00f4\u1ed1\u1ed3\u1ed9\u1ed5\u1ed7\u01a1\u1edb\u1edd\u1ee3\u1edf\u1ee1"}, new String[]{"u", "\u00fa\u00f9\u1ee5\u1ee7\u0169\u01b0\u1ee9\u1eeb\u1ef1\u1eed\u1eef"}, new String[]{"i", "\u00ed\u00ec\u1ecb\u1ec9\u0129"}, new String[]{"d", "\u0111"}, new String[]{"y", "\u00fd\u1ef3\u1ef5\u1ef7\u1ef9"}};
    /**
     * When one of these arrays is passed to obtainStyledAttributes, each attribute's value sits at
     * the same index as its id here, so the order must not change.
     */
    public final static int[] STATE_LIST_ATTRS = new int[]{android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
    public static final int[] ITEM_ATTRS = new int[]{android.R.attr.id, android.R.attr.drawable};
    public static final int[] TRANSITION_ATTRS = new int[]{android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible};
    public static final StringTables OUTPUT_SINK = new StringTables();
    public static final StringTables EXTRACTOR_SOURCE = new StringTables();
    public static final DefaultHandler HANDLER = new DefaultHandler();
    public static final StringTables PROCESSOR = new StringTables();
    public static final Pool POOL = new Pool(2);

    public StringTables() {}

    public StringTables(int i) {}

    /**
     * Returns the config fallback value as is.
     */
    @Override
    public Object get() {
        List list = Bridges.LISTENERS;
        return ConfigFlags.INSTANCE.get().fallbackValue();
    }

    /**
     * Prefixes a zero only below 10: 7 gives "07", 12 gives "12", and 123 stays "123" with no
     * truncation.
     */
    public static final String padTwoDigits(int i) {
        StringBuilder builder;
        String s;
        if (i < 10) {
            builder = new StringBuilder();
            s = "0";
        } else {
            builder = new StringBuilder();
            s = "";
        }
        return builder.append(s).append(i).toString();
    }

    /**
     * Null or blank input returns "". Otherwise each listed character, including the digit 1, is
     * removed everywhere with a literal replace, and nothing is trimmed. Example: "Hi, 1 a.m.?"
     * becomes "Hi  am".
     */
    public static final String stripPunctuation(String str) {
        if (str == null || str.trim().length() == 0)
            return "";
        char[] arrayOfChar = ";.,?1:+".toCharArray();
        int b1 = 0;
        int i = arrayOfChar.length;
        while (b1 < i) {
            char c = arrayOfChar[b1];
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(c);
            str = str.replace(stringBuilder.toString(), "");
            b1++;
        }
        return str;
    }

    /**
     * Maps 2 to KEM_UNKNOWN and 3 to 6 to the four named KEM identifiers in the order shown; any
     * other value, including 0 and 1, gives UNRECOGNIZED.
     */
    public static final String kemName(int i) {
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        if (i != 6) {
                            return "UNRECOGNIZED";
                        }
                        return "DHKEM_P521_HKDF_SHA512";
                    }
                    return "DHKEM_P384_HKDF_SHA384";
                }
                return "DHKEM_P256_HKDF_SHA256";
            }
            return "DHKEM_X25519_HKDF_SHA256";
        }
        return "KEM_UNKNOWN";
    }

    /**
     * Returns a fixed bitrate per listed code, with 6 and 18 sharing 768000. Codes 0 to 4, 13 and
     * anything above 18 throw IllegalArgumentException with no message.
     */
    public static final int encodingBitrate(int i) {
        switch (i) {
            case 5:
                return 80000;
            case 6:
            case 18:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            case 14:
                return 3062500;
            case 15:
                return 8000;
            case 16:
                return 256000;
            case 17:
                return 336000;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * This class does not act as an output sink; all three sink methods throw.
     */
    @Override
    public void endOutputs() {
        throw new UnsupportedOperationException();
    }

    @Override
    public SampleOutput createOutput(int i, int i1) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPositionMap(PositionMap positionMap) {
        throw new UnsupportedOperationException();
    }

    /**
     * Ignores the uri and map and returns the same list as createExtractors.
     */
    @Override
    public Extractor[] createForUri(Uri uri, Map map) {
        int flags = ExtractorDefaults.FLAGS;
        return createExtractors();
    }

    /**
     * The argument must be a Player, or the cast throws.
     */
    @Override
    public void process(Object o) {
        ((Player) o).notifyStopped();
    }

    /**
     * Builds new extractor instances on every call, in the order container, stream, frame, so
     * callers never share extractor state.
     */
    public Extractor[] createExtractors() {
        int level = MediaDefaults.LEVEL;
        return new Extractor[]{new ContainerExtractor(), new StreamExtractor(), new FrameExtractor()};
    }

    @Override
    public void execute() {}
}
