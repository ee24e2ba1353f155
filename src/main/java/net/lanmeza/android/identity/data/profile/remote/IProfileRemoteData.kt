/*
 * Remote contract that submits a code with a user token and signals only completion or error.
 */
package net.lanmeza.android.identity.data.profile.remote

import io.reactivex.Completable

interface IProfileRemoteData {

    fun processCode(code: String, userToken: String): Completable

}
