/*
 * Keeps DoubtInfo entries, at most one per anchor id, as one JSON array in SharedPreferences, with
 * infoList as the in-memory copy. insertData and getData first reload infoList through
 * getDataList, then search it. insertData and removeData write the whole list back through
 * setAnswer. The four list queries ignore their options and return an empty DoubtList.
 */
package net.lanmeza.android.data.doubt.local

import android.content.SharedPreferences

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Types

import io.reactivex.Single

import net.lanmeza.android.domain.doubt.model.DoubtInfo
import net.lanmeza.android.domain.doubt.model.DoubtList

class DoubtLocalData(private val settings: SharedPreferences) : IDoubtLocalData {

    /**
     * Replaced by each getDataList call that finds a stored string, then edited in place by
     * insertData and removeData.
     */
    private var infoList = arrayListOf<DoubtInfo>()
    /**
     * The parameterized type lets Moshi build a list adapter, and KotlinJsonAdapterFactory maps
     * DoubtInfo by reflection.
     */
    val infoAdapter: JsonAdapter<List<DoubtInfo>> =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                DoubtInfo::class.java
            )
        )

    override fun getDoubtList(queryOptions: HashMap<String, Any>): Single<DoubtList> {
        return Single.just(DoubtList())
    }

    override fun getDoubtAnchorList(
        anchorId: Int,
        queryOptions: HashMap<String, Any>
    ): Single<DoubtList> {
        return Single.just(DoubtList())
    }

    override fun getMyDoubtCommentList(queryOptions: HashMap<String, Any>): Single<DoubtList> {
        return Single.just(DoubtList())
    }

    override fun getFavoriteDoubtList(queryOptions: HashMap<String, Any>): Single<DoubtList> {
        return Single.just(DoubtList())
    }

    override fun insertData(
        anchorId: Int,
        text: String,
        image: String,
        type: Int
    ): Single<Int> {

        var indexList: Int
        // At most one entry per anchorId: a second insert for the same anchor overwrites text and
        // image in place.
        // Reloads the stored list into infoList so other anchors' entries are kept
        getDataList()
        val anchor = infoList.firstOrNull { it.anchorId == anchorId }

        // On a match, only text and image change, and type keeps its first value. Example: with
        // anchors 3 and 7 stored, inserting 7 returns 1, while inserting 9 appends it and returns
        // 2.
        if (anchor != null) {

            indexList = infoList.indexOf(anchor)
            infoList[indexList].let {

                it.text = text
                it.image = image

            }

        } else {

            val dbtInfo = DoubtInfo(anchorId, text, image, type)
            infoList.add(dbtInfo)
            indexList = infoList.indexOf(dbtInfo)

        }

        setAnswer(infoList)

        return Single.just(indexList)

    }

    private fun setAnswer(listAnswerInfo: MutableList<DoubtInfo>) {

        val editor = settings.edit()
        // Serializes the whole list, so each call replaces every stored entry; apply writes to
        // disk asynchronously.
        editor.putString(DOUBT_SHARED, infoAdapter.toJson((listAnswerInfo)))
        editor.apply()

    }

    override fun removeData(anchorId: Int): Single<Int> {

        // Searches infoList as it stands, without reloading it. A result of -1 writes nothing and
        // is returned as is.
        val index = infoList.indexOfFirst { it.anchorId == anchorId }

        if (index != -1) {
            infoList.removeAt(index)
            setAnswer(infoList)
        }

        return Single.just(index)

    }

    override fun getData(anchorId: Int): Single<DoubtInfo> {

        // Reloads the stored list into infoList
        getDataList()

        val dbtInfo = infoList.firstOrNull { it.anchorId == anchorId }
        // A missing anchor yields a default DoubtInfo, not an error.
        return Single.just(dbtInfo ?: DoubtInfo())

    }

    override fun getDataList(): Single<List<DoubtInfo>> {

        // With no stored string, an empty list is returned and infoList keeps its old contents. A
        // null parse becomes an empty list, which is wrapped in an ArrayList so that later edits
        // work.
        return settings.getString(DOUBT_SHARED, null)?.let {
            infoList = ArrayList(infoAdapter.fromJson(it) ?: arrayListOf())
            Single.just(infoList)
        }
            ?: Single.just(arrayListOf())

    }

    companion object {
        const val DOUBT_SHARED: String = "sharedPreferencesDoubt"
    }

}
