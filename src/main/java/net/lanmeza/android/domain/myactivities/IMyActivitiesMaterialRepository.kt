/*
 * Declares the material lookup for a student within a list, with a flag to include excluded
 * materials.
 */
package net.lanmeza.android.domain.myactivities

import io.reactivex.Single
import net.lanmeza.android.domain.myactivities.model.material.MaterialInfo

interface IMyActivitiesMaterialRepository {

    fun getMaterial(studentId : String, listId : String, bringExcludedMaterials : Boolean) : Single<List<MaterialInfo>>

}
