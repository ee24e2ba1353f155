/*
 * Sets out local storage of DoubtInfo entries keyed by anchor id, with every call returning its
 * result as an RxJava Single.
 */
package net.lanmeza.android.data.doubt.local

import io.reactivex.Single

import net.lanmeza.android.domain.doubt.model.DoubtInfo
import net.lanmeza.android.domain.doubt.model.DoubtList

interface IDoubtLocalData {

    fun getDoubtList(queryOptions: HashMap<String, Any>): Single<DoubtList>

    fun getDoubtAnchorList(
        anchorId: Int,
        queryOptions: HashMap<String, Any>
    ): Single<DoubtList>

    fun getMyDoubtCommentList(queryOptions: HashMap<String, Any>): Single<DoubtList>

    fun getFavoriteDoubtList(queryOptions: HashMap<String, Any>): Single<DoubtList>

    /**
     * Returns the entry's index in the stored list.
     */
    fun insertData(anchorId: Int, text: String, image: String, type: Int): Single<Int>

    fun getData(anchorId: Int): Single<DoubtInfo>

    fun getDataList(): Single<List<DoubtInfo>>

    /**
     * Returns the removed entry's former index.
     */
    fun removeData(anchorId: Int): Single<Int>

}
