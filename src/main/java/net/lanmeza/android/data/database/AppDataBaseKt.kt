/*
 * Adds a uid column to users when Room upgrades schema 1 to 2, logging success or failure.
 */
package net.lanmeza.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // NOT NULL needs the default, so existing rows get uid 0.
            database.execSQL("ALTER TABLE users ADD COLUMN uid INTEGER NOT NULL DEFAULT 0")
            Timber.d("[DataBase] -> Success na MIGRATION_1_2")
        } catch (e: Exception) {
            Timber.e(e,"[DataBase] -> Error na MIGRATION_1_2")
            throw e
        }

    }
}
