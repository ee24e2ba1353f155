/*
 * GraphQL login payload with a token that defaults to empty and an optional person.
 */
package net.lanmeza.android.identity.data.auth.remote.response

class LoginGraphql(
    val token: String = "",
    val person: PersonGraphql? = null,
)
