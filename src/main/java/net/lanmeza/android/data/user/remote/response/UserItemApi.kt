/*
 * Id and name pair used for roles, units, classes, grades and levels, converted both ways with the
 * domain UserItem.
 */
package net.lanmeza.android.data.user.remote.response

import net.lanmeza.android.domain.user.model.UserItem

data class UserItemApi(
    var id: String = "",
    var name: String = ""
) {

    fun toUserItem(): UserItem {
        return UserItem(id, name)
    }

    companion object {
        fun fromUserItem(item: UserItem): UserItemApi {
            return UserItemApi(item.id, item.name)
        }
    }

}
