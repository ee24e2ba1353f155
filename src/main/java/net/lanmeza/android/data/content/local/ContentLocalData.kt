/*
 * Local content source that keeps nothing: each call returns an immediate Single of a freshly
 * built default model, ignoring endpoint and query options.
 */
package net.lanmeza.android.data.content.local

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.model.ContentType

class ContentLocalData : IContentLocalData {

    /**
     * Whether the repository falls through to remote depends on BaseListModel's default items
     * being null.
     */
    override fun getContentTypeList(): Single<BaseListModel<ContentType>> =
            Single.just(BaseListModel())

    override fun getContentList(endpoint: String,
                                queryOptions: HashMap<String, Any>
    ): Single<BaseListModel<ContentItem>> = Single.just(BaseListModel())

    override fun getContent(endpoint: String): Single<ContentItem> =
            Single.just(ContentItem())
}
