/*
 * Serves task data by combining a local store with a remote service. Read methods query the local
 * source first and fall back to the remote one only when the local result is missing its content.
 * Send methods go straight to the remote source. Insert, remove and saved-data methods touch only
 * the local source. Every remote-backed chain passes its error, together with parseRemoteError's
 * result and the error message, through toSingleError before handing it to callers.
 */
package net.lanmeza.android.data.task

import io.reactivex.Single
import net.lanmeza.android.data.remote.parseRemoteError
import net.lanmeza.android.data.task.local.ITaskLocalData
import net.lanmeza.android.data.task.remote.ITaskRemoteData
import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.base.toSingleError
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.task.ITaskRepository
import net.lanmeza.android.domain.task.model.Answer
import net.lanmeza.android.domain.task.model.AnswerInfo
import net.lanmeza.android.domain.task.model.MaterialItem
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.TaskGroup

class TaskRepository(private val remoteData: ITaskRemoteData,
                     private val localData: ITaskLocalData) : ITaskRepository {

    /**
     * Single.concat subscribes to the remote Single only after the local one succeeds, and filter
     * drops any result whose items are null. For example, a local result with null items leads to
     * a remote fetch, while a local result with items stops the chain before the remote call. If
     * both results lack items, firstOrError fails with NoSuchElementException, which is mapped
     * like any other error. A local error ends the chain without trying the remote source.
     */
    override fun getMaterialList(queryOptions: HashMap<String, Any>): Single<BaseListModel<MaterialItem>> =
            Single.concat(localData.getMaterialList(queryOptions),
                    remoteData.fetchMaterialList(queryOptions))
                    .filter { it.items != null }
                    .firstOrError()
                    .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }

    /**
     * Uses the same local-then-remote fallback as getMaterialList, applied to task groups.
     */
    override fun getTaskGroupList(queryOptions: HashMap<String, Any>): Single<BaseListModel<TaskGroup>> =
            Single.concat(localData.getTaskGroupList(queryOptions),
                    remoteData.fetchTaskGroupList(queryOptions))
                    .filter { it.items != null }
                    .firstOrError()
                    .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }

    /**
     * Has no local source, so every call reaches the remote service.
     */
    override fun getTaskGroupFilter(queryOptions: HashMap<String, Any>): Single<List<Filter>> =
            remoteData.fetchTaskGroupFilters(queryOptions)
                    .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }

    /**
     * An id of 0 counts as "not found". For example, a local Task with id 0 triggers fetchTask,
     * and a remote Task with id 0 as well makes the Single fail.
     */
    override fun getTask(taskId: Int): Single<Task> =
            Single.concat(localData.getTask(taskId),
                    remoteData.fetchTask(taskId))
                    .filter { it.id != 0 }
                    .firstOrError()
                    .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }

    /**
     * A cached TaskGroup with an empty tasks list counts as absent, so the remote source is
     * queried.
     */
    override fun getQuickAnswer(nodeId: String): Single<TaskGroup> =
            Single.concat(localData.getQuickAnswer(nodeId),
                    remoteData.fetchQuickAnswer(nodeId))
                    .filter { it.tasks.isNotEmpty() }
                    .firstOrError()
                    .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }

    /**
     * The returned group is not stored locally here; callers use insertQuickAnswer for that.
     */
    override fun sendQuickAnswer(nodeId: String, taskGroup: TaskGroup): Single<TaskGroup> =
            remoteData.sendQuickAnswer(nodeId, taskGroup)
                    .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }


    /**
     * Errors from the local store reach callers unchanged, without toSingleError mapping.
     */
    override fun insertQuickAnswer(nodeId: String, tasks: ArrayList<Task>): Single<Int> =
            localData.insertQuickAnswer(nodeId, tasks)

    override fun removeQuickAnswer(nodeId: String): Single<Int> =
            localData.removeQuickAnswer(nodeId)

    override fun getQuickAnswerSaved(): Single<List<TaskGroup>> =
            localData.getQuickAnswerSaved()

    /**
     * The cache lookup is keyed by both ids, and a null items list falls back to the remote
     * source.
     */
    override fun getHelpOptions(taskId: Int, subtaskId: Int): Single<BaseListModel<FileItem>> =
            Single.concat(localData.getHelpOptionsList(taskId, subtaskId),
                    remoteData.fetchHelpOptionsList(taskId, subtaskId))
                    .filter { it.items != null }
                    .firstOrError()
                    .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }

    /**
     * Runs on the remote side only.
     */
    override fun sendFinishTask(taskId: Int): Single<String> =
            remoteData.sendFinishTask(taskId)
                    .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }

    /**
     * Writes locally only.
     */
    override fun insertAnswer(taskId: Int, subtaskId: Int, answerText: String, type: String): Single<Int> =
            localData.insertAnswer(taskId, subtaskId, answerText, type)

    override fun removeAnswer(subtaskId: Int): Single<Int> =
            localData.removeAnswer(subtaskId)

    override fun getAnswer(subtaskId: Int): Single<AnswerInfo> =
            localData.getAnswer(subtaskId)

    /**
     * The captcha is passed through to the remote call unchanged.
     */
    override fun sendFinishTaskGroup(taskGroupId: String, captcha: String): Single<String> =
            remoteData.sendFinishTaskGroup(taskGroupId, captcha)
                    .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }

    override fun sendAnswerChoice(taskId: Int, subtaskId: Int, answer: String, image: String): Single<Answer> =
            remoteData.sendAnswerChoice(taskId, subtaskId, answer, image)
                    .onErrorResumeNext { toSingleError(it, parseRemoteError(it), it.message) }

    /**
     * Reads from the local store only, with no remote fallback.
     */
    override fun getAnswerList(): Single<List<AnswerInfo>> = localData.getAnswerList()
}
