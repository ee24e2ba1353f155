/*
 * Declares the data operations on doubts, comments, bookmarks and per-anchor stored entries, all
 * returned as RxJava Single values that emit one result or an error when subscribed.
 */
package net.lanmeza.android.domain.doubt

import io.reactivex.Single
import java.util.HashMap
import net.lanmeza.android.domain.doubt.model.Comment
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.domain.doubt.model.DoubtInfo
import net.lanmeza.android.domain.doubt.model.DoubtList
import net.lanmeza.android.domain.filter.model.Filter

interface IDoubtRepository {

    /**
     * Query options are an open string-keyed map passed through as given; the interface fixes no
     * keys.
     */
    fun getDoubtList(queryOptions: HashMap<String, Any>): Single<DoubtList>

    fun getDoubtAnchorList(anchorId: Int, queryOptions: HashMap<String, Any>): Single<DoubtList>

    fun getDoubtDetail(doubtId: Int): Single<Doubt>

    fun getFavoriteDoubtList(queryOptions: HashMap<String, Any>): Single<DoubtList>

    fun getMyDoubtCommentList(queryOptions: HashMap<String, Any>): Single<DoubtList>

    fun getDoubtFilter(): Single<List<Filter>>

    /**
     * getData, insertData and removeData are keyed by anchor ID; insert and remove report an Int
     * result.
     */
    fun getData(anchorId: Int): Single<DoubtInfo>

    fun getDataList(): Single<List<DoubtInfo>>

    fun insertData(anchorId: Int, text: String, image: String, type: Int): Single<Int>

    fun removeData(anchorId: Int): Single<Int>

    fun sendDoubt(anchorId: Int, doubtText: String, image: String): Single<Doubt>

    fun sendComment(doubtId: Int, commentText: String, image: String): Single<Comment>

    fun bookmark(doubtId: Int): Single<Doubt>

    fun unBookmark(doubtId: Int): Single<Doubt>
}
