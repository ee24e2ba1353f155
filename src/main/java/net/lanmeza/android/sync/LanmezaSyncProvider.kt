package net.lanmeza.android.sync

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * The provider of the account's sync authority (R.string.content_provider): the sync framework runs
 * LanmezaSyncAdapter only when one exists. It holds no data; the sync itself goes to the user API.
 */
class LanmezaSyncProvider : ContentProvider() {
    /**
     * Returns true so the provider counts as loaded. Since nothing is stored, every query, type,
     * insert, delete and update answers null or zero rows.
     */
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
