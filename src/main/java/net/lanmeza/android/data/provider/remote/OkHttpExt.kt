/*
 * Adds a header only if the name and value are not empty and the name is not yet set.
 */
package net.lanmeza.android.data.provider.remote

import okhttp3.Headers

fun Headers.Builder.addIfNotPresent(name: String, value: String) {
    if(name.isEmpty() || value.isEmpty()) return
    if(this[name] == null) this.add(name, value)
}
