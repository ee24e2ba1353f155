/*
 * Implements the domain content-history repository by passing the student, content and type
 * identifiers unchanged to the remote data source.
 */
package net.lanmeza.android.data.myactivities

import io.reactivex.Single
import net.lanmeza.android.data.myactivities.remote.IMyActivitiesRemoteData
import net.lanmeza.android.domain.myactivities.IMyActivitiesContentHistoryRepository
import net.lanmeza.android.domain.myactivities.model.history.ContentHistory

class MyActivitiesContentHistoryRepository(
    private val remoteData: IMyActivitiesRemoteData
) : IMyActivitiesContentHistoryRepository {

    /**
     * The Single comes straight from the remote source, with no caching or transformation, so its
     * errors reach the caller as they are.
     */
    override fun getContentHistory(
        studentExternalId: String,
        contentId: String,
        contentType: String
    ): Single<List<ContentHistory>> =
        remoteData.getContentHistory(studentExternalId, contentId, contentType)

}
