/*
 * Contract for the local content source that ContentRepository queries before remote data for type
 * and item lists.
 */
package net.lanmeza.android.data.content.local

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.model.ContentType

interface IContentLocalData {

    fun getContentTypeList(): Single<BaseListModel<ContentType>>
    /**
     * endpoint and queryOptions are the same values the repository passes to the remote fetch.
     */
    fun getContentList(endpoint: String,
                       queryOptions: HashMap<String, Any>
    ): Single<BaseListModel<ContentItem>>
    fun getContent(endpoint: String): Single<ContentItem>
}
