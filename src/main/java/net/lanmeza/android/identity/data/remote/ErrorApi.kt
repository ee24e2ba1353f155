/*
 * Data class holding a list of error message strings.
 */
package net.lanmeza.android.identity.data.remote

data class ErrorApi(val errors: List<String>)
