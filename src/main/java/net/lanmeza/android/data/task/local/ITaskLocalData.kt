/*
 * Declares local storage for tasks and answers: read calls for materials, task groups, tasks and
 * help files, plus save, remove and read calls for quick answers keyed by node id and for answers
 * keyed by subtask id. Every result is an RxJava Single.
 */
package net.lanmeza.android.data.task.local

import io.reactivex.Single
import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.task.model.AnswerInfo
import net.lanmeza.android.domain.task.model.MaterialItem
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.TaskGroup

interface ITaskLocalData {

    fun getMaterialList(queryOptions: HashMap<String, Any>): Single<BaseListModel<MaterialItem>>

    fun getTaskGroupList(queryOptions: HashMap<String, Any>): Single<BaseListModel<TaskGroup>>

    fun getTask(taskId: Int): Single<Task>

    fun getQuickAnswer(nodeId: String): Single<TaskGroup>

    /**
     * Emits the list position of the stored group.
     */
    fun insertQuickAnswer(nodeId: String, tasks: ArrayList<Task>): Single<Int>

    /**
     * Emits the removed position, or -1.
     */
    fun removeQuickAnswer(nodeId: String): Single<Int>

    fun getQuickAnswerSaved(): Single<List<TaskGroup>>

    fun getHelpOptionsList(taskId: Int, subtaskId: Int): Single<BaseListModel<FileItem>>

    fun insertAnswer(
            taskId: Int,
            subtaskId: Int,
            answerText: String,
            type: String): Single<Int>

    /**
     * Emits the removed position, or -1.
     */
    fun removeAnswer(subtaskId: Int): Single<Int>

    fun getAnswer(subtaskId: Int): Single<AnswerInfo>

    fun getAnswerList(): Single<List<AnswerInfo>>

}
