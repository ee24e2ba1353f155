/*
 * Declares per-person activity queries, two of which can include excluded activities. Subject
 * activities come through an Observable that may emit many values, while the availability check
 * and the alerts each return one result through a Single.
 */
package net.lanmeza.android.domain.myactivities

import io.reactivex.Observable
import io.reactivex.Single
import net.lanmeza.android.domain.myactivities.model.alert.AlertActivity
import net.lanmeza.android.domain.myactivities.model.subject.SubjectActivity

interface IMyActivitiesRepository {
    fun checkMaterialAvailability(personId: String) : Single<Boolean>
    fun getActivitiesSubject(personId: String, bringExcludedActivities : Boolean) : Observable<SubjectActivity>
    fun getAlertActivities(personId: String, bringExcludedActivities : Boolean) : Single<AlertActivity>
}
