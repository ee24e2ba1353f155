/*
 * Pairs a GraphQL token-check query with the nullable classes its JSON reply is read into.
 */
package net.lanmeza.android.data.user.remote.graphql

data class UserDataModel(
    val data: Data?,
) {
    data class Data(
        val checkAccessToken: CheckAccessToken?,
    ) {
        data class CheckAccessToken(
            val accessToken: String?,
        )
    }

    companion object {
        /**
         * The query aliases the server field token as accessToken so the reply fills
         * CheckAccessToken; ${'$'} puts a literal dollar sign into the raw string.
         */
        fun query() =
            """
            query checkAccessToken(${'$'}accessToken: String) {
              checkAccessToken(accessToken: ${'$'}accessToken) {
                accessToken: token
              }
            }
            """.trimIndent()
    }
}
