/*
 * Declares submitting a code with a user token as a value-less Completable.
 */
package net.lanmeza.android.identity.domain.profile

import io.reactivex.Completable

interface IProfileRepository {
    fun processCode(code: String, userToken: String): Completable
}
