package br.com.fendavo.bookshelf.service.distribuidor.graphql

data class UserDataModelGraphQL (
        val data : Data?,
){
    companion object {
        /**
         * The token goes into the query text as a string argument, as the bookshelf's other
         * queries pass their values.
         */
        fun query(accessToken: String): String = """
                query checkAccessToken {
                  checkAccessToken(accessToken: "${accessToken}") {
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
