/*
 * Holds a material's display fields and access state. Whether it is suspended is computed from
 * accessStatus on each read.
 */
package net.lanmeza.android.domain.task.model

import java.util.Locale

class MaterialItem(var id: String="", var name: String="",
                   var thumbnail: String? = null,
                   var statusInWords: String="",
                   var accessStatus: String?=null,
                   var available: Boolean = false) {

    /**
     * True when accessStatus, uppercased, equals SUSPENDED, so "suspended" also matches; a null
     * status gives false.
     */
    val isSuspended: Boolean get() {
        return accessStatus?.uppercase(Locale.getDefault())?.contentEquals("SUSPENDED") ?: false
    }
}
