/*
 * Remote contract for saving a pisco code for a user and fetching a user's code, each returned as
 * a Single.
 */
package net.lanmeza.android.identity.data.pisco.remote

import io.reactivex.Single

import net.lanmeza.android.identity.domain.pisco.model.Pisco

interface IPiscoRemoteData {

    fun processCode(code: String, userId: Int): Single<Pisco>

    fun fetchCode(userId: Int): Single<Pisco>

}
