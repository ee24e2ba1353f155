/*
 * Reports whether a string parses as an Int; overflow or non-digit input gives false.
 */
package net.lanmeza.android.data.base

import kotlin.text.toIntOrNull

fun String.isInt(): Boolean {
    var input = false
    try {
        input = this.toIntOrNull() != null
    } catch (_: Exception) {
    }
    return input
}
