/*
 * Room DAO for the users table; every call except clearAll runs synchronously on the calling
 * thread.
 */
package net.lanmeza.android.data.user.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Completable

import net.lanmeza.android.data.user.local.entity.UserDB

@Dao
interface UserDao {
    /**
     * Inserting an id that is already in the table fails instead of overwriting the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertUser(user: UserDB)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM users where id = :userId")
    fun getUserById(userId: Long): UserDB?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateUser(user: UserDB)

    @Delete
    fun deleteUser(user: UserDB)

    @Query("DELETE FROM users")
    fun clearAll(): Completable
}
