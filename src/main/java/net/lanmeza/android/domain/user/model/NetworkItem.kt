/*
 * Mutable network entry; every field defaults to an empty string, and image may also be null.
 */
package net.lanmeza.android.domain.user.model

class NetworkItem(var id: String = "", var image: String? = "", var name: String = "")
