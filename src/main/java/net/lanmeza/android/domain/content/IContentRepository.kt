/*
 * Declares the data source that the content use cases depend on. Each call returns an RxJava
 * Single that emits one result or one error, which the use cases turn into Event values.
 */
package net.lanmeza.android.domain.content

import io.reactivex.Single
import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.model.ContentType
import net.lanmeza.android.domain.filter.model.Filter
import java.util.HashMap

interface IContentRepository {
    fun getContentTypeList(): Single<BaseListModel<ContentType>>

    /**
     * The use case passes queryOptions through to this call unchanged.
     */
    fun getContentList(endpoint: String, queryOptions: HashMap<String, Any>): Single<BaseListModel<ContentItem>>

    fun getContent(endpoint: String): Single<ContentItem>

    fun getContentFilter(endpoint: String): Single<List<Filter>>
}
