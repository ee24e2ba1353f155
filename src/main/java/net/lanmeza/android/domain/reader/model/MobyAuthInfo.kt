/*
 * Holds a domain, name and value as three strings, compared by value.
 */
package net.lanmeza.android.domain.reader.model

data class MobyAuthInfo(
    val domain: String,
    val name: String,
    val value: String
)
