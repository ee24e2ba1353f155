/*
 * Turns the student activity and material screens' data requests into filtered calls on
 * IMyActivitiesApiClient and maps the response objects into domain models. Each public method
 * builds a filter string with @ markers, passes it with its values to
 * IQueryFormatter.getFinalQuery, and sends the result with apiVersion and a result limit. The
 * result is a Single, mapped by a static converter on the matching response class. Paged lists use
 * MIN_RESULTS_LIMIT with a caller-given offset, while lookups use MAX_RESULTS_LIMIT to fetch
 * everything in one call. No state is shared between calls beyond the three constructor values, so
 * the methods can be called in any order.
 */
package net.lanmeza.android.data.myactivities.remote

import io.reactivex.Single
import net.lanmeza.android.data.myactivities.remote.api.IMyActivitiesApiClient
import net.lanmeza.android.data.remote.aps.query.IQueryFormatter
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
import net.lanmeza.android.data.myactivities.remote.response.ActivityAlertResponse
import net.lanmeza.android.data.myactivities.remote.response.ContentHistoryResponse
import net.lanmeza.android.data.myactivities.remote.response.ContentListResponse
import net.lanmeza.android.data.myactivities.remote.response.ContentListPerformanceResponse
import net.lanmeza.android.data.myactivities.remote.response.ContentResponse
import net.lanmeza.android.data.myactivities.remote.response.GroupResponse
import net.lanmeza.android.data.myactivities.remote.response.MaterialListResponse
import net.lanmeza.android.data.myactivities.remote.response.MaterialResponse
import net.lanmeza.android.data.myactivities.remote.response.TeacherGroupSubjectResponse

/**
 * Remote data source for IMyActivitiesRemoteData; apiVersion is sent as the first argument of
 * every API call, and every filter string goes through queryFormatter before it is sent.
 */
class MyActivitiesRemoteData(
    private val apiClient: IMyActivitiesApiClient,
    private val apiVersion: String,
    private val queryFormatter: IQueryFormatter
) : IMyActivitiesRemoteData {

    /**
     * Values the API reads as view or cursor names, and result limits. The limits are Strings
     * because they are passed straight through as request parameters.
     */
    companion object {
        const val EMBEDDED = "embedded"
        const val STUDENT_DIGEST = "student_digest"
        const val DIGEST = "digest"
        const val WITH_CLASS = "with_meeting"
        const val AVAILABLE_TO_STUDENT = "available_to_student"
        const val PENDING = "with_pending_activities"
        const val CORRECTED_TO_STUDENT = "corrected_to_student"
        const val EXPIRES_SOON = "expires_soon"
        const val ALREADY_EXPIRED = "with_expired_activities"
        const val STUDENT_HISTORY = "student_history"
        const val STUDENT_PERFORMANCE = "student_performance"
        const val HTTP_TOTAL_RECORDS = "X-Total-Records"
        /**
         * Page size for the offset-paged lists in getMaterials and getContentList.
         */
        const val MIN_RESULTS_LIMIT = "15"
        /**
         * Used as an effectively unbounded limit so that non-paged lookups return every matching
         * record in a single response.
         */
        const val MAX_RESULTS_LIMIT = "999999"
    }

    /**
     * Sends only a HEAD-style request on the material list, so no body is read. The Single never
     * emits false: a successful response gives true, and any other response becomes an error
     * carrying the HTTP status message.
     */
    override fun checkMaterialAvailability(personId: String): Single<Boolean> {
        return apiClient.getMaterialListHead(
            apiVersion,
            queryFormatter.getFinalQuery("_group._group_enrollments._student._person.external_id==@", personId)
        ).flatMap {
            if (it.isSuccessful)
                Single.just(true)
            else
                Single.error(Exception(it.message()))
        }
    }

    /**
     * Looks up a single content by id with a limit of "1" and the STUDENT_PERFORMANCE view, then
     * converts only the first element of the returned list.
     */
    override fun getPerformance(contentId: String): Single<ContentListPerformance> {
        return apiClient.getPerformance(
            apiVersion, queryFormatter.getFinalQuery(
                "id==@",
                contentId
            ), "1", STUDENT_PERFORMANCE
        ).map {
            it[0].toContentPerformance()
        }
    }

    /**
     * Returns every group the person is enrolled in as a student, matched by external id, with the
     * EMBEDDED view so the converter gets the nested data.
     */
    override fun getGroups(personId: String): Single<List<Group>> {
        return apiClient.getGroup(
            apiVersion, queryFormatter.getFinalQuery(
                "_group_enrollments._student._person.external_id==@",
                personId
            ), MAX_RESULTS_LIMIT, EMBEDDED
        ).map {
            GroupResponse.toGroupList(it)
        }
    }

    /**
     * Fetches every material in one list, newest first by creation date. bringExcludedMaterials is
     * passed unchanged to the API client.
     */
    override fun getMaterial(listId: String, bringExcludedMaterials: Boolean): Single<List<MaterialInfo>> {
        return apiClient.getMaterial(
            apiVersion,
            queryFormatter.getFinalQuery("_materials_list.id==@", listId),
            MAX_RESULTS_LIMIT,
            "creation_date-",
            STUDENT_DIGEST,
            bringExcludedMaterials
        ).map {
            MaterialResponse.toMaterialInfoList(it)
        }
    }

    /**
     * Paged search of a group's material lists. It returns 15 records starting at offset, and the
     * title filter is added only when textToBeSearched is not empty.
     */
    override fun getMaterials(
        groupId: String,
        offset: Int,
        textToBeSearched: String
    ): Single<MaterialListInfo> {
        // For example, with textToBeSearched "math" the filter becomes
        // "_group.id==@;title==*math*", and groupId fills the single @ marker.
        var query = "_group.id==@"
        query += searchByTitleQuery(textToBeSearched)

        return apiClient.getMaterialList(
            apiVersion,
            queryFormatter.getFinalQuery(query, groupId),
            MIN_RESULTS_LIMIT,
            offset.toString(),
            "creation_date-",
            STUDENT_DIGEST
        ).flatMap {
            // Three outcomes: a successful response with a body is converted, a successful
            // response with no body becomes an explicit error, and a failed response becomes an
            // error with the HTTP status message.
            if (it.isSuccessful) {
                if (it.body() != null) {
                    val responseMaterialList = it.body()!!
                    Single.just(
                        MaterialListResponse.toListOfMaterialList(
                            responseMaterialList,
                            0
                        )
                    )
                } else {
                    Single.error(Exception("Response error - body is null"))
                }
            } else {
                Single.error(Exception(it.message()))
            }
        }
    }

    /**
     * Filters history entries by both the student's external id and the activity id. The values
     * are passed in the same order as the two @ markers. contentType is not sent to the API; it is
     * handed to the converter.
     */
    override fun getContentHistory(
        studentExternalId: String,
        contentId: String,
        contentType: String
    ): Single<List<ContentHistory>> {
        return apiClient.getContentHistory(
            apiVersion,
            queryFormatter.getFinalQuery(
                "_sent_activity_student._student._person.external_id==@;_sent_activity_student._sent_activity._activity.id==@",
                studentExternalId,
                contentId
            ),
            STUDENT_HISTORY,
            MAX_RESULTS_LIMIT,
            "creation_date-"
        ).map {
            ContentHistoryResponse.toContentHistoryList(it, contentType)
        }
    }

    /**
     * Loads the student's activities while excluding status 4 and 7. This uses the same endpoint
     * and converter as getActivitiesSubject; the only difference is the filter.
     */
    override fun getAlertActivities(
        personId: String,
        bringExcludedActivities: Boolean
    ): Single<AlertActivity> {
        return apiClient.getStudentActivities(
            apiVersion,
            queryFormatter.getFinalQuery(
                "_student._person.external_id==@;status!=4;status!=7",
                personId
            ),
            MAX_RESULTS_LIMIT,
            bringExcludedActivities
        ).map {
            ActivityAlertResponse.toAlertActivity(it)
        }
    }

    /**
     * Differs from getAlertActivities only by also excluding status 0 in the filter.
     */
    override fun getActivitiesSubject(personId: String, bringExcludedActivities: Boolean): Single<AlertActivity> {
        return apiClient.getStudentActivities(
            apiVersion,
            queryFormatter.getFinalQuery(
                "_student._person.external_id==@;status!=0;status!=4;status!=7",
                personId
            ),
            MAX_RESULTS_LIMIT,
            bringExcludedActivities
        ).map {
            ActivityAlertResponse.toAlertActivity(it)
        }
    }

    /**
     * Finds teacher–group–subject links through the groups the student is enrolled in, using the
     * DIGEST view.
     */
    override fun getTeacherGroupSubject(personId: String): Single<List<TeacherGroupSubject>> {
        return apiClient.getTeacherGroupSubject(
            apiVersion,
            queryFormatter.getFinalQuery(
                "_group_subject._group._group_enrollments._student._person.external_id==@",
                personId
            ),
            MAX_RESULTS_LIMIT,
            DIGEST
        ).map {
            TeacherGroupSubjectResponse.toTeacherGroupSubjectList(it)
        }
    }

    /**
     * Fetches one content list by id with the STUDENT_DIGEST view and the flag set to true. The
     * flatMap with Single.just behaves like a plain map here.
     */
    override fun getContentListById(listId: String): Single<ContentListInfo> {
        return apiClient.getContentListById(
            apiVersion,
            queryFormatter.getFinalQuery(
                "id==@",
                listId
            ),
            STUDENT_DIGEST,
            true
        ).flatMap {
            Single.just(ContentListResponse.toListOfContentList(it))
        }
    }

    /**
     * Paged content-list query for one student. The status picks both the filter and the cursor
     * name sent to the API, and the result is sorted by the sent activities' creation date.
     */
    override fun getContentList(
        teacherId: String,
        studentExternalId: String,
        groupId: String,
        subjectId: String,
        offset: Int,
        textToBeSearched: String,
        status: ContentStatus
    ): Single<ContentListInfo> {
        // Every case below assigns all three variables, so these starting values only matter as
        // defaults before the when runs.
        var query = ""
        var boolArgument = true
        var cursorType = ""

        // All named statuses share the same four-marker base filter: group, subject, teacher and
        // student. REVIEWED adds a category and sent-student status==0 condition, and EXPIRED_SOON
        // is the only case that sends false as the flag.
        when (status) {
            ContentStatus.ALL -> {
                query =
                    "_group.id==@;_subject.id==@;_teacher._person.id==@;_sent_activities._sent_activity_students._student._person.external_id==@"
                cursorType = STUDENT_DIGEST
                boolArgument = true
            }

            ContentStatus.NOT_ANSWERED -> {
                query =
                    "_group.id==@;_subject.id==@;_teacher._person.id==@;_sent_activities._sent_activity_students._student._person.external_id==@"
                cursorType = PENDING
                boolArgument = true
            }

            ContentStatus.REVIEWED -> {
                query =
                    "_group.id==@;_subject.id==@;_teacher._person.id==@;_sent_activities._sent_activity_students._student._person.external_id==@;(_sent_activities._activity._content._content_details._categories.external_id==atividade;(_sent_activities._sent_activity_students.status==0))"
                cursorType = CORRECTED_TO_STUDENT
                boolArgument = true
            }

            ContentStatus.EXPIRED_SOON -> {
                query =
                    "_group.id==@;_subject.id==@;_teacher._person.id==@;_sent_activities._sent_activity_students._student._person.external_id==@"
                cursorType = EXPIRES_SOON
                boolArgument = false
            }

            ContentStatus.EXPIRED -> {
                query =
                    "_group.id==@;_subject.id==@;_teacher._person.id==@;_sent_activities._sent_activity_students._student._person.external_id==@"
                cursorType = ALREADY_EXPIRED
                boolArgument = true
            }

            else -> {
                query = ""
                cursorType = ""
                boolArgument = true
            }
        }

        // Appended after the status filter, so the four @ values passed below still line up with
        // the markers in their original order.
        query += searchByTitleQuery(textToBeSearched)

        // The argument order of groupId, subjectId, teacherId and studentExternalId must match the
        // marker order in the filter strings above. Reordering either one would pair ids with the
        // wrong fields.
        return apiClient.getContentList(
            apiVersion,
            queryFormatter.getFinalQuery(
                query,
                groupId,
                subjectId,
                teacherId,
                studentExternalId
            ),
            MIN_RESULTS_LIMIT,
            offset.toString(),
            cursorType,
            boolArgument,
            "_sent_activities.creation_date-"
        ).flatMap {
            // A failed response becomes a generic "Response error" that does not include the HTTP
            // status message.
            if (it.isSuccessful) {
                Single.just(ContentListResponse.toListOfContentList(it.body()!!, 0))
            } else {
                Single.error(Exception("Response error"))
            }
        }
    }

    /**
     * Builds a wildcard title match prefixed with ';' so it can be joined onto an existing filter.
     * For example, "quiz" gives ";title==*quiz*", and an empty string adds nothing. The text is
     * inserted as given.
     */
    private fun searchByTitleQuery(textToBeSearched: String): String {
        return if (textToBeSearched.isNotEmpty()) ";title==*$textToBeSearched*" else ""
    }

    /**
     * Looks up a content by its sent-activity-student id. An empty result yields a default
     * ContentInfo() rather than an error, and only the first element is used when several are
     * returned.
     */
    override fun getContentById(contentId: String): Single<ContentInfo> {
        return apiClient.getContents(
            apiVersion,
            queryFormatter.getFinalQuery(
                "_sent_activity_student.id==@",
                contentId
            ),
            true,
            MAX_RESULTS_LIMIT
        ).map {
            if (it.isNotEmpty())
                ContentResponse.toContentInfo(it[0])
            else
                ContentInfo()
        }
    }

    /**
     * Returns contents in one activity list for the student, excluding sent-student status 2 and
     * 5. It passes "1" in the position where the other getContents calls pass MAX_RESULTS_LIMIT.
     */
    override fun getSeenContents(
        studentExternalId: String,
        contentListId: String
    ): Single<List<ContentInfo>> {
        return apiClient.getContents(
            apiVersion,
            queryFormatter.getFinalQuery(
                "_sent_activity_student._student._person.external_id==@;_sent_activity_student._sent_activity._activities_list.id==@;_sent_activity_student.status!=2;_sent_activity_student.status!=5",
                studentExternalId,
                contentListId
            ),
            true,
            "1"
        ).map {
            ContentResponse.toContentInfoList(it)
        }
    }

    /**
     * Each status goes to its own API client endpoint, while getContentsQuery supplies the filter.
     * Every branch passes the student external id and then the list id, and all results share the
     * same converter.
     */
    override fun getContents(
        studentExternalId: String,
        contentListId: String,
        status: ContentStatus
    ): Single<List<ContentInfo>> {
        return when (status) {
            ContentStatus.NOT_ANSWERED -> {
                apiClient.getContentsNotAnswered(
                    apiVersion, queryFormatter.getFinalQuery(
                        getContentsQuery(status),
                        studentExternalId, contentListId
                    ), true, MAX_RESULTS_LIMIT
                )
            }

            ContentStatus.REVIEWED -> {
                apiClient.getContentsReviewed(
                    apiVersion, queryFormatter.getFinalQuery(
                        getContentsQuery(status),
                        studentExternalId, contentListId
                    ), true, MAX_RESULTS_LIMIT
                )
            }

            ContentStatus.EXPIRED -> {
                apiClient.getContentsExpired(
                    apiVersion, queryFormatter.getFinalQuery(
                        getContentsQuery(status),
                        studentExternalId, contentListId
                    ), true, MAX_RESULTS_LIMIT
                )
            }

            ContentStatus.EXPIRED_SOON -> {
                apiClient.getContentsExpiresSoon(
                    apiVersion, queryFormatter.getFinalQuery(
                        getContentsQuery(status),
                        studentExternalId, contentListId
                    ), true, MAX_RESULTS_LIMIT
                )
            }

            // ALL and the fallback branch both use the generic getContents endpoint.
            ContentStatus.ALL -> {
                apiClient.getContents(
                    apiVersion, queryFormatter.getFinalQuery(
                        getContentsQuery(status),
                        studentExternalId, contentListId
                    ), true, MAX_RESULTS_LIMIT
                )
            }

            else -> apiClient.getContents(
                apiVersion, queryFormatter.getFinalQuery(
                    getContentsQuery(status),
                    studentExternalId, contentListId
                ), true, MAX_RESULTS_LIMIT
            )
        }.map { ContentResponse.toContentInfoList(it) }
    }

    /**
     * Builds the filter for getContents. All named statuses start with the same two @ markers,
     * student external id then activity list id, which is the order getContents passes its values.
     */
    private fun getContentsQuery(status: ContentStatus): String {
        var query = "_sent_activity_student._student._person.external_id==@;_sent_activity_student._sent_activity._activities_list.id==@"

        when (status) {
            ContentStatus.NOT_ANSWERED -> {
                // Matches sent-student status 2 or 5, or status 3 when the content category's
                // external id is "atividade". Here ',' separates the alternatives and ';' joins
                // the required conditions.
                query =
                    "_sent_activity_student._student._person.external_id==@;_sent_activity_student._sent_activity._activities_list.id==@;(_sent_activity_student.status==2,_sent_activity_student.status==5,(_sent_activity_student.status==3;_sent_activity_student._sent_activity._activity._content._content_details._categories.external_id==atividade))"
            }

            // REVIEWED and ALL send the same base filter, so only the endpoint chosen in
            // getContents tells them apart.
            ContentStatus.REVIEWED, ContentStatus.ALL -> {
                query =
                    "_sent_activity_student._student._person.external_id==@;_sent_activity_student._sent_activity._activities_list.id==@"
            }

            // Keeps only sent-student status 2, 3 or 5 within the student's list.
            ContentStatus.EXPIRED_SOON -> {
                query =
                    "_sent_activity_student._student._person.external_id==@;_sent_activity_student._sent_activity._activities_list.id==@;(_sent_activity_student.status==2,_sent_activity_student.status==3,_sent_activity_student.status==5)"
            }

            // Same base filter as ALL; the expired selection comes from the getContentsExpired
            // endpoint.
            ContentStatus.EXPIRED -> {
                query =
                    "_sent_activity_student._student._person.external_id==@;_sent_activity_student._sent_activity._activities_list.id==@"
            }

            else -> query = ""
        }


        return query
    }
}
