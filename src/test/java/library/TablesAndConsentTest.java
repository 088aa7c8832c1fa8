/*
 * Checks consent settings parsed from policy strings and Bundles, the and/or combinators,
 * equality, hashing and change detection, then the pure MpegTables and StringTables helpers and
 * TableInterpolator. Expected values follow directly from the inputs, so each assertion doubles as
 * a worked example.
 */
package library;

import android.os.Bundle;

import app.core.ConsentSettings;
import app.core.ConsentType;
import app.core.MpegTables;
import app.core.StringTables;

import interpolation.TableInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** ConsentSettings and the MpegTables and StringTables helpers and TableInterpolator. */
@RunWith(RobolectricTestRunner.class)
public class TablesAndConsentTest {

    @Test
    public void policyStringRoundTripAndBundle() {
        // After the "G1" prefix, each character stands for one consent type in order: ad storage,
        // then analytics storage. '1' means granted, '0' denied and '-' unset.
        ConsentSettings settings = ConsentSettings.fromPolicyString("G1-0");
        assertNull(settings.settings.get(ConsentType.AD_STORAGE));
        assertEquals(Boolean.FALSE, settings.settings.get(ConsentType.ANALYTICS_STORAGE));
        assertEquals("G1-0", settings.toPolicyString());
        // A missing trailing character is read as unset and written back as '-'.
        assertEquals("G11-", ConsentSettings.fromPolicyString("G11").toPolicyString());
        // isGranted treats unset as granted; only an explicit denial returns false.
        assertTrue(settings.isGranted(ConsentType.AD_STORAGE));
        assertFalse(settings.isGranted(ConsentType.ANALYTICS_STORAGE));

        Bundle bundle = new Bundle();
        bundle.putString("ad_storage", "granted");
        bundle.putString("analytics_storage", "maybe");
        // "granted" maps to '1'. A value it does not recognise, such as "maybe", is left unset
        // rather than denied.
        assertEquals("G11-", ConsentSettings.fromBundle(bundle).toPolicyString());
        assertEquals(ConsentSettings.UNSET, ConsentSettings.fromBundle(null));
    }

    @Test
    public void andOrEqualsAndHash() {
        ConsentSettings granted = new ConsentSettings(true, true);
        ConsentSettings mixed = new ConsentSettings(null, false);
        // and: true with unset gives true, and true with false gives false. So (1,1) and (-,0)
        // gives G110.
        assertEquals("G110", granted.and(mixed).toPolicyString());
        assertEquals("G111", granted.or(mixed).toPolicyString());
        // or is not symmetric: the receiver's set values win and only its unset ones are taken
        // from the argument. (1,1) or (-,0) stays G111, while (-,0) or (1,1) gives G110.
        assertEquals("G110", mixed.or(granted).toPolicyString());
        assertEquals(new ConsentSettings(null, false), mixed);
        assertEquals(new ConsentSettings(null, false).hashCode(), mixed.hashCode());
        // The expected hash is a fixed literal, so any change to the hash formula breaks this
        // line.
        assertEquals(16370, new ConsentSettings(true, false).hashCode());
        ConsentSettings adOnly = ConsentSettings.fromPolicyString("G11");
        assertEquals(new ConsentSettings(true, null), adOnly);
        assertEquals(new ConsentSettings(true, null).hashCode(), adOnly.hashCode());
        assertNotEquals(granted, mixed);
        // True only when this object holds an explicit denial for the type and the other holds a
        // grant. The unset ad storage therefore does not count.
        assertTrue(mixed.hasDeniedChange(granted, ConsentType.ANALYTICS_STORAGE));
        assertFalse(mixed.hasDeniedChange(granted, ConsentType.AD_STORAGE));
        assertEquals("settings: AD_STORAGE=uninitialized, ANALYTICS_STORAGE=denied", mixed.toString());
    }

    @Test
    public void decodeTextRejectsBadInput() {
        assertNull(MpegTables.decodeText("x123"));
        assertNull(MpegTables.decodeText("10"));
    }

    @Test
    public void reverseAndRandomizeDigits() {
        // The string is split at length/2 and each half reversed separately: "abcdef" becomes
        // "cba"+"fed", and "abcde" becomes "ba"+"edc".
        assertEquals("cbafed", MpegTables.reverse("abcdef"));
        assertEquals("baedc", MpegTables.reverse("abcde"));
        // The output is random, so only its length and character pattern are checked. Input
        // 1000000 gives an empty string.
        String digits = MpegTables.randomizeDigits(42);
        assertEquals(7, digits.length());
        assertTrue(digits, digits.matches("[K-Zk-z]{5}[Dd][Bb]"));
        assertEquals("", MpegTables.randomizeDigits(1000000));
    }

    @Test
    public void numberHelpers() {
        assertEquals(176, MpegTables.frameLength(1, 3));
        assertEquals(192, MpegTables.frameLength(0, 4));
        assertEquals(192, MpegTables.frameLength(2, 0));
        // Arguments outside the table ranges give -1 instead of throwing.
        assertEquals(-1, MpegTables.frameLength(3, 0));
        assertEquals(-1, MpegTables.frameLength(0, 38));
        assertEquals(5, MpegTables.toIntExact(5L));
        // toIntExact throws on long values outside the int range; clampToInt pins them to the
        // nearest bound.
        assertThrows(IllegalArgumentException.class, () -> MpegTables.toIntExact(3000000000L));
        assertEquals(Integer.MAX_VALUE, MpegTables.clampToInt(3000000000L));
        assertEquals(Integer.MIN_VALUE, MpegTables.clampToInt(-3000000000L));
        assertEquals("07", StringTables.padTwoDigits(7));
        // Pads only values below 10; longer numbers are not truncated.
        assertEquals("123", StringTables.padTwoDigits(123));
        // Digits, punctuation and spaces are removed, so "a1;b." keeps "ab" and all-space input
        // becomes empty.
        assertEquals("ab", StringTables.stripPunctuation("a1;b."));
        assertEquals("", StringTables.stripPunctuation("   "));
        assertEquals("KEM_UNKNOWN", StringTables.kemName(2));
        assertEquals("DHKEM_P384_HKDF_SHA384", StringTables.kemName(5));
        // Codes outside the known set give "UNRECOGNIZED"; code 2 has its own "KEM_UNKNOWN" name.
        assertEquals("UNRECOGNIZED", StringTables.kemName(9));
        assertEquals(768000, StringTables.encodingBitrate(18));
        // Unsupported encodings throw rather than return a default bitrate.
        assertThrows(IllegalArgumentException.class, () -> StringTables.encodingBitrate(13));
    }

    @Test
    public void tableInterpolatorInterpolatesBetweenPoints() {
        // Five values spread evenly over [0,1], so the points are 0.25 apart.
        TableInterpolator interpolator = new TableInterpolator(new float[]{0f, 0.1f, 0.5f, 0.9f, 1f}) {
        };
        // 0.6 falls between the points at 0.5 and 0.75, 40% of the way along, so the result is 0.5
        // + 0.4 * (0.9 - 0.5) = 0.66.
        assertEquals(0.66f, interpolator.getInterpolation(0.6f), 1e-5f);
        // Inputs below 0 give the first value, and 1 gives the last value exactly.
        assertEquals(0f, interpolator.getInterpolation(-1f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1f), 0f);
        // 0.999 is 99.6% of the way through the last segment: 0.9 + 0.996 * 0.1 = 0.9996.
        assertEquals(0.9996f, interpolator.getInterpolation(0.999f), 1e-5f);
    }
}
