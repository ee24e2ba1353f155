/*
 * Sends the two code requests with GraphQL variables: personId in both, and also code when saving.
 * It unwraps each reply with graphData and converts the returned person's pisco to Pisco. A
 * failure of either call becomes an AccountThrowable with a PiscoError type.
 */
package net.lanmeza.android.identity.data.pisco.remote

import io.github.rallabex.library.model.request.QueryContainerBuilder
import io.reactivex.Single
import net.lanmeza.android.identity.data.auth.remote.response.PersonGraphql
import net.lanmeza.android.identity.data.remote.GraphException
import net.lanmeza.android.identity.data.remote.graphData
import net.lanmeza.android.identity.data.pisco.remote.api.IPiscoApiClient
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.pisco.PiscoError
import net.lanmeza.android.identity.domain.pisco.model.Pisco

class PiscoRemoteData(private val apiClient: IPiscoApiClient) : IPiscoRemoteData {

    override fun processCode(code: String, userId: Int): Single<Pisco> =
        apiClient.processCode(QueryContainerBuilder().putVariable("personId", userId).putVariable("code", code))
            .map { it.graphData().savePiscoCode.toPisco() }
            .onErrorResumeNext { Single.error(it.toPiscoError()) }

    override fun fetchCode(userId: Int): Single<Pisco> =
        apiClient.fetchCode(QueryContainerBuilder().putVariable("personId", userId))
            .map { it.graphData().person.toPisco() }
            .onErrorResumeNext { Single.error(it.toPiscoError()) }

    /**
     * A null person, or a person without a pisco, yields Pisco(null, null) rather than an error.
     */
    private fun PersonGraphql?.toPisco(): Pisco = this?.pisco?.toPisco() ?: Pisco(null, null)

    /**
     * A reply without data is a GraphException, so it also becomes GRAPH_ERROR. HTTP failures and
     * any other exception become GENERIC_ERROR with no message.
     */
    private fun Throwable.toPiscoError() =
        if (this is GraphException) AccountThrowable(PiscoError.GRAPH_ERROR, message) else AccountThrowable(PiscoError.GENERIC_ERROR)
}
