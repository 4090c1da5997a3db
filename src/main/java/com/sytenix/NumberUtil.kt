package com.sytenix

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object NumberUtil {

    /**
     * Formats number in Scientific Notation.
     *
     * Applies a decimal format pattern with a single digit before the decimal separator, up to
     * [decimalPlaces] - 1 fraction digits and an exponent factor of 10 represented by the letter E, for
     * example 1E2 is equal to 100.
     *
     * @param decimalFormat an instance of NumberFormat to format the number; the pattern is only applied to a DecimalFormat
     * @param decimalPlaces number of significant digits, for example 1.567E2 has 4 significant digits.
     */
    private fun applyScientificNotation(decimalFormat: NumberFormat, decimalPlaces: Int) {
        decimalFormat.maximumIntegerDigits = 1
        decimalFormat.minimumIntegerDigits = 1
        if (decimalFormat is DecimalFormat) {
            // With decimalPlaces 4 the pattern is "0.###E0", so 156.7 formats as "1.567E2".
            // Callers must pass at least 1, because repeat() throws on a negative count.
            decimalFormat.applyPattern("0." + "#".repeat(decimalPlaces - 1) + "E0")
        }
    }

    /**
     * Converts the given number in scientific format to a significant number notation format without exponent.
     *
     * @param number The number to be formatted.
     * @param precision Number of significant digits; 0 or less rounds the number to an integer.
     * @param useThousandsSeparator If true, uses the thousands separator in the formatted number.
     *
     * @return String containing a significant number without exponent.
     */
    private fun getSignificantNumber(
        number: Double,
        precision: Int,
        useThousandsSeparator: Boolean,
    ): String {
        var significantNumber: String?
        val digitsAfterDecimalSeparator: Int
        // The intermediate string must use "." and no grouping so that BigDecimal can parse it.
        // The user's locale is applied only by the second formatter.
        val decimalFormat = NumberFormat.getInstance(Locale.ENGLISH).apply {
            isGroupingUsed = false
        }
        val pattern = "\\."
        if (precision > 0) {
            /* Apply the 0.###E0 pattern so the number is rounded to the requested significant digits */
            applyScientificNotation(decimalFormat, precision)
            val significantString = decimalFormat.format(number)
            // This expands the exponent. For example, "1.567E2" becomes "156.7", and precision 2
            // with 0.012345 gives "1.2E-2" and then "0.012".
            significantNumber = BigDecimal(significantString).toPlainString()
            // The split is on a literal dot into at most two parts. The fraction length sets how
            // many digits the final output keeps: "0.012" keeps 3, while "1500" has no dot and
            // keeps 0.
            val splitResult = significantNumber.split(pattern.toRegex(), 2).toTypedArray()
            digitsAfterDecimalSeparator = if (splitResult.size == 2) {
                splitResult[1].length
            } else {
                0
            }
        } else {
            // Zero or negative precision rounds to a whole number using the format's default
            // rounding mode.
            digitsAfterDecimalSeparator = 0
            decimalFormat.maximumFractionDigits = 0
            decimalFormat.minimumFractionDigits = 0
            significantNumber = decimalFormat.format(number)
        }
        // This formatter uses the default locale with exactly the fraction digits counted above,
        // so "156.7" becomes "156,7" under a comma-decimal locale.
        val formatter = NumberFormat.getInstance().apply {
            minimumFractionDigits = digitsAfterDecimalSeparator
            maximumFractionDigits = digitsAfterDecimalSeparator
            isGroupingUsed = useThousandsSeparator
        }
        return removeNegativeSignForZero(formatter.format(significantNumber!!.toDouble()))
    }

    private fun removeNegativeSignForZero(formattedNumber: String): String {
        // A leading "-" is removed when every digit is zero. This happens when a small negative
        // value rounds to zero, with or without fraction digits, for example "-0" or "-0.00".
        return if (formattedNumber.startsWith("-") &&
            formattedNumber.none { Character.isDigit(it) && Character.getNumericValue(it) != 0 }
        ) {
            formattedNumber.substring(1)
        } else {
            formattedNumber
        }
    }

    /**
     * Returns true if both doubles are equal.
     *
     * Unlike the == operator, this method returns true if both doubles are NaN.
     *
     * @param a         the first double value
     * @param b         the second double value
     * @param tolerance the tolerance value
     * @return true if both doubles are equal
     */
    fun approxEqual(a: Double, b: Double, tolerance: Double): Boolean {
        return if (a.isNaN() && b.isNaN()) {
            true
        } else {
            // If only one value is NaN, the difference is NaN and the comparison is false.
            Math.abs(a - b) <= tolerance
        }
    }

    /**
     * Formats the given number using the provided precision and rounding strategy.
     *
     * @param number The number to be formatted.
     * @param precision The number of decimal places or of significant digits to display.
     * @param usedAsDecimalPlaces If true, [precision] is the number of decimal places; otherwise it is the number of significant digits.
     * @param useThousandsSeparator If true, uses the thousands separator in the formatted number.
     *
     * @return String containing the formatted number according to the specified parameters.
     */
    fun formatNumber(number: Double, precision: Int, usedAsDecimalPlaces: Boolean, useThousandsSeparator: Boolean): String {
        // BigDecimal(Double) throws for NaN and infinities, so these return Double.toString text
        // such as "NaN" or "-Infinity".
        if (number.isInfinite() || number.isNaN()) {
            return number.toString()
        }
        val formattedNumber: String
        if (usedAsDecimalPlaces) {
            formattedNumber =
                NumberFormat.getInstance().run {
                    // BigDecimal(number) keeps the exact binary value of the double, and HALF_UP
                    // rounds ties away from zero. For example, 0.125 with precision 2 gives
                    // "0.13".
                    roundingMode = RoundingMode.HALF_UP
                    // Setting both limits pads trailing zeros, so 1.5 with precision 3 gives
                    // "1.500". A negative precision is treated as 0 by NumberFormat.
                    maximumFractionDigits = precision
                    minimumFractionDigits = precision
                    isGroupingUsed = useThousandsSeparator
                    format(BigDecimal(number))
                }
            return removeNegativeSignForZero(formattedNumber)
        }
        formattedNumber = getSignificantNumber(number, precision, useThousandsSeparator)
        return formattedNumber
    }

    /**
     * A String that does not parse throws NumberFormatException. Null and any other type give 0.
     */
    fun getDoubleValue(value: Any?) = when (value) {
        is Number -> value.toDouble()
        is String -> value.toDouble()
        else -> 0.0
    }

    fun getFloatValue(value: Any?) = when (value) {
        is Number -> value.toFloat()
        is String -> value.toFloat()
        else -> 0f
    }

    fun getIntegerValue(value: Any?) = when (value) {
        is Number -> value.toInt()
        is String -> value.toInt()
        else -> 0
    }

    fun getLongValue(value: Any?) = when (value) {
        is Number -> value.toLong()
        is String -> value.toLong()
        else -> 0L
    }

    /**
     * Validates if the given [value] is a number
     */
    fun isNumeric(value: Any?): Boolean {
        return when (value) {
            is Number -> true
            is String -> {
                try {
                    value.toDouble()
                    true
                } catch (e: NumberFormatException) {
                    false
                }
            }
            else -> false
        }
    }
}
