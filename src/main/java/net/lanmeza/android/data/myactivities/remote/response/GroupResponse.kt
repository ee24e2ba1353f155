/*
 * Converts group entries from a remote response into domain Group objects, copying id and name,
 * one at a time or as a list.
 */
package net.lanmeza.android.data.myactivities.remote.response

import net.lanmeza.android.domain.myactivities.model.Group

class GroupResponse (
    val id: String,
    val name: String
) {
    companion object {
        /**
         * Keeps input order and length; an empty list gives an empty list.
         */
        fun toGroupList(responseList: List<GroupResponse>): List<Group> {
            val list = mutableListOf<Group>()
            for(response in responseList) {
                list.add(response.toGroup())
            }
            return list
        }
    }

    fun toGroup(): Group {
        return Group(
            id,
            name
        )
    }
}
