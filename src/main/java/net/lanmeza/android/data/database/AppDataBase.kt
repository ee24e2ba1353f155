/*
 * Room database whose only table comes from UserDB, with list-typed columns stored as JSON text
 * through the four registered converters.
 */
package net.lanmeza.android.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import net.lanmeza.android.data.database.converter.MenuItemListTypeConverter
import net.lanmeza.android.data.database.converter.NetworkItemListTypeConverter
import net.lanmeza.android.data.database.converter.StringListTypeConverter
import net.lanmeza.android.data.database.converter.UserItemListTypeConverter
import net.lanmeza.android.data.user.local.dao.UserDao
import net.lanmeza.android.data.user.local.entity.UserDB

/**
 * Version 2 is the schema that MIGRATION_1_2 upgrades to; with exportSchema false Room writes no
 * schema file.
 */
@Database(entities = [UserDB::class], version = 2, exportSchema = false)
@TypeConverters(StringListTypeConverter::class, UserItemListTypeConverter::class, NetworkItemListTypeConverter::class, MenuItemListTypeConverter::class)
abstract class AppDataBase : RoomDatabase() {

    /**
     * Room generates this DAO's implementation.
     */
    abstract fun userDao(): UserDao
}
