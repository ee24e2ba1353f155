/*
 * Returns true only when the string parses as a 32-bit Int, such as "42" but not "3000000000".
 */
package br.com.fendavo.bookshelf

fun String.isInt(): Boolean {
    return try {
        toIntOrNull() != null
    } catch (e: Exception) {
        return false
    }
}
