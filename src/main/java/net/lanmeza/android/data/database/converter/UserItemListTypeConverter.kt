/*
 * Converts a List<UserItem> column to and from JSON text for Room through a Moshi adapter for that
 * list type.
 */
package net.lanmeza.android.data.database.converter

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import net.lanmeza.android.domain.user.model.UserItem

class UserItemListTypeConverter {

    private val _moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    private val _type = Types.newParameterizedType(List::class.java, UserItem::class.java)

    private val _adapter : JsonAdapter<List<UserItem>> = _moshi.adapter(_type)

    @TypeConverter
    fun stringItemList(data: String?): List<UserItem>? {
        // Null or empty text yields an empty list without calling the adapter.
        if (data == null || data.isEmpty()) {
            return emptyList()
        }
        return  _adapter.fromJson(data)
    }

    @TypeConverter
    fun itemListToJson(data: List<UserItem>?): String? {
        // Null and empty lists both become "", so null is not kept across a round trip.
        if (data == null || data.isEmpty()) {
            return ""
        }
        return _adapter.toJson(data)
    }
}
