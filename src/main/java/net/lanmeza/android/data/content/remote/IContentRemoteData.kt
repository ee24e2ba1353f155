package net.lanmeza.android.data.content.remote

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.model.ContentType
import net.lanmeza.android.domain.filter.model.Filter

/**
 * Remote source for contents; each call is a lazy Single that emits once or fails.
 */
interface IContentRemoteData {
    fun fetchContentTypeList(): Single<BaseListModel<ContentType>>
    /**
     * endpoint is the content path without the "filters/contents/" or "contents/" prefix; the API
     * client adds that prefix.
     */
    fun fetchContentFilters(endpoint: String): Single<List<Filter>>
    /**
     * queryOptions become the query parameters of the list request.
     */
    fun fetchContentList(endpoint: String, queryOptions: HashMap<String, Any>): Single<BaseListModel<ContentItem>>
    fun fetchContent(endpoint: String): Single<ContentItem>
}
