/*
 * Serves content types, filters, lists and single items to the domain layer, turning each failure
 * into a domain error built by parseRemoteError with the throwable's message. Type and item lists
 * try local data first and fall back to the remote source; filters and single items come straight
 * from remote.
 */
package net.lanmeza.android.data.content

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.data.content.local.IContentLocalData
import net.lanmeza.android.data.content.remote.IContentRemoteData
import net.lanmeza.android.data.remote.parseRemoteError
import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.toSingleError
import net.lanmeza.android.domain.content.IContentRepository
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.model.ContentType
import net.lanmeza.android.domain.filter.model.Filter

class ContentRepository(private val remoteData: IContentRemoteData,
                        private val localData: IContentLocalData) : IContentRepository {

    /**
     * Local is subscribed first, and firstOrError stops at the first result whose items isn't
     * null, so remote is only fetched when local items are null. If both are null, the resulting
     * NoSuchElementException is mapped like any other error.
     */
    override fun getContentTypeList(): Single<BaseListModel<ContentType>> = Single.concat(
            localData.getContentTypeList(),
            remoteData.fetchContentTypeList()
    )
            .filter { it.items != null }
            .firstOrError()
            .onErrorResumeNext { throwable ->
                throwable.toSingleError(parseRemoteError(throwable), throwable.message)
            }

    override fun getContentFilter(endpoint: String): Single<List<Filter>> =
            remoteData.fetchContentFilters(endpoint)
            .onErrorResumeNext { throwable ->
                throwable.toSingleError(parseRemoteError(throwable), throwable.message)
            }

    /**
     * Uses the same local-then-remote order as getContentTypeList, with the same endpoint and
     * query options passed to both sources.
     */
    override fun getContentList(endpoint: String,
                                queryOptions: HashMap<String, Any>
    ): Single<BaseListModel<ContentItem>> = Single.concat(
            localData.getContentList(endpoint, queryOptions),
            remoteData.fetchContentList(endpoint, queryOptions)
    )
            .filter { it.items != null }
            .firstOrError()
            .onErrorResumeNext { throwable ->
                throwable.toSingleError(parseRemoteError(throwable), throwable.message)
            }

    override fun getContent(endpoint: String): Single<ContentItem> =
            remoteData.fetchContent(endpoint)
            .onErrorResumeNext { throwable ->
                throwable.toSingleError(parseRemoteError(throwable), throwable.message)
            }
}
