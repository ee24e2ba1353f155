/*
 * Issues the three password-recovery GraphQL requests. The variables are the user, then the user
 * and code, then the user, code and new password. All three replies pass through
 * toRecoverPassword, so they unwrap and fail in the same way.
 */
package net.lanmeza.android.identity.data.recoverpassword.remote

import io.github.rallabex.library.model.body.GraphContainer
import io.github.rallabex.library.model.request.QueryContainerBuilder
import io.reactivex.Single
import net.lanmeza.android.identity.data.recoverpassword.remote.api.IRecoverPasswordClient
import net.lanmeza.android.identity.data.remote.GraphException
import net.lanmeza.android.identity.data.remote.graphData
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.recoverpassword.RecoverPassordError
import net.lanmeza.android.identity.domain.recoverpassword.model.RecoverPassword
import retrofit2.Response

class RecoverPasswordRemoteData(private val apiClient: IRecoverPasswordClient) : IRecoverPasswordRemoteData {

    override fun requestRecoveryPasswordCode(user: String): Single<RecoverPassword> =
        apiClient.requestRecoveryPasswordCode(QueryContainerBuilder().putVariable("user", user)).toRecoverPassword()

    /**
     * code is an Int, so it goes out as a numeric variable.
     */
    override fun checkRecoveryPasswordCode(user: String, code: Int): Single<RecoverPassword> =
        apiClient.checkRecoveryPasswordCode(QueryContainerBuilder().putVariable("user", user).putVariable("code", code))
            .toRecoverPassword()

    override fun changePasswordByCode(user: String, code: Int, newPassword: String): Single<RecoverPassword> =
        apiClient.changePasswordByCode(
            QueryContainerBuilder().putVariable("user", user).putVariable("code", code).putVariable("newPassword", newPassword)
        ).toRecoverPassword()

    /**
     * graphData throws inside map, so body errors, HTTP failures and missing data all reach
     * onErrorResumeNext. Example: a body with an error message "x" becomes
     * AccountThrowable(GRAPH_ERROR, "x"). An HTTP 500 with no GraphQL errors becomes GENERIC_ERROR
     * with no message.
     */
    private fun Single<Response<GraphContainer<RecoverPassword>>>.toRecoverPassword(): Single<RecoverPassword> =
        map { it.graphData() }.onErrorResumeNext {
            Single.error(
                if (it is GraphException) AccountThrowable(RecoverPassordError.GRAPH_ERROR, it.message)
                else AccountThrowable(RecoverPassordError.GENERIC_ERROR)
            )
        }
}
