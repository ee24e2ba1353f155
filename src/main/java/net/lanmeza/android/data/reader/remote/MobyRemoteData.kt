/*
 * Delegates to the Retrofit API client and, for auth, reshapes the wire response into the domain
 * MobyAuthInfo.
 */
package net.lanmeza.android.data.reader.remote

import io.reactivex.Single

import net.lanmeza.android.data.reader.local.model.MobyInfo
import net.lanmeza.android.data.reader.remote.api.IMobyApiClient
import net.lanmeza.android.domain.reader.model.MobyAuthInfo

class MobyRemoteData(private val apiClient: IMobyApiClient) : IMobyRemoteData {
    override fun getMobyAuth(): Single<MobyAuthInfo> {
        // A null data block yields a MobyAuthInfo whose domain, name and value are all empty
        // strings; expires, max-age and path are dropped.
        return apiClient.getMobyAuth().map { response ->
            MobyAuthInfo(
                domain = response.data?.domain ?: "",
                name = response.data?.name ?: "",
                value = response.data?.value ?: "",
            )
        }
    }

    override fun getSummary(summaryUrl: String): Single<MobyInfo> =
        apiClient.getSummary(summaryUrl)

}
