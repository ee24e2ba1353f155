/*
 * Supplies activity data for a person. Alert activities and material availability come straight
 * from the remote source, while subject activities are built by combining two remote results.
 */
package net.lanmeza.android.data.myactivities

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import net.lanmeza.android.data.myactivities.remote.IMyActivitiesRemoteData
import net.lanmeza.android.domain.myactivities.IMyActivitiesRepository
import net.lanmeza.android.domain.myactivities.model.alert.AlertActivity
import net.lanmeza.android.domain.myactivities.model.subject.SubjectActivity

class MyActivitiesRepository(
    private val remoteData: IMyActivitiesRemoteData
) : IMyActivitiesRepository {

    override fun getAlertActivities(
        personId: String,
        bringExcludedActivities: Boolean
    ): Single<AlertActivity> {
        return remoteData.getAlertActivities(personId, bringExcludedActivities)
    }

    override fun getActivitiesSubject(
        personId: String,
        bringExcludedActivities: Boolean
    ): Observable<SubjectActivity> {
        // Each Single becomes an Observable of one item. When both succeed, zip emits one
        // SubjectActivity that pairs the activity subjects with the teacher-group subjects. If
        // either source fails, the stream ends with that error and no value.
        return Observable.zip(
            remoteData.getActivitiesSubject(personId, bringExcludedActivities).toObservable(),
            remoteData.getTeacherGroupSubject(personId).toObservable(),
            BiFunction { t1, t2 ->
                SubjectActivity.toSubjectActivity(t1, t2)
            }
        )
    }

    override fun checkMaterialAvailability(personId: String): Single<Boolean> {
        return remoteData.checkMaterialAvailability(personId)
    }

}
