/*
 * Declares the remote doubt operations that DoubtRemoteData implements: lists with query options,
 * detail, bookmarking, filters, and sending doubts and comments with an image. Every result is a
 * Single of a domain model, so callers never handle API response types.
 */
package net.lanmeza.android.data.doubt.remote

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.domain.doubt.model.Comment
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.domain.doubt.model.DoubtList
import net.lanmeza.android.domain.filter.model.Filter

interface IDoubtRemoteData {
    /**
     * DoubtRemoteData passes the query options map to the client unchanged.
     */
    fun fetchDoubtList(queryOptions: HashMap<String, Any>): Single<DoubtList>
    fun fetchDoubtAnchorList(anchorId: Int, queryOptions: HashMap<String, Any>): Single<DoubtList>
    fun fetchDoubtDetail(doubtId: Int): Single<Doubt>
    fun fetchMyDoubtCommentList(queryOptions: HashMap<String, Any>): Single<DoubtList>
    fun fetchFavoriteDoubtList(queryOptions: HashMap<String, Any>): Single<DoubtList>
    fun fetchDoubtFilters(): Single<List<Filter>>
    fun bookmark(doubtId: Int): Single<Doubt>
    fun unBookmark(doubtId: Int): Single<Doubt>
    fun sendDoubt(anchorId: Int, doubtText: String, image: String): Single<Doubt>
    fun sendComment(doubtId: Int, commentText: String, image: String): Single<Comment>
}
