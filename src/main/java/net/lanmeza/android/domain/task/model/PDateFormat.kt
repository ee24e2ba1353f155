/*
 * Serializable date held as text, a numeric timestamp and a wording.
 */
package net.lanmeza.android.domain.task.model

import java.io.Serializable

data class PDateFormat(var date:String="",var timestamp:Long=0,var inWords:String=""): Serializable
