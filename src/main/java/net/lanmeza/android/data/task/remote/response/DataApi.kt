/*
 * Code and optional message carried inside finish replies.
 */
package net.lanmeza.android.data.task.remote.response

class DataApi (
        val code: Int = 0,
        val msg: String? = null
)
