package numfmt

import kotlin.math.abs

fun formatFixed(value: Double, maxLength: Int, minDecimal: Int): String {
    var number = value
    var decimals = minDecimal
    var wholeDigits = number
    var decimalDigits: Double
    val builder = StringBuilder()
    // target digits
    if (abs(number) >= 1.0) {
        // The whole part is truncated toward zero, and the rounding below rounds it. The
        // signed remainder continues, so -2.346 leaves -0.346.
        wholeDigits = wholeDigits.toLong().toDouble()
        // add number to result
        builder.append(wholeDigits.toLong())
        builder.append('.') // add decimal
        number -= wholeDigits
    } else {
        builder.append(if (number < 0.0) "-0." else "0.")
    }
    // initial decimals
    if (decimals < 0) {
        // Negative minDecimal gives 6 digits, or whatever maxLength leaves after the whole part
        // and the point.
        decimals = if (maxLength < 0) 6 else maxLength - builder.length
    }
    // decimals
    number *= 10.0
    // add decimals
    while (decimals > 0) {
        decimalDigits = number
        // Each pass moves one digit before the point and truncates it. abs drops the sign that
        // negative remainders carry.
        builder.append(abs(decimalDigits.toInt()))
        number -= decimalDigits.toInt().toDouble()
        number *= 10.0
        decimals--
    }
    // rounding needed
    if (abs(number.toInt()) >= 5) {
        // Rounding works on the magnitude, and a carry may lengthen the text: 9.996 with 2
        // decimals gives "10.00".
        return roundUp(builder, deleteWhenCarried = false).first
    }
    // done
    return builder.toString()
}

/**
 * Adds one at index i in place, skipping the point and carrying through nines. The Boolean tells
 * whether the carry passed the first digit. With deleteWhenCarried, the character at lenIgnored is
 * then removed so the length stays the same: "99" becomes "10".
 */
internal fun roundUp(
        b: StringBuilder,
        lenIgnored: Int = b.length,
        i: Int = b.length - 1,
        deleteWhenCarried: Boolean = true
): Pair<String, Boolean> {
    return when {
        // a carry past the first digit adds a new leading digit, after the sign if there is one
        i < 0 || b[i] == '-' -> {
            b.insert(i + 1, '1')
            if (deleteWhenCarried) b.deleteCharAt(lenIgnored)
            Pair(b.toString(), true)
        }
        b[i] == '.' -> roundUp(b, lenIgnored, i - 1, deleteWhenCarried)
        b[i] != '9' -> {
            b.setCharAt(i, b[i] + 1)
            Pair(b.toString(), false)
        }
        else -> {
            b.setCharAt(i, '0')
            roundUp(b, lenIgnored, i - 1, deleteWhenCarried)
        }
    }

}

fun formatScientific(d: Double, decimals: Int, maxLength: Int): String =
        ScientificNumber(d).format(maxLength, decimals)
