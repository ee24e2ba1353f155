/*
 * Builds the JSON body for a GraphQL Google external-login mutation, carried as text in the single
 * query field.
 */
package net.lanmeza.android.identity.data.auth.remote.request

import com.google.gson.annotations.SerializedName

data class AuthenticationRequest(
        @SerializedName("query")
        val query: String
) {
    companion object {

        /**
         * The email and token are escaped before being spliced into string literals. Backslashes
         * go first so that added ones are not doubled again: a"b becomes a\"b, and a\b becomes
         * a\\b.
         */
        fun query(email: String, googleToken: String): String =
                """
        mutation {
            authenticationExternalLogin(
                origin: "app",
                provider: "google",
                email: "${escape(email)}",
                code: "${escape(googleToken)}"
            ) {
                id
                token
                person {
                    personStatusId
                    id
                    name
                    email
                }
            }
        }
    """

        // Keeps values inside their GraphQL string literal
        private fun escape(value: String): String =
                value.replace("\\", "\\\\").replace("\"", "\\\"")
    }
}
