/*
 * Wraps a response that carries a person under either of two optional keys.
 */
package net.lanmeza.android.identity.data.auth.remote.response

data class PersonGraphqlResponse(
    val person: PersonGraphql? = null,
    val savePiscoCode: PersonGraphql? = null
)
