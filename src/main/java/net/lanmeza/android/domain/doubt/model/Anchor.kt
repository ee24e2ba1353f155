/*
 * Holds an anchor's fields; all defaults allow no-argument construction, and Serializable permits
 * Java serialization.
 */
package net.lanmeza.android.domain.doubt.model

import java.io.Serializable

data class Anchor(
        var id: Int = 0,
        var title: String = "",
        var label: String = "",
        var type: String = "",
        var url: String = "",
        var breadcrumb: String = "",
        var sendDoubtEnabled: Boolean = false
) : Serializable
