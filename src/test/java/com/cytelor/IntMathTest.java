/*
 * Pins IntMath's rounding: -7 divided by 2 truncates to -3 with remainder -1, multiplyAdd(2, 3, 4)
 * is 2*3+4 = 11, and wrapDecrement(0, 5) wraps to 4.
 */
package com.cytelor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntMathTest {

    @Test
    public void divideAndRemainderTruncateMultiplyAddMultipliesFirstAndWrapDecrementWrapsAtZero() {
        assertEquals(-3, IntMath.divide(-7, 2));
        assertEquals(-1, IntMath.remainder(-7, 2));
        assertEquals(11, IntMath.multiplyAdd(2, 3, 4));
        assertEquals(4, IntMath.wrapDecrement(0, 5));
        assertEquals(2, IntMath.wrapDecrement(3, 5));
    }
}
