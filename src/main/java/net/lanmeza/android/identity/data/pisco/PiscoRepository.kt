/*
 * Pisco repository that forwards both calls unchanged to the injected remote data source, with no
 * caching or transformation in between.
 */
package net.lanmeza.android.identity.data.pisco

import io.reactivex.Single

import net.lanmeza.android.identity.data.pisco.remote.IPiscoRemoteData
import net.lanmeza.android.identity.domain.pisco.IPiscoRepository
import net.lanmeza.android.identity.domain.pisco.model.Pisco

class PiscoRepository(private val remoteData: IPiscoRemoteData): IPiscoRepository {

    /**
     * Any error from the remote Single reaches the subscriber unchanged.
     */
    override fun processCode(code: String, userId: Int): Single<Pisco> {
        return remoteData.processCode(code, userId)
    }

    override fun fetchCode(userId: Int): Single<Pisco> {
        return remoteData.fetchCode(userId)
    }

}
