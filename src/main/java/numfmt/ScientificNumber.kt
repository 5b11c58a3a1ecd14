/*
 * Splits a double into a signed mantissa, held both as a Double and as its text in digits, and a
 * base-ten exponent with a matching "e" suffix. format picks how many characters of that text to
 * keep, and roundDigits rounds them through roundUp. A carry into a new digit raises the exponent,
 * so format reads the suffix only after rounding.
 */
package numfmt

import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.pow

class ScientificNumber(private val sourceValue: Double) {

    private val digits: String
    private var suffix: String
    private var mantissa: Double
    var exponent: Int = 0
        private set

    init {
        val value = abs(sourceValue)
        val exp = if (value == 0.0) 0 else log10(value).toInt()
        setExponent(exp)
        // Truncating log10 toward zero overshoots below one: 0.05 gives -1, and 10^-1 = 0.1
        // exceeds 0.05, so the exponent drops to -2 and the mantissa becomes 5.0.
        if (value > 0.0 && 10.0.pow(exponent) > value) setExponent(exponent - 1)
        mantissa = value / 10.0.pow(exponent)
        if (sourceValue < 0) mantissa = -mantissa
        digits = mantissa.toString()
        suffix = "e" + exponent
    }

    /**
     * Carry example: digits "9.96" with i = 3 keeps "9.9", and the next digit 6 rounds it to "10."
     * with the extra character dropped. The point then moves left to give "1.0", and the exponent
     * rises by one.
     */
    private fun roundDigits(b: ScientificNumber, i: Int): String {
        val i1 = if (i > b.digits.length) b.digits.length else i

        val builder = StringBuilder(b.digits.substring(0, i1))

        if (builder.length == b.digits.length) {
            return builder.toString()
        }

        var charAt = b.digits[builder.length]

        if (charAt == '.') {
            if (builder.length + 1 >= b.digits.length) {
                return builder.toString()
            } else {
                charAt = b.digits[builder.length + 1]
            }
        }

        if ("56789".contains(charAt)) {
            val (s2, carried) = roundUp(builder, builder.length, builder.length - 1, true)

            if (carried) {
                b.setExponent(b.exponent + 1)

                var o0 = s2.indexOf('.')

                val builder1 = StringBuilder(s2)

                if (o0 == -1) {
                    return s2
                } else {
                    return builder1.deleteCharAt(o0).insert(--o0, '.').toString()
                }

            } else {
                return s2
            }
        } else {
            return builder.toString()
        }
    }

    private fun setExponent(value: Int) {
        exponent = value
        suffix = "e" + exponent
    }

    fun format(i: Int, j: Int): String {
        val k = if (mantissa < 0) 2 else 1

        when {
            i == 0 ->
                return digits + suffix
            // i is a total length budget here: with digits "1.2345" and suffix "e3", i = 6 keeps
            // four characters, "1.23", and the next digit 4 leaves them unrounded.
            j < 0 && i > 0 -> //результат: х.хххе123
                return roundDigits(this, if (i - suffix.length >= k) i - suffix.length else k) + suffix
            j < 0 && i < 0 ->
                return digits + suffix
            j == 0 ->
                return digits.substring(0, k) + suffix
            else -> return roundDigits(this, k + j + 1) + suffix
        }
    }

    override fun toString() = "$mantissa" + "e" + exponent
}
