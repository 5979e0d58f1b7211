package com.cytelor;

/**
 * Integer mathematics.
 */
public class IntMath {

	/**
	 * No private constructor - the default constructor assures instances can be instantiated.
	 */

	/**
	 * Divides two numbers, truncating the result toward 0.
	 *
	 * @param numerator
	 *            the numerator
	 * @param denominator
	 *            the denominator
	 * @return the quotient
	 */
	public static int divide(final int numerator, final int denominator) {
		// Java int division truncates toward zero, so divide(-7, 2) is -3. A denominator of 0
		// throws ArithmeticException, and MIN_VALUE / -1 overflows back to MIN_VALUE.
		return numerator / denominator;
	}

	/**
	 * Multiplies a number by another and adds a third to the product. The result is knowingly not checked for overflow/underflow.
	 *
	 * @param multiplicand
	 *            the number to multiply
	 * @param addend
	 *            the number to add
	 * @param multiplier
	 *            the number to multiply by
	 * @return the sum
	 */
	public static int multiplyAdd(final int multiplicand, final int addend, final int multiplier) {
		// Multiplies multiplicand by multiplier, then adds addend, so multiplyAdd(2, 3, 4) is 11,
		// not 10. Overflow wraps silently as int arithmetic does.
		return (multiplicand * multiplier) + addend;
	}

	/**
	 * Calculates the remainder from dividing two numbers, truncating the result toward 0.
	 *
	 * @param numerator
	 *            the numerator
	 * @param denominator
	 *            the denominator
	 * @return the remainder
	 */
	public static int remainder(final int numerator, final int denominator) {
		// The result takes the sign of the numerator: remainder(-7, 2) is -1. A denominator of 0
		// throws ArithmeticException.
		return numerator % denominator;
	}

	/**
	 * Wraps-decrements (decrement mod maxVal), so wrapDecrement(0) = maxVal - 1.
	 *
	 * @param val
	 *            the value to decrement
	 * @param maxVal
	 *            the maximum value
	 * @return the decremented value
	 */
	public static int wrapDecrement(final int val, final int maxVal) {
		// Adding maxVal before subtracting keeps the sum non-negative for val from 0 up to maxVal,
		// so the remainder stays in range; wrapDecrement(0, 5) gives 4 and wrapDecrement(3, 5)
		// gives 2. maxVal of 0 throws ArithmeticException.
		return (val + maxVal - 1) % maxVal;
	}
}
