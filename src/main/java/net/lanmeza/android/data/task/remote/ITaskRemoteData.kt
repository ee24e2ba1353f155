/*
 * Declares the remote operations for tasks and task groups, each returning an RxJava Single that
 * emits one domain result or an error, so callers subscribe once per request.
 */
package net.lanmeza.android.data.task.remote

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.task.model.Answer
import net.lanmeza.android.domain.task.model.MaterialItem
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.TaskGroup

interface ITaskRemoteData {
    fun fetchMaterialList(queryOptions: HashMap<String, Any>): Single<BaseListModel<MaterialItem>>

    /**
     * Group lists and their filters take the same kind of query map, so one set of options can be
     * used for both calls.
     */
    fun fetchTaskGroupList(queryOptions: HashMap<String, Any>): Single<BaseListModel<TaskGroup>>
    fun fetchTaskGroupFilters(queryOptions: HashMap<String, Any>): Single<List<Filter>>

    fun fetchTask(taskId: Int): Single<Task>

    /**
     * Quick answers are addressed by a string node id, not by a task id; sending one returns the
     * group the server sends back.
     */
    fun fetchQuickAnswer(nodeId: String): Single<TaskGroup>
    fun sendQuickAnswer(nodeId: String, taskGroup: TaskGroup): Single<TaskGroup>

    fun fetchHelpOptionsList(taskId: Int, subtaskId: Int): Single<BaseListModel<FileItem>>

    fun sendFinishTask(taskId: Int): Single<String>
    /**
     * Finishing a whole group needs a captcha string alongside the group id, while finishing a
     * single task needs only its id.
     */
    fun sendFinishTaskGroup(taskGroupId: String, captcha: String): Single<String>

    fun sendAnswerChoice(
            taskId: Int,
            subtaskId: Int,
            answer: String,
            image: String): Single<Answer>
}
