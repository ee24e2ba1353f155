/*
 * Declares a searchable material-list lookup for a group, paged by offset, plus the groups tied to
 * a person id.
 */
package net.lanmeza.android.domain.myactivities

import io.reactivex.Single
import net.lanmeza.android.domain.myactivities.model.Group
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialListInfo

interface IMyActivitiesMaterialListRepository {

    fun getMaterialList(groupId : String, offset : Int, textToBeSearched : String) : Single<MaterialListInfo>
    fun getGroupInfo(personId : String) : Single<List<Group>>

}
