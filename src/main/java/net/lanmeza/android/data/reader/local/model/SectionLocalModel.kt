/*
 * Holds Moshi-parsed section records and converts them to domain MobySection objects, turning a
 * null label, title or anchor into an empty string.
 */
package net.lanmeza.android.data.reader.local.model

import com.squareup.moshi.Json

import net.lanmeza.android.domain.reader.model.MobySection

class SectionLocalModel (
        val id: String,
        val label: String?,
        val title: String?,
        @Json(name ="achorId") val anchorId: String?
    ) {
   companion object{
       fun toMobySection(section: SectionLocalModel): MobySection = MobySection(
           section.id,
           section.label ?: "",
           section.title ?: "",
           section.anchorId ?: ""
       )

       /**
        * Maps in input order, one section each; an empty list gives an empty list.
        */
       fun toMobySections(sections: List<SectionLocalModel>): List<MobySection> {

            return sections.map {section -> toMobySection(section) }
       }
   }
           }
