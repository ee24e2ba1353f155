/*
 * Declares the remote data source for the activities feature, where every method returns an RxJava
 * Single that emits one result or fails, so each request is a single subscription. Inputs are
 * plain id strings, paging offsets, search text, status filters and exclusion flags. Results come
 * back as domain models rather than raw responses, so the implementation must do the mapping.
 */
package net.lanmeza.android.data.myactivities.remote

import io.reactivex.Single
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.Group
import net.lanmeza.android.domain.myactivities.model.TeacherGroupSubject
import net.lanmeza.android.domain.myactivities.model.alert.AlertActivity
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo
import net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentListInfo
import net.lanmeza.android.domain.myactivities.model.history.ContentHistory
import net.lanmeza.android.domain.myactivities.model.material.MaterialInfo
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialListInfo

interface IMyActivitiesRemoteData {
    fun getTeacherGroupSubject(personId: String): Single<List<TeacherGroupSubject>>
    /**
     * Emits one AlertActivity aggregate rather than a list, the same result type as
     * getActivitiesSubject below.
     */
    fun getAlertActivities(
        personId: String,
        bringExcludedActivities: Boolean
    ): Single<AlertActivity>

    fun getGroups(personId: String): Single<List<Group>>

    fun getContents(
        studentExternalId: String,
        contentListId: String,
        status: ContentStatus
    ): Single<List<ContentInfo>>

    fun getSeenContents(
        studentExternalId: String,
        contentListId: String
    ): Single<List<ContentInfo>>

    fun getPerformance(contentId: String): Single<ContentListPerformance>
    /**
     * Paged by offset and filtered by textToBeSearched, it emits a MaterialListInfo wrapper rather
     * than a bare list.
     */
    fun getMaterials(
        groupId: String,
        offset: Int,
        textToBeSearched: String
    ): Single<MaterialListInfo>

    fun getContentById(contentId: String): Single<ContentInfo>
    fun getMaterial(listId: String, bringExcludedMaterials: Boolean): Single<List<MaterialInfo>>
    fun getContentListById(listId: String): Single<ContentListInfo>
    /**
     * Emits only a Boolean for the given person, with no data, so it serves as a yes/no probe.
     */
    fun checkMaterialAvailability(personId: String): Single<Boolean>
    fun getActivitiesSubject(
        personId: String,
        bringExcludedActivities: Boolean
    ): Single<AlertActivity>

    fun getContentHistory(
        studentExternalId: String,
        contentId: String,
        contentType: String
    ): Single<List<ContentHistory>>

    fun getContentList(
        teacherId: String,
        studentExternalId: String,
        groupId: String,
        subjectId: String,
        offset: Int,
        textToBeSearched: String,
        status: ContentStatus
    ): Single<ContentListInfo>
}
