@file:JvmName("k")

package kotlin.text

/**
 * Null from the OrNull variant becomes a NumberFormatException carrying the input.
 */
public fun String.toUByte(): UByte = toUByteOrNull() ?: numberFormatError(this)

public fun String.toUByteOrNull(): UByte? = toUByteOrNull(10)

/**
 * Parses as UInt first, then range-checks, so "256" gives 256u, which is above 255, and returns
 * null.
 */
public fun String.toUByteOrNull(radix: Int): UByte? = toUIntOrNull(radix)?.let { u ->
    if (u <= UByte.MAX_VALUE) u.toUByte() else null
}

public fun String.toUShort(): UShort = toUShortOrNull() ?: numberFormatError(this)

public fun String.toUShortOrNull(): UShort? = toUShortOrNull(10)

public fun String.toUShortOrNull(radix: Int): UShort? = toUIntOrNull(radix)?.let { u ->
    if (u <= UShort.MAX_VALUE) u.toUShort() else null
}

public fun String.toUInt(): UInt = toUIntOrNull() ?: numberFormatError(this)

/**
 * Parses the string as a [UInt] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
public fun String.toUIntOrNull(): UInt? = toUIntOrNull(10)

/**
 * Parses the string as a [UInt] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 *
 * @param radix radix to use for string -> number conversion.
 *
 * @throws IllegalArgumentException when [radix] is not a valid radix for string -> number conversion.
 */
public fun String.toUIntOrNull(radix: Int): UInt? {
    // An invalid radix throws here instead of returning null.
    checkRadix(radix)

    val length = this.length
    if (length == 0) return null

    var start: Int
    val firstChar = this[0]
    // Both '+' and '-' sort below '0'. Only '+' is accepted, so "-0" and a lone "+" both give
    // null.
    if (firstChar < '0') { // Possible leading sign
        start = 1
        if (length == 1) return null

        if (firstChar != '+') return null
    } else {
        start = 0
    }

    val uradix = radix.toUInt()
    // UInt.MAX_VALUE / 36, narrowed to the actual radix only when needed
    val limitForMaxRadix = 119304647u
    var limitBeforeMul = limitForMaxRadix
    var result = 0u

    while (start < length) {
        val digit = digitOf(this[start], radix)
        if (digit < 0) return null
        // For any radix up to 36, UInt.MAX_VALUE / 36 is no more than UInt.MAX_VALUE / radix, so
        // results up to that limit can always be multiplied. Only past it is the exact limit
        // computed, once. For radix 10 that limit is 429496729, and 429496730 * 10 would overflow.
        if (result > limitBeforeMul) {
            // The limit was already narrowed, so this result cannot be multiplied without
            // overflow.
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = UInt.MAX_VALUE / uradix
            if (result > limitBeforeMul) return null
        }

        val newResult = result * uradix
        result = newResult + digit.toUInt()
        // Adding the digit can wrap: "4294967296" reaches 4294967290 + 6, which wraps to 0, below
        // newResult.
        if (newResult > result) return null
        start++
    }

    return result
}

public fun String.toULong(): ULong = toULongOrNull() ?: numberFormatError(this)

/**
 * Parses the string as a [ULong] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
public fun String.toULongOrNull(): ULong? = this.toULongOrNull(10)

/**
 * Parses the string as a [ULong] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 *
 * @param radix radix to use for string -> number conversion.
 *
 * @throws IllegalArgumentException when [radix] is not a valid radix for string -> number conversion.
 */
public fun String.toULongOrNull(radix: Int): ULong? {
    checkRadix(radix)

    val length = this.length
    if (length == 0) return null

    var start: Int
    val firstChar = this[0]
    if (firstChar < '0') { // Possible leading sign
        start = 1
        if (length == 1) return null

        if (firstChar != '+') return null
    } else {
        start = 0
    }

    val uradix = radix.toULong()
    // ULong.MAX_VALUE / 36, narrowed to the actual radix only when needed
    val limitForMaxRadix = 512409557603043100uL
    var limitBeforeMul = limitForMaxRadix
    var result = 0uL

    while (start < length) {
        val digit = digitOf(this[start], radix)
        if (digit < 0) return null
        // Same two-step limit as toUIntOrNull. For radix 16 the narrowed limit is ULong.MAX_VALUE
        // / 16 = 1152921504606846975.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = ULong.MAX_VALUE / uradix
            if (result > limitBeforeMul) return null
        }

        val newResult = result * uradix
        // The digit is non-negative here, so widening through UInt keeps its value.
        result = newResult + digit.toUInt().toULong()
        if (newResult > result) return null
        start++
    }

    return result
}
