/*
 * Serializable summary of a titled material list in a group, with its content count.
 */
package net.lanmeza.android.domain.myactivities.model.materiallist

import java.io.Serializable

class MaterialList(
        val id: String,
        val contentsCount: Int,
        val groupId: String,
        val groupName: String,
        val tenantId: String,
        val title: String
) : Serializable
