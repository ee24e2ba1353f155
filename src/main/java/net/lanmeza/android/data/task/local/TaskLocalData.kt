/*
 * Keeps task answers on the device in SharedPreferences, as JSON lists under two keys: quick
 * answers grouped by node, and single answers by subtask. The other interface reads return empty
 * placeholder objects. Each list is mirrored in a field. The get…List methods reload it, the
 * insert methods reload, then update or append, then rewrite the whole list, and removal edits the
 * field as it stands. Results are wrapped with Single.just, so the work runs when the method is
 * called, not on subscription.
 */
package net.lanmeza.android.data.task.local

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Single
import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.task.model.AnswerInfo
import net.lanmeza.android.domain.task.model.MaterialItem
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.TaskGroup

class TaskLocalData(private val settings: SharedPreferences) : ITaskLocalData {
    /**
     * Filled by getQuickAnswerSaved, which insertQuickAnswer also calls first; removing before that
     * call works on an empty list and then overwrites the stored JSON with it.
     */
    private var nodeAnswerList: ArrayList<TaskGroup> = ArrayList()

    companion object {
        const val QUICK_ANSWER_SHARED = "sharedPreferencesQuickAnswer"
        const val ANSWER_SHARED = "sharedPreferencesAnswer"
    }

    /**
     * Reflection-based Moshi adapter, built once per instance; the MutableList<TaskGroup> type is
     * read and written as a JSON array.
     */
    val adapter: JsonAdapter<List<TaskGroup>> =

            Moshi.Builder().add(KotlinJsonAdapterFactory())
                    .build().adapter(
                            Types.newParameterizedType(
                                    MutableList::class.java, TaskGroup::class.java))

    /**
     * Filled by getAnswerList, which insertAnswer and getAnswer also call first; same overwrite rule
     * for removal as the quick answer list.
     */
    private var answerInfoList: ArrayList<AnswerInfo> = ArrayList()

    val answerAdapter: JsonAdapter<List<AnswerInfo>> =

            Moshi.Builder().add(KotlinJsonAdapterFactory())
                    .build().adapter(
                            Types.newParameterizedType(
                                    MutableList::class.java, AnswerInfo::class.java))


    /**
     * Ignores queryOptions and returns an empty model, as do the other non-answer reads in this
     * class.
     */
    override fun getMaterialList(queryOptions: HashMap<String, Any>): Single<BaseListModel<MaterialItem>> {
        return Single.just(BaseListModel())
    }

    override fun getTaskGroupList(queryOptions: HashMap<String, Any>): Single<BaseListModel<TaskGroup>> {
        return Single.just(BaseListModel())
    }

    override fun getTask(taskId: Int): Single<Task> {
        return Single.just(Task())
    }

    override fun getQuickAnswer(nodeId: String): Single<TaskGroup> {
        return Single.just(TaskGroup())
    }

    override fun insertQuickAnswer(nodeId: String, tasks: ArrayList<Task>): Single<Int> {
        // Called only to reload nodeAnswerList from storage; the emitted value is ignored.
        getQuickAnswerSaved()

        // Groups match on nodeId alone. With stored [A, B], saving for B replaces B's tasks and
        // emits 1, while saving for a new node C appends it and emits 2.
        val answerNode = nodeAnswerList.firstOrNull { nodeId == it.nodeId }
        var position: Int

        if (answerNode != null) {
            position = nodeAnswerList.indexOf(answerNode)
            nodeAnswerList[position].tasks = tasks
        } else {
            val nodeAnswer = TaskGroup(nodeId = nodeId, tasks = tasks)
            nodeAnswerList.add(nodeAnswer)
            position = nodeAnswerList.indexOf(nodeAnswer)
        }

        // Writes the full list each time; apply() updates the in-memory preferences at once and
        // saves to disk in the background.
        setQuickAnswerSaved(nodeAnswerList)

        return Single.just(position)
    }

    override fun removeQuickAnswer(nodeId: String): Single<Int> {
        // -1 when no group has this node id; nothing is then written.
        val position = nodeAnswerList.indexOfFirst { nodeId == it.nodeId }
        if (position != -1) {
            nodeAnswerList.removeAt(position)
            setQuickAnswerSaved(nodeAnswerList)
        }
        return Single.just(position)
    }

    override fun getQuickAnswerSaved(): Single<List<TaskGroup>> {
        // null means the key has never been written.
        val taskListJson: String? = settings.getString(QUICK_ANSWER_SHARED, null)
        if (taskListJson != null) {
            val objects = adapter.fromJson(taskListJson)
            // A fresh ArrayList keeps the field mutable; JSON "null" decodes to null and becomes
            // an empty list.
            nodeAnswerList = ArrayList(objects ?: ArrayList())
            return Single.just(nodeAnswerList)
        }
        // With nothing stored, nodeAnswerList keeps whatever it already held.
        return Single.just(ArrayList())
    }

    private fun setQuickAnswerSaved(listTaskGroup: List<TaskGroup>?) {
        val editor = settings.edit()
        editor.putString(QUICK_ANSWER_SHARED, adapter.toJson(listTaskGroup))
        editor.apply()
    }

    override fun getHelpOptionsList(taskId: Int, subtaskId: Int): Single<BaseListModel<FileItem>> {
        return Single.just(BaseListModel())
    }

    override fun insertAnswer(
            taskId: Int,
            subtaskId: Int,
            answerText: String,
            type: String
    ): Single<Int> {
        getAnswerList()

        // Answers match on subtask id alone. An existing entry only gets its answerText replaced,
        // and its taskId and type stay as first saved.
        val answerInfo: AnswerInfo? = answerInfoList.firstOrNull { subtaskId == it.subTaskId }
        var position: Int

        if (answerInfo != null) {
            position = answerInfoList.indexOf(answerInfo)
            answerInfoList[position].answerText = answerText
        } else {
            val answer = AnswerInfo(
                    taskId = taskId,
                    subTaskId = subtaskId,
                    answerText = answerText,
                    type = type)
            answerInfoList.add(answer)
            position = answerInfoList.indexOf(answer)
        }

        setAnswer(answerInfoList)

        return Single.just(position)
    }

    private fun setAnswer(listAnswerInfo: List<AnswerInfo>?) {
        val editor = settings.edit()
        editor.putString(ANSWER_SHARED, answerAdapter.toJson(listAnswerInfo))
        editor.apply()
    }

    override fun removeAnswer(subtaskId: Int): Single<Int> {
        // Same result rule as removeQuickAnswer: -1 and no write when absent.
        val position = answerInfoList.indexOfFirst { subtaskId == it.subTaskId }
        if (position != -1) {
            answerInfoList.removeAt(position)
            setAnswer(answerInfoList)
        }
        return Single.just(position)
    }

    override fun getAnswer(subtaskId: Int): Single<AnswerInfo> {
        var answerInfo = AnswerInfo()

        getAnswerList()

        // Scans the whole list, so if several entries share the subtask id the last one wins. No
        // match, or an empty list, gives a default AnswerInfo().
        if (answerInfoList.isNotEmpty()) {
            val limit = answerInfoList.size - 1
            for (i in 0..limit) {
                if (answerInfoList[i].subTaskId == subtaskId)
                    answerInfo = answerInfoList[i]
            }
            return Single.just(answerInfo)
        }
        return Single.just(AnswerInfo())
    }

    override fun getAnswerList(): Single<List<AnswerInfo>> {
        // Same loading rules as getQuickAnswerSaved, under the answer key.
        val answerList: String? = settings.getString(ANSWER_SHARED, null)

        if (answerList != null) {
            val objects = answerAdapter.fromJson(answerList)
            answerInfoList = ArrayList(objects ?: ArrayList())
            return Single.just(answerInfoList)
        }
        return Single.just(ArrayList())
    }
}
