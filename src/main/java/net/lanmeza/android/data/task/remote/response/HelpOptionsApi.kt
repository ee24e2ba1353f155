/*
 * Help links payload, which defaults to an empty list.
 */
package net.lanmeza.android.data.task.remote.response

import net.lanmeza.android.data.remote.response.FileItemApi

data class HelpOptionsApi(
    var links: List<FileItemApi> = emptyList()
)
