/*
 * Serializable holder pairing an anchor id with text, an image string and a numeric type.
 */
package net.lanmeza.android.domain.doubt.model

import java.io.Serializable

class DoubtInfo(
    var anchorId: Int = 0,
    var text: String = "",
    var image: String = "",
    var type: Int = 0,
) : Serializable
