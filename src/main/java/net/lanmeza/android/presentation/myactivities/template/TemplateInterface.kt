/*
 * Declares the calls a template page makes into the app; the three send methods may throw
 * IOException.
 */
package net.lanmeza.android.presentation.myactivities.template

import java.io.IOException

interface TemplateInterface {
    @Throws(IOException::class)
    fun sendContentStatus(status: String)
    @Throws(IOException::class)
    fun sendRemainingTime(status: String)

    @Throws(IOException::class)
    fun sendHeight(heightJson: String)

    fun getClassInfo(): String
    fun showAnswers(answerJson: String)
}
