/*
 * Checks the password rule of matcherNumberOrLetter at its boundaries: eight characters mixing
 * letters and digits pass, while letters only, digits only, seven characters, seventeen characters
 * or a space are refused.
 */
package com.ralbetec.jalnoren.overseas.account.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {
    @Test
    public void passwordNeedsLettersAndDigitsWithinEightToSixteen() {
        assertTrue(StringUtil.INSTANCE.matcherNumberOrLetter("abc12345"));
        assertFalse(StringUtil.INSTANCE.matcherNumberOrLetter("abcdefgh"));
        assertFalse(StringUtil.INSTANCE.matcherNumberOrLetter("12345678"));
        assertFalse(StringUtil.INSTANCE.matcherNumberOrLetter("abc1234"));
        assertFalse(StringUtil.INSTANCE.matcherNumberOrLetter("abc1234567890abcd"));
        assertFalse(StringUtil.INSTANCE.matcherNumberOrLetter("abc 12345"));
    }
}
