package net.lanmeza.android.data.database

import androidx.room.RoomDatabase
import net.lanmeza.android.data.user.local.dao.UserDao

/**
 * Room generates the implementation; each DAO is reached through an accessor here.
 */
abstract class AppDataBase : RoomDatabase() {

    abstract fun userDao(): UserDao
}
