/*
 * Callback that receives the URL of a file tapped in a history row.
 */
package net.lanmeza.android.presentation.myactivities.contents.history.adapter.tries

interface FileClickListener {
    fun onFileClick(url: String)
}
