/*
 * Translates task deep-link URIs into Intents for the task screens, and builds the URI strings
 * that lead back to them. process copies every query parameter into a map, uses the URI fragment
 * as the toolbar title and chooses a screen by the first path segment. The companion builders put
 * the same path constants, ids and title where process reads them. Missing or malformed id
 * segments are logged and replaced with defaults, so navigation still goes ahead.
 */
package net.lanmeza.android.presentation.task

import android.content.Context
import android.content.Intent
import android.net.Uri

import net.lanmeza.android.domain.menu.SessionMenu
import net.lanmeza.android.navigation.IUriProcessor
import net.lanmeza.android.presentation.task.material.MaterialActivity
import net.lanmeza.android.presentation.task.quickanswer.QuickAnswerActivity
import net.lanmeza.android.presentation.task.subtaskgroup.SubtaskGroupActivity
import net.lanmeza.android.presentation.task.taskgroup.TaskGroupActivity

import timber.log.Timber

class TaskUriProcessor : IUriProcessor {
    override val service: IUriProcessor.LanmezaService
        get() = IUriProcessor.LanmezaService.TASK

    override fun process(context: Context, uri: Uri): Intent {
        // Absent values become empty strings; this map is passed on only to the material and
        // task-group screens, not to the subtask-group or quick-answer ones.
        var request = hashMapOf<String, Any>()

        for (key in uri.queryParameterNames) {
            request[key] = uri.getQueryParameter(key) ?: ""
        }
        val toolbarName = uri.fragment ?: "Estudo orientado"
        // A URI with no path opens the material list, as does one with an unrecognised first
        // segment.
        if (uri.pathSegments.isEmpty()) {
            return MaterialActivity.buildIntent(context, toolbarName, request)
        }
        when (uri.pathSegments[0]) {
            GROUP_PATH -> {
                // For group/42 this yields "42"; if there is no second segment, the index error is
                // caught and logged and the id is an empty string.
                val id = try {
                    uri.pathSegments[1]

                } catch (e: Exception) {
                    Timber.e(e)
                    ""
                }
                return TaskGroupActivity.buildIntent(context, id, toolbarName, request)
            }
            SUBTASK_GROUP_PATH -> {
                // A missing or non-numeric segment, such as group/abc, falls back to id 0.
                val id = try {
                    uri.pathSegments[1].toInt()

                } catch (e: Exception) {
                    Timber.e(e)
                    0
                }
                // toBoolean is true only for "true" in any letter case, so a missing third segment
                // or any other text means false.
                val showPisco = try {
                    uri.pathSegments[2].toBoolean()

                } catch (e: Exception) {
                    Timber.e(e)
                    false
                }
                return SubtaskGroupActivity.buildIntent(context, id, toolbarName, showPisco)
            }
            QUICK_ANSWER_PATH -> {
                val id = try {
                    uri.pathSegments[1]
                } catch (e: Exception) {
                    Timber.e(e)
                    ""
                }
                return QuickAnswerActivity.buildIntent(context, id, toolbarName)
            }
            else -> return MaterialActivity.buildIntent(context, toolbarName, request)
        }
    }



    companion object {
        const val GROUP_PATH = "group"
        const val SUBTASK_GROUP_PATH = "subtaskgroup"
        const val QUICK_ANSWER_PATH = "quickAnswer"

        fun buildUriForTaskGroup(groupId: String, groupTitle: String, queryParams: HashMap<String, Any>): String {
            // Each value is written with its string form and is not encoded; groupId "7", title
            // "Math" and {a=1} give <tasks path>/group/7?a=1#Math.
            val query = queryParams.entries.joinToString("&") { "${it.key}=${it.value}" }
            return String.format("%s/%s/%s?%s#%s", SessionMenu.TASKS.path, GROUP_PATH, groupId, query, groupTitle)
        }

        fun buildUriForSubtaskGroup(taskId: Int, taskTitle: String,  showPisco: Boolean = false): String {
            // showPisco is written as true or false in the third segment, which process reads back
            // with toBoolean.
            return String.format("%s/%s/%s/%s#%s", SessionMenu.TASKS.path, SUBTASK_GROUP_PATH, taskId, showPisco, taskTitle)
        }

        fun buildUriForQuickAnswer(nodeId: String, taskTitle: String): String {
            return String.format("%s/%s/%s#%s", SessionMenu.TASKS.path, QUICK_ANSWER_PATH, nodeId, taskTitle)
        }

    }
}
