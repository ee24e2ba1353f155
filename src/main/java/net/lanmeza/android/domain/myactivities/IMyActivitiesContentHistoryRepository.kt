/*
 * Declares where a student's history for one content item comes from, delivered as one list
 * through a Single.
 */
package net.lanmeza.android.domain.myactivities

import io.reactivex.Single
import net.lanmeza.android.domain.myactivities.model.history.ContentHistory

interface IMyActivitiesContentHistoryRepository {

    fun getContentHistory(studentExternalId: String, contentId : String, contentType: String) : Single<List<ContentHistory>>

}
