/*
 * Implements IUserRemoteData by forwarding each call to IUserApiClient and reshaping the responses
 * inside map, so requests start only on subscription.
 */
package net.lanmeza.android.data.user.remote

import io.reactivex.Completable
import io.reactivex.Single
import net.lanmeza.android.data.user.remote.api.IUserApiClient
import net.lanmeza.android.data.user.remote.graphql.toUser
import net.lanmeza.android.domain.menu.Menu
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.domain.user.model.UserItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UserRemoteData(private val api: IUserApiClient) : IUserRemoteData {

    /**
     * The profile comes from the response's person field through the graphql toUser extension.
     */
    override fun fetchUserData(): Single<User> = api.fetchUserData().map { it.person.toUser() }

    override fun fetchUserMenu(): Single<Menu> = api.fetchUserMenu().map { it.menu.toMenu() }

    /**
     * Only each entry's id is kept, in response order.
     */
    override fun fetchUserServices(): Single<List<String>> = api.fetchUserServices().map { list -> list.map { it.id } }

    override fun fetchUserExtraData(endpoint: String): Single<List<UserItem>> =
        api.fetchUserExtraData(endpoint).map { list -> list.map { it.toUserItem() } }

    /**
     * The JSON text is sent as-is as the request body, tagged application/json in UTF-8, and it is
     * not parsed here.
     */
    override fun sendUserDeviceInfo(json: String): Completable =
        api.sendUserDeviceInfo(json.toRequestBody("application/json; charset=utf-8".toMediaType()))

    override fun userLogout(): Single<Any> = api.userLogout()
}
