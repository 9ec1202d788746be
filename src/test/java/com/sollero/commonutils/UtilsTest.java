/*
 * Checks that appendStrings joins parts with the separator and leaves out null, blank and empty
 * parts.
 */
package com.sollero.commonutils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UtilsTest {

    @Test
    public void appendStringsSkipsBlankParts() {
        assertEquals("a\nb", Utils.appendStrings("\n", "a", null, " ", "b"));
        assertEquals("title", Utils.appendStrings("\n", "title", ""));
    }
}
