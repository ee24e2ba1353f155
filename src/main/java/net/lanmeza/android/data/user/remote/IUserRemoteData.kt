/*
 * Contract for fetching the user's profile, menu, service ids and endpoint-specific extra items,
 * sending device info as JSON, and logging out, each as an Rx Single or Completable.
 */
package net.lanmeza.android.data.user.remote

import io.reactivex.Completable
import io.reactivex.Single
import net.lanmeza.android.domain.menu.Menu
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.domain.user.model.UserItem

interface IUserRemoteData {
    fun fetchUserData(): Single<User>
    fun fetchUserMenu(): Single<Menu>
    fun fetchUserServices(): Single<List<String>>
    fun fetchUserExtraData(endpoint: String): Single<List<UserItem>>
    fun sendUserDeviceInfo(json: String): Completable
    fun userLogout(): Single<Any>
}
