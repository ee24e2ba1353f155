/*
 * Builds the doubt repository from a remote and a local source. Detail, filter, bookmark and send
 * calls go only to the remote source. List reads try the local source before the remote one. The
 * insert, remove and get data calls use only the local source. Every remote-backed chain turns
 * failures into the domain error form through toSingleError and parseRemoteError.
 */
package net.lanmeza.android.data.doubt

import io.reactivex.Single

import net.lanmeza.android.data.doubt.local.IDoubtLocalData
import net.lanmeza.android.data.doubt.remote.IDoubtRemoteData
import net.lanmeza.android.data.remote.parseRemoteError
import net.lanmeza.android.domain.base.toSingleError
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.model.Comment
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.domain.doubt.model.DoubtInfo
import net.lanmeza.android.domain.doubt.model.DoubtList
import net.lanmeza.android.domain.filter.model.Filter

class DoubtRepository
/**
 * The two injected sources are the only state; nothing is cached in this class.
 */
constructor(private val remoteData: IDoubtRemoteData, private val localData: IDoubtLocalData) : IDoubtRepository {

    override fun getDoubtDetail(doubtId: Int): Single<Doubt> {
        // Any failure is replaced by toSingleError, given the original throwable, the result of
        // parseRemoteError and its message.
        return remoteData.fetchDoubtDetail(doubtId)
                .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }
    }

    // Local data is tried first; the remote source is used when the local list has no items
    override fun getDoubtList(queryOptions: HashMap<String, Any>): Single<DoubtList> {
        // concat subscribes to the remote Single only after the local one completes, and
        // firstOrError stops at the first list that passes the filter. The filter checks only for
        // null, so a local list with an empty, non-null items is returned and the remote fetch
        // never runs. If both items are null, firstOrError fails with NoSuchElementException,
        // which is then mapped like any other error. A local error ends the chain before the
        // remote source is tried.
        return Single.concat<DoubtList>(localData.getDoubtList(queryOptions), remoteData.fetchDoubtList(queryOptions))
                .filter { it.items != null }
                .firstOrError()
                .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }
    }

    override fun getDoubtAnchorList(anchorId: Int, queryOptions: HashMap<String, Any>): Single<DoubtList> {
        // Same local-then-remote order as getDoubtList, with both sources scoped by anchorId.
        return Single.concat<DoubtList>(localData.getDoubtAnchorList(anchorId, queryOptions), remoteData.fetchDoubtAnchorList(anchorId, queryOptions))
                .filter { it.items != null }
                .firstOrError()
                .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }
    }

    override fun getMyDoubtCommentList(queryOptions: HashMap<String, Any>): Single<DoubtList> {
        // Same fallback and null-items rule as getDoubtList.
        return Single.concat<DoubtList>(localData.getMyDoubtCommentList(queryOptions), remoteData.fetchMyDoubtCommentList(queryOptions))
                .filter { it.items != null }.firstOrError()
                .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }
    }

    override fun getFavoriteDoubtList(queryOptions: HashMap<String, Any>): Single<DoubtList> {
        // Same fallback and null-items rule as getDoubtList.
        return Single.concat<DoubtList>(localData.getFavoriteDoubtList(queryOptions), remoteData.fetchFavoriteDoubtList(queryOptions))
                .filter { it.items != null }.firstOrError()
                .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }
    }

    override fun getDoubtFilter(): Single<List<Filter>> {
        // Filters always come from the remote source; there is no local lookup.
        return remoteData.fetchDoubtFilters()
                .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }
    }

    override fun bookmark(doubtId: Int): Single<Doubt> {
        // The updated Doubt comes from the remote response.
        return remoteData.bookmark(doubtId)
                .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }
    }

    override fun unBookmark(doubtId: Int): Single<Doubt> {
        return remoteData.unBookmark(doubtId)
                .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }
    }

    override fun sendDoubt(anchorId: Int, doubtText: String, image: String): Single<Doubt> {
        return remoteData.sendDoubt(anchorId, doubtText, image)
                .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }
    }

    override fun sendComment(doubtId: Int, commentText: String, image: String): Single<Comment> {
        return remoteData.sendComment(doubtId, commentText, image)
                .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }
    }

    // These local-only calls pass errors through as they are, without toSingleError mapping.
    override fun insertData(anchorId: Int, text: String, image: String, type: Int): Single<Int> = localData.insertData(anchorId, text, image, type)
    override fun removeData(anchorId: Int): Single<Int> = localData.removeData(anchorId)
    override fun getData(anchorId: Int): Single<DoubtInfo> = localData.getData(anchorId)
    override fun getDataList(): Single<List<DoubtInfo>> = localData.getDataList()
}
