/*
 * Tests that tryParseInteger, tryParseDouble and tryParseLong return the parsed number, or null
 * for malformed text or a value beyond the long range.
 */
package me.juan.core.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JavaUtilsTest {

    @Test
    void parsesNumbersAndGivesNullWhenMalformed() {
        assertEquals(42, JavaUtils.tryParseInteger("42"));
        assertNull(JavaUtils.tryParseInteger("4x2"));
        assertEquals(2.5, JavaUtils.tryParseDouble("2.5"));
        assertNull(JavaUtils.tryParseDouble("two"));
        // 9000000000 exceeds the int range but fits in a long.
        assertEquals(9000000000L, JavaUtils.tryParseLong("9000000000"));
        assertNull(JavaUtils.tryParseLong("9000000000000000000000"));
    }
}
