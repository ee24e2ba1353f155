/*
 * Declares the task operations the domain layer depends on, each returning an RxJava Single. It
 * covers listing and filtering task groups and materials by query-option maps, getting, storing
 * and removing quick answers by node id, and stored answers by subtask id. It also covers sending
 * answers, finish requests and help lookups.
 */
package net.lanmeza.android.domain.task

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.task.model.Answer
import net.lanmeza.android.domain.task.model.AnswerInfo
import net.lanmeza.android.domain.task.model.MaterialItem
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.TaskGroup

interface ITaskRepository {
    /**
     * The query options are passed through as a key-value map, and the result is a list model of
     * task groups.
     */
    fun getTaskGroupList(queryOptions: HashMap<String, Any>): Single<BaseListModel<TaskGroup>>

    fun getTaskGroupFilter(queryOptions: HashMap<String, Any>): Single<List<Filter>>

    fun getQuickAnswer(nodeId: String): Single<TaskGroup>

    fun removeQuickAnswer(nodeId: String): Single<Int>

    fun sendQuickAnswer(nodeId: String, taskGroup: TaskGroup): Single<TaskGroup>

    fun getQuickAnswerSaved(): Single<List<TaskGroup>>

    /**
     * Stores the given tasks as the quick answer for a node id.
     */
    fun insertQuickAnswer(nodeId: String, tasks: ArrayList<Task>): Single<Int>

    fun sendFinishTaskGroup(taskGroupId: String, captcha: String): Single<String>

    fun sendFinishTask(taskId: Int): Single<String>

    fun sendAnswerChoice(taskId: Int, subtaskId: Int, answer: String, image: String): Single<Answer>

    fun getHelpOptions(taskId: Int, subtaskId: Int): Single<BaseListModel<FileItem>>

    fun getAnswer(subtaskId: Int): Single<AnswerInfo>

    fun getAnswerList(): Single<List<AnswerInfo>>

    /**
     * Stores an answer text and its type against a task and subtask, which getAnswer reads back by
     * subtask id.
     */
    fun insertAnswer(taskId:Int,subtaskId:Int,answerText:String, type: String): Single<Int>

    fun removeAnswer(subtaskId: Int): Single<Int>

    fun getTask(taskId: Int): Single<Task>

    fun getMaterialList(queryOptions: HashMap<String, Any>): Single<BaseListModel<MaterialItem>>
}
