package net.lanmeza.android.data.doubt.remote

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.data.doubt.remote.api.IDoubtApiClient
import net.lanmeza.android.data.doubt.remote.response.CommentApi
import net.lanmeza.android.data.doubt.remote.response.DoubtApi
import net.lanmeza.android.domain.doubt.model.Comment
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.domain.doubt.model.DoubtList
import net.lanmeza.android.domain.filter.model.Filter

/**
 * Holds no state besides the client; each call hands back the client's Single with one map step
 * added.
 */
class DoubtRemoteData constructor(
        private val apiClient: IDoubtApiClient
) : IDoubtRemoteData {

    override fun fetchDoubtList(queryOptions: HashMap<String, Any>): Single<DoubtList> =
            apiClient.fetchDoubtList(queryOptions)
                    .map { it.toDoubtList() }

    /**
     * Same mapping as fetchDoubtList, but the anchor id is passed to the client separately from
     * the query options.
     */
    override fun fetchDoubtAnchorList(anchorId: Int, queryOptions: HashMap<String, Any>): Single<DoubtList> =
            apiClient.fetchDoubtAnchorList(anchorId, queryOptions)
                    .map { it.toDoubtList() }

    override fun fetchDoubtDetail(doubtId: Int): Single<Doubt> {
        // Only the response's data field is converted; the rest of the wrapper is dropped.
        return apiClient.fetchDoubtDetail(doubtId).map { it.data?.toDoubt() }
    }

    override fun fetchMyDoubtCommentList(queryOptions: HashMap<String, Any>): Single<DoubtList> =
            apiClient.fetchMyDoubtCommentList(queryOptions)
                    .map { it.toDoubtList() }

    override fun fetchFavoriteDoubtList(queryOptions: HashMap<String, Any>): Single<DoubtList> =
            apiClient.fetchFavoriteDoubtList(queryOptions)
                    .map { it.toDoubtList() }

    /**
     * Each entry of the response's filters list is converted in turn, keeping its order.
     */
    override fun fetchDoubtFilters(): Single<List<Filter>> =
            apiClient.fetchDoubtFilters()
                    .map { it.filters.map { filter -> filter.toFilter() } }

    /**
     * Bookmarking sends a request value built from the id, while unBookmark passes the bare id.
     */
    override fun bookmark(doubtId: Int): Single<Doubt> =
            apiClient.bookmark(DoubtApi.requestFromBookmark(doubtId))
                    .map { it.data?.toDoubt() }

    override fun unBookmark(doubtId: Int): Single<Doubt> =
            apiClient.unBookmark(doubtId)
                    .map { it.data?.toDoubt() }


    /**
     * The text and the image are each turned into their own request value before the call.
     */
    override fun sendDoubt(anchorId: Int, doubtText: String, image: String): Single<Doubt> =
            apiClient.sendDoubt(anchorId, DoubtApi.requestFromDoubt(doubtText),
                    DoubtApi.requestImageFromDoubt(image))
                    .map { it.data?.toDoubt() }


    /**
     * Mirrors sendDoubt, using CommentApi helpers and converting the result to a Comment.
     */
    override fun sendComment(doubtId: Int, commentText: String, image: String): Single<Comment> =
            apiClient.sendComment(doubtId, CommentApi.requestFromComment(commentText),
                    CommentApi.requestImageFromComment(image))
                    .map { it.data?.toComment() }
}
