/*
 * Room converters that store a string list as one JSON text column and read it back, both through
 * a single Moshi List<String> adapter.
 */
package net.lanmeza.android.data.database.converter

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Stores the users table's string lists (zendeskTags, services) as JSON, like the other list converters. */
class StringListTypeConverter {

    private val _adapter: JsonAdapter<List<String>> =
        Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, String::class.java))

    @TypeConverter
    fun stringItemList(data: String?): List<String>? {
        // Null and empty text both read back as an empty list, so a stored "" never reaches Moshi.
        if (data == null || data.isEmpty()) {
            return emptyList()
        }
        return _adapter.fromJson(data)
    }

    @TypeConverter
    fun itemListToJson(data: List<String>?): String? {
        // Null and empty lists are both written as "", and each reads back as an empty list.
        if (data == null || data.isEmpty()) {
            return ""
        }
        return _adapter.toJson(data)
    }
}
