/*
 * Converts a MaterialInfoBundle into the values a material template needs, turning the raw type
 * into the content type name the template uses. toMaterialTemplateConfig copies the bundle fields
 * and routes type through getContentType. getContentType leaves the type unchanged unless the
 * supertype and type match one of its rules.
 */
package net.lanmeza.android.presentation.myactivities.template

import net.lanmeza.android.presentation.myactivities.materials.opencontent.MaterialInfoBundle

class MaterialTemplateConfig(val origin: String,
                             val supertype: String,
                             val type: String,
                             val contentEditionId: String,
                             val startDate: String,
                             val sentMaterialId: String) {
    companion object {

        /**
         * sentMaterialId comes from the bundle's id and type comes from getContentType; every
         * other field is copied by name.
         */
        fun toMaterialTemplateConfig(material: MaterialInfoBundle) : MaterialTemplateConfig {
            return MaterialTemplateConfig(material.origin,
                    material.superType,
                    getContentType(material.type, material.superType, material.origin),
                    material.contentEditionId,
                    material.startDate,
                    material.id)
        }

        /**
         * All comparisons ignore case. Under the activity supertype, only "multipla" is renamed,
         * to "multipla-escolha". Under the material supertype, any listed media type becomes "oed"
         * unless origin is "autoria". For example, type "PDF" with superType "Material" and origin
         * "x" gives "oed", while origin "Autoria" keeps "PDF". Any other supertype returns type
         * unchanged, in its original case.
         */
        private fun getContentType(type: String, superType: String, origin: String) : String {
            var innerType = type
            if (superType.equals("activity", ignoreCase = true)) {
                if (type.equals("multipla", ignoreCase = true)) {
                    innerType = "multipla-escolha"
                }
            }
            else if (superType.equals("material", ignoreCase = true)) {
                if ((type.equals("flash", ignoreCase = true) ||
                                type.equals("material", ignoreCase = true) ||
                                type.equals("pdf", ignoreCase = true) ||
                                type.equals("video", ignoreCase = true) ||
                                type.equals("audio", ignoreCase = true) ||
                                type.equals("doc", ignoreCase = true) ||
                                type.equals("ppt", ignoreCase = true) ||
                                type.equals("html5", ignoreCase = true) ||
                                type.equals("oed", ignoreCase = true) ||
                                type.equals("infográfico", ignoreCase = true) ||
                                type.equals("animação", ignoreCase = true) ||
                                type.equals("link", ignoreCase = true) ||
                                type.equals("atv-verificadora", ignoreCase = true)) &&
                        !origin.equals("autoria", ignoreCase = true)) {
                    innerType = "oed"
                }
            }
            return innerType
        }
    }
}
