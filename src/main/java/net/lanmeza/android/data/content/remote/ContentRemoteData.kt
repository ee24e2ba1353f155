/*
 * Adapts the content API to the IContentRemoteData contract. Each method forwards its arguments
 * unchanged to IContentApiClient and reshapes the emitted response inside map, so a request still
 * runs only when the Single is subscribed.
 */
package net.lanmeza.android.data.content.remote

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.data.content.remote.api.IContentApiClient
import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.model.ContentType
import net.lanmeza.android.domain.filter.model.Filter

/**
 * Maps the content API's responses to domain models; network and parse errors reach subscribers.
 */
class ContentRemoteData(private val apiClient: IContentApiClient) : IContentRemoteData {

    override fun fetchContentTypeList(): Single<BaseListModel<ContentType>> =
            apiClient.fetchContentTypeList().map { it.toListModel() }

    /**
     * Only the response's filters list is kept, and each entry is converted with toFilter in its
     * original order.
     */
    override fun fetchContentFilters(endpoint: String): Single<List<Filter>> =
            apiClient.fetchContentFilters(endpoint).map { it.filters.map { filter -> filter.toFilter() } }

    override fun fetchContentList(endpoint: String, queryOptions: HashMap<String, Any>): Single<BaseListModel<ContentItem>> =
            apiClient.fetchContentList(endpoint, queryOptions).map { it.toListModel() }

    /**
     * Single items already arrive as ContentItem, so no mapping step is applied.
     */
    override fun fetchContent(endpoint: String): Single<ContentItem> = apiClient.fetchContent(endpoint)
}
