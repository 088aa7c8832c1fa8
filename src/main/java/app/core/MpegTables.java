/*
 * Bundles unrelated static helpers (audio lookup tables with a frame-length calculation, a
 * digit-to-letter encoder, a string decoder with its half-mirroring step, and integer range
 * helpers) with implementations of several single-method interfaces. Each interface role has its
 * own shared instance, though every instance implements all of the roles and holds no state.
 */
package app.core;

import android.util.Base64;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import ads.CodecInfo;
import ads.CodecUtil;
import ads.Executors;
import ads.Futures;
import ads.ListenableTask;
import ads.Processor;
import ads.ScoreProvider;
import callbacks.LogCallback;
import components.ComponentContainer;
import components.ComponentFactory;
import events.EventHandler;
import measurement.ConfigFlags;
import player.Player;

public final class MpegTables implements Supplier, ComponentFactory, EventHandler, Processor, ScoreProvider {

    public static final MpegTables SUPPLIER = new MpegTables();
    public static final MpegTables COMPONENT_FACTORY = new MpegTables();
    public static final MpegTables SCORE_PROVIDER = new MpegTables();
    public static final MpegTables PROCESSOR = new MpegTables();

    public static final int[] BLOCK_COUNTS = {
            1, 2, 3, 6
    };

    public static final int[] SAMPLE_RATES = {
            48000, 44100, 32000
    };

    public static final int[] LOW_SAMPLE_RATES = {
            24000, 22050, 16000
    };

    public static final int[] CHANNEL_COUNTS = {
            2, 1, 2, 3, 3, 4, 4, 5
    };

    /**
     * This table has 19 entries, indexed by header / 2 in frameLength; BITRATES_MPEG2 is indexed
     * the same way.
     */
    public static final int[] BITRATES_MPEG1 = {
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640
    };

    public static final int[] BITRATES_MPEG2 = {
            69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393
    };

    public MpegTables() {}

    public MpegTables(int i) {}

    // Pads the number to seven digits and replaces every digit with a random letter standing for it
    public static final String randomizeDigits(int i) {
        // Digits 1 to 9 become the letter at index digit - 1 of the first or second alphabet,
        // picked at random; a zero becomes any letter of the third. Example: 42 pads to "0000042",
        // giving five letters from the third alphabet, then D or d, then B or b. Inputs of 1000000
        // or more become "" and return empty.
        String[] strings = new String[]{
                "ABCDEFGHIJ", "abcdefghij", "KLMNOPQRSTUVXYZklmnopqrstuvxyz"
        };

        String s_i = String.valueOf(i);

        if (i < 10) {
            s_i = "000000" + s_i;
        } else if (i < 100) {
            s_i = "00000" + s_i;
        } else if (i < 1000) {
            s_i = "0000" + s_i;
        } else if (i < 10000) {
            s_i = "000" + s_i;
        } else if (i < 100000) {
            s_i = "00" + s_i;
        } else if (i < 1000000) {
            s_i = "0" + s_i;
        } else {
            s_i = "";
        }

        Random random = new Random();
        String string = "";
        for (char c : s_i.toCharArray()) {
            int j;
            if (c != 48) {
                j = c - 48;
                int absInt = Math.abs(random.nextInt()) % 2;
                string = string + strings[absInt].charAt(j - 1);
            } else {
                j = Math.abs(random.nextInt()) % strings[2].length();
                string = string + strings[2].charAt(j);
            }
        }

        return string;
    }

    /**
     * Returns the config count limit converted to int and boxed.
     */
    @Override
    public Object get() {
        List list = Bridges.LISTENERS;
        return (int) ConfigFlags.INSTANCE.get().countLimit();
    }

    /*
     * The leading digit gives how many characters to skip before a second digit,
     * then 7 more characters are skipped; the rest is base64 with swapped halves.
     * The leading digit also gives how many decoded characters to drop.
     */
    public static final String decodeText(String s) {
        // With leading digit n, the steps are: drop it and n more characters; drop a second
        // character that must parse as a digit; drop 7 more; mirror each half with reverse;
        // Base64-decode with default flags; then drop the first n decoded characters. Any failure,
        // such as a short string or bad Base64, prints the stack trace and returns null.
        try {
            int intT = Integer.parseInt("" + s.charAt(0));
            s = s.substring(intT + 1);
            Integer.parseInt("" + s.charAt(0));
            s = s.substring(1);
            s.substring(0, 7);
            String substring = s.substring(7);

            byte[] cs = Base64.decode(reverse(substring), 0);
            return new String(cs).substring(intT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Reverses the first half and the second half of the string, each in place
    public static String reverse(String s) {
        // Each half is mirrored around its own middle; for "abcdef", half is 3 and the result is
        // "cbafed". Both loops run half / 2 times.
        char[] arrayOfChar = s.toCharArray();
        int l = arrayOfChar.length;
        int half = l / 2;
        int k = 0;
        while (k < half / 2) {
            char m = arrayOfChar[k];
            arrayOfChar[k] = arrayOfChar[half - 1 - k];
            arrayOfChar[half - 1 - k] = m;
            k++;
        }
        for (k = 0; k < half / 2; k++) {
            char m = arrayOfChar[half + k];
            arrayOfChar[half + k] = arrayOfChar[l - 1 - k];
            arrayOfChar[l - 1 - k] = m;
        }
        return new String(arrayOfChar);
    }

    /**
     * The cast keeps the low 32 bits, so a round trip that differs means overflow: 2147483648
     * casts to -2147483648 and throws.
     */
    public static final int toIntExact(long j) {
        int ceil = (int) j;
        if (((long) ceil) == j) {
            return ceil;
        }
        throw new IllegalArgumentException(String.format("Out of range: %s", Long.valueOf(j)));
    }

    public static final void addLogCallback(ListenableTask listenableTask, String str) {
        Futures.addCallback(listenableTask, new LogCallback(str), Executors.DEFAULT);
    }

    /**
     * Saturates instead of wrapping: 3000000000 gives Integer.MAX_VALUE and -3000000000 gives
     * Integer.MIN_VALUE.
     */
    public static final int clampToInt(long value) {
        int intT;
        if (value > 2147483647L) {
            intT = Integer.MAX_VALUE;
        } else if (value < -2147483648L) {
            intT = Integer.MIN_VALUE;
        } else {
            intT = (int) value;
        }
        return (int) intT;
    }

    /**
     * Signed bytes -128 to -65 are 0x80 to 0xBF, the UTF-8 continuation range; all other bytes
     * return true.
     */
    public static final boolean isNotContinuationByte(byte b) {
        return b > -65;
    }

    /**
     * Returns -1 for a version outside 0 to 2, a negative header, or a header of 38 and up. At
     * 44100 the low header bit adds one before doubling; 32000 scales by 6 and 48000 by 4.
     * Examples: (0, 8) gives 64 * 4 = 256, (1, 9) gives (139 + 1) * 2 = 280, and (2, 8) gives 64 *
     * 6 = 384.
     */
    public static final int frameLength(int version, int header) {
        int bitrateIndex = header / 2;
        if (version < 0 || version >= 3 || header < 0 || bitrateIndex >= 19) {
            return -1;
        }

        int sampleRate = SAMPLE_RATES[version];

        if (sampleRate == 44100) {
            int bitrate = BITRATES_MPEG2[bitrateIndex] + (header & 0x01);
            return (bitrate * 2);
        } else {
            int bitrate = BITRATES_MPEG1[bitrateIndex];
            if (sampleRate == 32000) {
                return (bitrate * 6);
            } else {
                return (bitrate * 4);
            }
        }

    }

    @Override
    public Object create(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    /**
     * Scores 1 for a CodecInfo whose name has the prefix below and 0 otherwise; any other argument
     * type makes the cast throw.
     */
    @Override
    public int score(Object o) {
        CodecInfo codecInfo = (CodecInfo) o;
        Pattern pattern = CodecUtil.NAME_PATTERN;
        if (codecInfo.name.startsWith("OMX.google")) {
            return 1;
        }
        return 0;
    }

    @Override
    public void process(Object player) {
        ((Player) player).notifyStarted();
    }
}
