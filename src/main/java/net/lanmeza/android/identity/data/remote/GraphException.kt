/*
 * Exception type carrying only a message, with no extra fields.
 */
package net.lanmeza.android.identity.data.remote

class GraphException(message: String) : Exception(message)
