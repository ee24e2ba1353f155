/*
 * Maps a nullable code and access flag into the domain Pisco, passing nulls through unchanged.
 */
package net.lanmeza.android.identity.data.auth.remote.response

import net.lanmeza.android.identity.domain.pisco.model.Pisco

data class PiscoGraphql(val code: String? = null, val hasAccess: Boolean? = null) {
    fun toPisco(): Pisco {
        return Pisco(code, hasAccess)
    }
}
