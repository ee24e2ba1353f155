/*
 * Defines the Room row for a user, keyed by id, with one column per User field. fromUser and
 * toUser convert in both directions. UserLocalData calls fromUser before each insert, update or
 * delete and toUser after each lookup.
 */
package net.lanmeza.android.data.user.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import net.lanmeza.android.domain.menu.MenuItem
import net.lanmeza.android.domain.user.model.NetworkItem
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.domain.user.model.UserItem

/**
 * Every column except id is nullable, and the list columns default to empty lists when an argument
 * is omitted.
 */
@Entity(tableName = "users")
data class UserDB(
        @PrimaryKey
        @ColumnInfo(name = "id")
        val id: Long,

        @ColumnInfo(name = "uid")
        val uid: Long? = null,

        @ColumnInfo(name = "name")
        val name: String? = "",

        @ColumnInfo(name = "layout")
        val layout: String? = "",

        @ColumnInfo(name = "email")
        val email: String? = "",

        @ColumnInfo(name = "zendeskTags")
        val zendeskTags: List<String>? = listOf(),

        @ColumnInfo(name = "services")
        val services: List<String>? = listOf(),

        @ColumnInfo(name = "roles")
        val roles: List<UserItem>? = listOf(),

        @ColumnInfo(name = "networks")
        val networks: List<NetworkItem>? = listOf(),

        @ColumnInfo(name = "units")
        var units: List<UserItem>? = listOf(),

        @ColumnInfo(name = "classes")
        var classes: List<UserItem>? = listOf(),

        @ColumnInfo(name = "grades")
        var grades: List<UserItem>? = listOf(),

        @ColumnInfo(name = "levels")
        var levels: List<UserItem>? = listOf(),

        @ColumnInfo(name = "menu")
        var menu: List<MenuItem>? = listOf()
) {

    companion object {
        /**
         * Arguments are passed by position, so their order must follow the constructor's column
         * order; a mismatch would silently shift values between columns of the same type.
         */
        fun fromUser(userModel: User): UserDB {
            return UserDB(
                    userModel.id,
                    userModel.uid,
                    userModel.name,
                    userModel.layout,
                    userModel.email,
                    userModel.zendeskTags,
                    userModel.services,
                    userModel.roles,
                    userModel.networks,
                    userModel.units,
                    userModel.classes,
                    userModel.grades,
                    userModel.levels,
                    userModel.menu
            )
        }
    }

    /**
     * Null list columns become empty lists, so a row whose roles column is null yields a User with
     * roles = emptyList(). uid, name, layout and email pass through unchanged, null included.
     */
    fun toUser(): User {
        return User(
                id,
                uid,
                name,
                layout,
                email,
                zendeskTags ?: emptyList(),
                services ?: emptyList(),
                roles ?: emptyList(),
                networks ?: emptyList(),
                units ?: emptyList(),
                classes ?: emptyList(),
                grades ?: emptyList(),
                levels ?: emptyList(),
                menu ?: emptyList()
        )
    }
}
