/*
 * Declares the lookup of a single content item by its id.
 */
package net.lanmeza.android.domain.myactivities

import io.reactivex.Single
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo

interface IMyActivitiesOpenContentRepository {
    fun getContentsById(contentId: String) : Single<ContentInfo>

}
