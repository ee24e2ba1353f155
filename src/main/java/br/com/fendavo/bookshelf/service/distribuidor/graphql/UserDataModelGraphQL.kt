package br.com.fendavo.bookshelf.service.distribuidor.graphql

data class UserDataModelGraphQL (
        val data : Data?,
){
    companion object {
        /**
         * The escaped dollar keeps a literal "$" followed by the token in braces, so the token
         * becomes part of the variable name in the query text.
         */
        fun query(accessToken: String): String = """
                query checkAccessToken(\${accessToken}: String) {
                  checkAccessToken(accessToken: \${accessToken}) {
                    token
                  }
                }
            """.trimIndent()
    }

    data class Data(
            val checkAccessToken: CheckAccessToken?
    ) {
        data class CheckAccessToken(
                val token: String?
        )
    }
}
