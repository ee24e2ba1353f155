/*
 * Implements ITaskRemoteData by forwarding each call to ITaskApiClient and converting the response
 * into domain models inside the Single's map step. Calls that carry domain values first turn them
 * into request objects through TaskGroupApi or AnswerApi helpers. The class holds no state beyond
 * the client, so calls do not depend on each other or on their order.
 */
package net.lanmeza.android.data.task.remote

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.data.task.remote.api.ITaskApiClient
import net.lanmeza.android.data.task.remote.response.AnswerApi
import net.lanmeza.android.data.task.remote.response.TaskGroupApi
import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.task.model.Answer
import net.lanmeza.android.domain.task.model.MaterialItem
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.TaskGroup

class TaskRemoteData(private val apiClient: ITaskApiClient) : ITaskRemoteData {


    /**
     * The list endpoints hand the whole response to its own toListModel, so the response type
     * decides how the BaseListModel is built.
     */
    override fun fetchMaterialList(queryOptions: HashMap<String, Any>): Single<BaseListModel<MaterialItem>> {
        return apiClient.fetchMaterialList(queryOptions).map { it.toListModel() }
    }

    override fun fetchTaskGroupList(queryOptions: HashMap<String, Any>): Single<BaseListModel<TaskGroup>> {
        return apiClient.fetchTaskGroupList(queryOptions).map { it.toListModel() }
    }

    /**
     * Each entry in the response's filters list becomes one Filter, in the same order; an empty
     * filters list gives an empty result.
     */
    override fun fetchTaskGroupFilters(queryOptions: HashMap<String, Any>): Single<List<Filter>> {
        return apiClient.fetchTaskGroupFilters(queryOptions)
                .map { res ->
                    res.filters.map { item ->
                        item.toFilter()
                    }
                }
    }

    /**
     * Takes the response's nullable data field and converts it with toTask.
     */
    override fun fetchTask(taskId: Int): Single<Task> {
        return apiClient.fetchTask(taskId).map { it.data?.toTask() }
    }

    override fun fetchQuickAnswer(nodeId: String): Single<TaskGroup> {
        return apiClient.fetchQuickAnswer(nodeId).map { it.data?.toTaskGroup() }
    }

    /**
     * The domain TaskGroup is turned into a request body before sending, and the data in the reply
     * is converted back into a TaskGroup.
     */
    override fun sendQuickAnswer(nodeId: String, taskGroup: TaskGroup): Single<TaskGroup> {
        return apiClient.sendQuickAnswer(nodeId, TaskGroupApi.requestFromTaskGroup(taskGroup))
                .map { it.data?.toTaskGroup() }
    }

    override fun fetchHelpOptionsList(taskId: Int, subtaskId: Int): Single<BaseListModel<FileItem>> {
        return apiClient.fetchHelpOptions(taskId, subtaskId).map { it.toListModel() }
    }

    /**
     * Emits the msg text from the response's data, not a domain object.
     */
    override fun sendFinishTask(taskId: Int): Single<String> {
        return apiClient.sendFinishTask(taskId).map { it.data?.msg }
    }

    /**
     * Only the captcha goes into the request body; the group id is passed as a separate argument.
     */
    override fun sendFinishTaskGroup(taskGroupId: String, captcha: String): Single<String> {
        return apiClient.sendFinishTaskGroup(taskGroupId, TaskGroupApi.requestCaptchaFromTaskGroup(captcha)).map { it.data?.msg }
    }

    override fun sendAnswerChoice(
            taskId: Int,
            subtaskId: Int,
            answer: String,
            image: String): Single<Answer> {
        // The answer text and the image string are each wrapped by their own AnswerApi helper and
        // sent next to the task and subtask ids.
        return apiClient.sendAnswerChoice(
                taskId,
                subtaskId,
                AnswerApi.requestFromAnswer(answer),
                AnswerApi.requestImageFromAnswer(image))
                .map { it.data?.toAnswer() }
    }
}
