/*
 * Declares the Retrofit endpoints for task workflows, filters, quick answers and help options.
 * Each method returns an RxJava Single that emits one parsed response or an error, and no request
 * is sent until it is subscribed. Paths are relative and resolve against the Retrofit base URL.
 * Task and subtask ids are Int path segments, while quick-answer node ids are Strings. Answers go
 * out as multipart parts whose nullable types match the parts built by the AnswerApi companion
 * helpers.
 */
package net.lanmeza.android.data.task.remote.api

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.data.task.remote.response.AnswerResponse
import net.lanmeza.android.data.task.remote.response.FinishTaskResponse
import net.lanmeza.android.data.task.remote.response.HelpOptionsResponse
import net.lanmeza.android.data.task.remote.response.MaterialListResponse
import net.lanmeza.android.data.task.remote.response.TaskGroupListResponse
import net.lanmeza.android.data.task.remote.response.TaskGroupResponse
import net.lanmeza.android.data.task.remote.response.TaskResponse
import net.lanmeza.android.data.task.remote.response.filter.TaskGroupFilterResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ITaskApiClient {

    /**
     * Each map entry becomes one query parameter, with its value converted by toString.
     */
    @GET("task_workflows")
    fun fetchTaskGroupList(
            @QueryMap queryOptions: HashMap<String, Any>): Single<TaskGroupListResponse>

    /**
     * The trailing slash is part of the path, so the request goes to filters/ and not filters.
     */
    @GET("filters/")
    fun fetchTaskGroupFilters(
        @QueryMap queryOptions: HashMap<String, Any>): Single<TaskGroupFilterResponse>

    @GET("filters/node_groups")
    fun fetchMaterialList(
        @QueryMap queryOptions: HashMap<String, Any>): Single<MaterialListResponse>

    @GET("task_workflows/{task_id}")
    fun fetchTask(@Path("task_id") taskId: Int): Single<TaskResponse>

    @Multipart
    @POST("task_workflows/{task_id}/subtasks/{subtask_id}/answer")
    fun sendAnswerChoice(
            @Path("task_id") taskId: Int,
            @Path("subtask_id") subtaskId: Int,
            @Part("answer") answer: RequestBody?,
            @Part image: MultipartBody.Part?): Single<AnswerResponse>

    @POST("task_workflows/{task_id}/finish")
    fun sendFinishTask(@Path("task_id") taskId: Int): Single<FinishTaskResponse>

    /**
     * The group id is a String path segment, unlike the Int task ids; the captcha body is
     * required, as Retrofit refuses a null body.
     */
    @POST("task_workflows/finish_task_group/{task_group_id}")
    fun sendFinishTaskGroup(
            @Path("task_group_id") taskGroupId: String,
            @Body captcha: RequestBody): Single<FinishTaskResponse>

    @GET("quick_answers/{node_id}")
    fun fetchQuickAnswer(@Path("node_id") nodeId: String): Single<TaskGroupResponse>

    /**
     * The content type is fixed here as JSON, so callers supply only the body bytes.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("quick_answers/{node_id}/answer")
    fun sendQuickAnswer(
        @Path("node_id") nodeId: String,
        @Body taskGroup: RequestBody?): Single<TaskGroupResponse>

    /**
     * The reply is read by HelpOptionsResponse, which turns its links into FileItem values.
     */
    @GET("task_workflows/{task_id}/subtasks/{subtask_id}/help_options")
    fun fetchHelpOptions(
        @Path("task_id") taskId: Int,
        @Path("subtask_id") subtaskId: Int): Single<HelpOptionsResponse>
}
