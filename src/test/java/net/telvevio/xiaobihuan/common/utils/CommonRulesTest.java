/*
 * Pins the static helpers' rules with fixed inputs under plain JUnit, with no Android runner. It
 * covers phone and VIN acceptance, number parsing that falls back to zero, exact decimal
 * multiplication, and joining speech-recognition words.
 */
package net.telvevio.xiaobihuan.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the jobs rest on: phone and VIN checks, safe number parsing, money, speech JSON. */
public class CommonRulesTest {

    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOneAndThreeToNine() {
        assertTrue(DataUtils.isMobileNum("13800138000"));
        assertFalse(DataUtils.isMobileNum("12800138000"));
        assertFalse(DataUtils.isMobileNum("1380013800"));
        assertFalse(DataUtils.isMobileNum(null));
    }

    @Test
    public void vinsAreSeventeenLettersOrDigitsWithoutIOQ() {
        assertTrue(CheckVinUtils.checkVIN("LSVAU2180N2183294"));
        assertTrue(CheckVinUtils.checkVIN("lsvau2180n2183294"));
        assertFalse(CheckVinUtils.checkVIN("LSVAU2180N218329"));
        // This is a valid VIN's length, but its last character is the letter O, so only the
        // excluded-letter rule can refuse it.
        assertFalse(CheckVinUtils.checkVIN("LSVAU2180N218329O"));
        assertFalse(CheckVinUtils.checkVIN(null));
    }

    @Test
    public void numbersFromTheBackendParseSafely() {
        assertEquals(12, CHGUtils.parseInt(" 12 "));
        // A decimal text such as "12.0" is accepted as its whole value, and empty text or null
        // gives zero rather than an exception.
        assertEquals(12, CHGUtils.parseInt("12.0"));
        assertEquals(0, CHGUtils.parseInt(""));
        assertEquals(0.0, CHGUtils.parseDouble(null), 0);
        assertEquals(3L, CHGUtils.parseLong("3"));
    }

    @Test
    public void moneyMultipliesWithoutFloatingPointError() {
        // A delta of 0 demands exact equality; plain double arithmetic gives 3.3000000000000003
        // for 3 * 1.1.
        assertEquals(3.3, new BigDecimalDemo().mul(3, 1.1), 0);
        assertEquals(0.69, new BigDecimalDemo().mul(3, 0.23), 0);
    }

    @Test
    public void speechResultJoinsTheFirstChoiceOfEachWord() {
        String json = "{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"刹车\"},{\"w\":\"x\"}]},{\"cw\":[{\"w\":\"片\"}]}]}";
        assertEquals("刹车片", JsonParser.parseIatResult(json));
        assertEquals("", JsonParser.parseIatResult("not json"));
    }
}
