/*
 * Describes the HTTP endpoints behind the activities feature for Retrofit, used through an RxJava
 * call adapter since every call returns a Single. Each path embeds a version segment that the
 * caller supplies, and filters travel as query parameters. Limit and offset are typed as String,
 * so callers must format the numbers themselves. Most methods emit the parsed body directly, but
 * the two paged list calls wrap it in retrofit2.Response, so headers and status codes stay
 * readable next to the body.
 */
package net.lanmeza.android.data.myactivities.remote.api

import io.reactivex.Single
import net.lanmeza.android.data.myactivities.remote.response.ActivityAlertResponse
import net.lanmeza.android.data.myactivities.remote.response.ContentHistoryResponse
import net.lanmeza.android.data.myactivities.remote.response.ContentListPerformanceResponse
import net.lanmeza.android.data.myactivities.remote.response.ContentListResponse
import net.lanmeza.android.data.myactivities.remote.response.ContentResponse
import net.lanmeza.android.data.myactivities.remote.response.GroupResponse
import net.lanmeza.android.data.myactivities.remote.response.MaterialListResponse
import net.lanmeza.android.data.myactivities.remote.response.MaterialResponse
import net.lanmeza.android.data.myactivities.remote.response.TeacherGroupSubjectResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Path
import retrofit2.http.Query

interface IMyActivitiesApiClient {

    /**
     * The activities_lists path is shared by getPerformance, getContentList and
     * getContentListById. The three differ only in which query parameters they send and how the
     * body is typed, so one server payload must fit each response class.
     */
    @GET("activities/{version}/activities_lists")
    fun getPerformance(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("l") limit: String,
        @Query("m") mode: String
    ): Single<List<ContentListPerformanceResponse>>

    @GET("activities/{version}/sent_materials")
    fun getMaterial(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("l") limit: String,
        @Query("s") sort: String,
        @Query("m") mode: String,
        @Query("e") excluded: Boolean
    ): Single<List<MaterialResponse>>

    /**
     * Wrapping the list in Response keeps headers and the HTTP status available. A non-2xx reply
     * then arrives as a Response value instead of an error in the Single.
     */
    @GET("activities/{version}/materials_lists")
    fun getMaterialList(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("l") limit: String,
        @Query("o") offset: String,
        @Query("s") sort: String,
        @Query("m") mode: String
    ): Single<Response<List<MaterialListResponse>>>

    /**
     * Sends HEAD on the same path as getMaterialList. With no body sent back, Response<Void>
     * exposes only the status and headers, and those are all a caller can inspect.
     */
    @HEAD("activities/{version}/materials_lists")
    fun getMaterialListHead(
        @Path("version") version: String,
        @Query("q") query: String
    ): Single<Response<Void>>

    @GET("activities/{version}/activities_lists")
    fun getContentList(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("l") limit: String,
        @Query("o") offset: String,
        @Query("m") mode: String,
        @Query("e") excluded: Boolean,
        @Query("s") sort: String
    ): Single<Response<List<ContentListResponse>>>

    /**
     * Uses the same path as getContentList but sends no limit, offset or sort, and emits a bare
     * list without a Response wrapper.
     */
    @GET("activities/{version}/activities_lists")
    fun getContentListById(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("m") mode: String,
        @Query("e") excluded: Boolean
    ): Single<List<ContentListResponse>>

    @GET("groups/{version}/groups")
    fun getGroup(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("l") limit: String,
        @Query("m") mode: String
    ): Single<List<GroupResponse>>

    @GET("groups/{version}/teacher_group_subjects")
    fun getTeacherGroupSubject(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("l") limit: String,
        @Query("m") mode: String
    ): Single<List<TeacherGroupSubjectResponse>>

    /**
     * This method and the four getContents variants below share one signature and differ only in
     * the path suffix. The endpoint chosen, not a parameter, decides which subset of summaries
     * comes back.
     */
    @GET("academics/{version}/activities/summaries/by_student_group_subject_sent_date")
    fun getContents(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("e") excluded: Boolean,
        @Query("l") limit: String
    ): Single<List<ContentResponse>>

    @GET("activities/{version}/sent_activity_student_tries")
    fun getContentHistory(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("m") mode: String,
        @Query("l") limit: String,
        @Query("s") sort: String
    ): Single<List<ContentHistoryResponse>>

    @GET("academics/{version}/activities/summaries/by_student_group_subject_sent_date_expired")
    fun getContentsExpired(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("e") excluded: Boolean,
        @Query("l") limit: String
    ): Single<List<ContentResponse>>

    @GET("academics/{version}/activities/summaries/by_student_group_subject_sent_date_expires_soon")
    fun getContentsExpiresSoon(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("e") excluded: Boolean,
        @Query("l") limit: String
    ): Single<List<ContentResponse>>

    @GET("academics/{version}/activities/summaries/by_student_group_subject_sent_date_corrected")
    fun getContentsReviewed(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("e") excluded: Boolean,
        @Query("l") limit: String
    ): Single<List<ContentResponse>>

    @GET("academics/{version}/activities/summaries/by_student_group_subject_sent_date_pending")
    fun getContentsNotAnswered(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("e") excluded: Boolean,
        @Query("l") limit: String
    ): Single<List<ContentResponse>>

    /**
     * Emits raw rows keyed by teacher, group, subject and status, the shape that
     * ActivityAlertResponse.toAlertActivity merges into one AlertActivity.
     */
    @GET("activities/{version}/sent_activity_students/summaries/by_teacher_group_subject_status")
    fun getStudentActivities(
        @Path("version") version: String,
        @Query("q") query: String,
        @Query("l") limit: String,
        @Query("e") excluded: Boolean
    ): Single<List<ActivityAlertResponse>>
}
