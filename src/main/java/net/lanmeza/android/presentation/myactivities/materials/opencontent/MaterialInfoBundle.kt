/*
 * Carries one material's fields between Android components as a Parcelable. It also builds such
 * copies from domain MaterialInfo objects and formats the stored start date for display. The
 * secondary constructor reads the fields in exactly the order writeToParcel writes them. CREATOR
 * uses that constructor so the framework can rebuild instances.
 */
package net.lanmeza.android.presentation.myactivities.materials.opencontent

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import net.lanmeza.android.domain.myactivities.model.material.MaterialInfo

class MaterialInfoBundle(
        var id: String = "",
        var title: String = "",
        var startDate: String = "",
        val contentEditionId: String = "",
        val isAuthorship: Boolean = false,
        val tenantId: String = "",
        val superType: String = "",
        val type: String = "",
        val origin: String = ""
) : Parcelable {

        /**
         * Reads must follow the write order exactly; swapping two fields would silently put one
         * string into another. A null string comes back as an empty one.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readByte() != 0.toByte(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
        )

        /**
         * Must stay in the same field order as the Parcel constructor above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(title)
                parcel.writeString(startDate)
                parcel.writeString(contentEditionId)
                parcel.writeByte(if (isAuthorship) 1 else 0)
                parcel.writeString(tenantId)
                parcel.writeString(superType)
                parcel.writeString(type)
                parcel.writeString(origin)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MaterialInfoBundle> = object : Parcelable.Creator<MaterialInfoBundle> {
                        override fun createFromParcel(parcel: Parcel): MaterialInfoBundle {
                                return MaterialInfoBundle(parcel)
                        }

                        override fun newArray(size: Int): Array<MaterialInfoBundle?> {
                                return arrayOfNulls<MaterialInfoBundle?>(size)
                        }
                }

                /**
                 * Copies every MaterialInfo field into a new bundle and keeps the input order; an
                 * empty input gives an empty list.
                 */
                fun toMaterialInfoListBundle(list: List<MaterialInfo>): MutableList<MaterialInfoBundle> {
                        val listBundle: MutableList<MaterialInfoBundle> = mutableListOf()
                        // map is used only for its side effect of adding to listBundle; its result
                        // is discarded.
                        list.map {info ->
                                listBundle.add(MaterialInfoBundle(info.id, info.title,  info.startDate, info.contentEditionId, info.isAuthorship(), info.tenantId, info.superType, info.type, info.origin))
                        }
                        return listBundle
                }

        }

        val startDateFormatted: String get() {
                return getDateFormatted(startDate)
        }

        /**
         * Reads an ISO-style timestamp that ends in a literal Z as UTC and prints it as
         * "dd/MM/yyyy - HH:mm" in the device's default time zone. Null or empty input gives "".
         * Text in any other format makes parse throw.
         */
        private fun getDateFormatted(date: String?): String {
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                val formatterDate = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault())
                return if (date != null && date.isNotEmpty()) {
                        formatter.timeZone = TimeZone.getTimeZone("UTC")
                        formatterDate.format(formatter.parse(date))
                } else ""
        }

}
