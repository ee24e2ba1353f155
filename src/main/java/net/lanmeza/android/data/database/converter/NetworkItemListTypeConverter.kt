/*
 * Lets Room store a List<NetworkItem> column as JSON text, using one Moshi adapter per instance
 * built for that parameterized list type.
 */
package net.lanmeza.android.data.database.converter

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import net.lanmeza.android.domain.user.model.NetworkItem

class NetworkItemListTypeConverter {

    private val _moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * The parameterized type keeps the element class so Moshi can decode each NetworkItem.
     */
    private val _type = Types.newParameterizedType(List::class.java, NetworkItem::class.java)

    private val _adapter : JsonAdapter<List<NetworkItem>> = _moshi.adapter(_type)

    @TypeConverter
    fun stringItemList(data: String?): List<NetworkItem>? {
        if (data == null || data.isEmpty()) {
            return emptyList()
        }
        return  _adapter.fromJson(data)
    }

    @TypeConverter
    fun itemListToJson(data: List<NetworkItem>?): String? {
        // Null and empty lists both write "", which reads back as an empty list.
        if (data == null || data.isEmpty()) {
            return ""
        }
        return _adapter.toJson(data)
    }
}
