/*
 * Mirrors, through Gson serialized names, the JSON of an external-login reply nested as data, then
 * authenticationExternalLogin, then person. toUserAccount then maps that nested reply to the
 * domain UserAccount.
 */
package net.lanmeza.android.identity.data.auth.remote.response

import com.google.gson.annotations.SerializedName

import net.lanmeza.android.identity.domain.auth.model.UserAccount

data class AuthenticationResponse(
  @SerializedName("data")
  val data: Data
) {

    data class Data(
      @SerializedName("authenticationExternalLogin")
      val authenticationExternalLogin: AuthenticationResult
    ) {

        data class AuthenticationResult(
          @SerializedName("id")
          val id: String,

          @SerializedName("token")
          val token: String,

          @SerializedName("person")
          val person: Person
        ) {

          data class Person(
            @SerializedName("personStatusId")
            val personStatusId: Int,

            @SerializedName("id")
            val id: String,

            @SerializedName("name")
            val name: String,

            @SerializedName("email")
            val email: String
          )
        }
    }

    /**
     * Builds a UserAccount positionally from the person id, the session token and the person
     * status id, in that order. The result id, name and email are not carried over.
     */
    fun toUserAccount(): UserAccount {
        return UserAccount(
            this.data.authenticationExternalLogin.person.id ?: "",
            this.data.authenticationExternalLogin.token ?: "",
            this.data.authenticationExternalLogin.person.personStatusId,
        )
    }
}
