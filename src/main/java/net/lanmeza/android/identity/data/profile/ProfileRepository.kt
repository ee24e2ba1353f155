/*
 * Profile repository that passes a code and user token straight to the remote data source as a
 * Completable.
 */
package net.lanmeza.android.identity.data.profile

import io.reactivex.Completable

import net.lanmeza.android.identity.data.profile.remote.IProfileRemoteData
import net.lanmeza.android.identity.domain.profile.IProfileRepository

class ProfileRepository(private val remoteData: IProfileRemoteData) : IProfileRepository {

    /**
     * No value is returned, so a failure shows up only as the Completable's error.
     */
    override fun processCode(code: String, userToken: String): Completable {
        return remoteData.processCode(code, userToken)
    }

}
