/*
 * Keeps a list of ContentSaved records as one Moshi JSON string under CONTENT_SHARED in the given
 * SharedPreferences. Each public operation first reads dataList, whose getter parses the stored
 * JSON into infoList, so every edit starts from the saved state. insertData and removeData then
 * change infoList and write the whole list back through setContent.
 */
package net.lanmeza.android.presentation.base.ui

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import net.lanmeza.android.domain.base.model.ContentSaved

class LanmezaContentSaved(private val settings: SharedPreferences) {

    private var infoList = ArrayList<ContentSaved>()
    val infoAdapter: JsonAdapter<List<ContentSaved>> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List::class.java, ContentSaved::class.java))


    /**
     * Updates type and fileLocalPath of the record with contentId in place, or appends a new
     * record, and returns that record's position in the list.
     */
    fun insertData(contentId: Int, type: String, fileLocalPath: String): Int {
        // Read only for its side effect of reloading infoList from preferences.
        dataList
        val contentSaved = infoList.find { it.id == contentId }
        val index = contentSaved?.let {
            infoList.indexOf(it).also { index ->
                infoList[index].type = type
                infoList[index].fileLocalPath = fileLocalPath
            }
        } ?: infoList.let {
            it.add(ContentSaved(contentId, type, fileLocalPath))
            it.indexOf(it.last())
        }

        setContent(infoList)
        return index
    }

    private fun setContent(listInfo: List<ContentSaved>) {
        val editor = settings.edit()
        editor.putString(CONTENT_SHARED, infoAdapter.toJson(listInfo))
        // apply writes to disk in the background, while later reads from settings see the new
        // value at once.
        editor.apply()
    }

    /**
     * Returns the removed record's former index, or -1 when no record has contentId, in which case
     * nothing is written.
     */
    fun removeData(contentId: Int): Int {
        dataList
        val index = infoList.indexOfFirst { it.id == contentId }
        if (index != -1) {
            infoList.removeAt(index)
            setContent(infoList)
        }
        return index
    }

    fun getData(contentId: Int): ContentSaved? {
        dataList
        return infoList.find { it.id == contentId }
    }

    val dataList: List<ContentSaved>
        get() {
            val json = settings.getString(CONTENT_SHARED, null)
            json?.let {
                // A null parse result becomes an empty list, and copying into an ArrayList lets
                // infoList be changed in place.
                infoList = ArrayList(infoAdapter.fromJson(it) ?: ArrayList())
                return infoList
            } ?:
            return ArrayList<ContentSaved>()
        }


    companion object {
        const val PREFS_NAME = "lanmeza"
        const val CONTENT_SHARED = "sharedPreferencesContentSaved"
    }
}
