/*
 * Room converter that stores a List<MenuItem> column as JSON text through a Moshi adapter built
 * for that list type, and reads it back.
 */
package net.lanmeza.android.data.database.converter

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import net.lanmeza.android.domain.menu.MenuItem

class MenuItemListTypeConverter {

    private val _moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    private val _type = Types.newParameterizedType(List::class.java, MenuItem::class.java)

    private val _adapter : JsonAdapter<List<MenuItem>> = _moshi.adapter(_type)

    @TypeConverter
    fun stringItemList(data: String?): List<MenuItem>? {
        // Null or empty text reads as an empty list without calling the adapter.
        if (data == null || data.isEmpty()) {
            return emptyList()
        }
        return  _adapter.fromJson(data)
    }

    @TypeConverter
    fun itemListToJson(data: List<MenuItem>?): String? {
        // Null and empty lists both write "", so a stored null comes back as an empty list.
        if (data == null || data.isEmpty()) {
            return ""
        }
        return _adapter.toJson(data)
    }
}
