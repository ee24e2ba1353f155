/*
 * Holds a category's display data for screens and passes it between Android components through
 * Parcel. The companion builds it from Category models field by field. The parcel constructor
 * reads back what writeToParcel writes, in the same order.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

class CategoryUI() : Parcelable {

    var id: String = ""
    /**
     * externalId, url and contentsUI are never written to the parcel, so a copy rebuilt from a
     * parcel holds their defaults.
     */
    var externalId: String = ""
    var name: String = ""
    var color: String = "#00b083"
    var darkColor: String = "#038b68"
    var icon: String = ""
    var drawBackground: Boolean = true
    var contentsUI: MutableSet<ContentUI> = mutableSetOf()
    var url: String = ""
    var hasContentsInPage: Boolean = false
    var order: Int = 0

    /**
     * Reads must follow writeToParcel's order exactly: id, name, color, darkColor, icon, two flag
     * bytes, then order. A null string becomes empty.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        color = parcel.readString() ?: ""
        darkColor = parcel.readString() ?: ""
        icon = parcel.readString() ?: ""
        hasContentsInPage = parcel.readByte() != 0.toByte()
        drawBackground = parcel.readByte() != 0.toByte()
        order = parcel.readInt()
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as an
     * empty color.
     */
    val intColor get() = Color.parseColor(this.color)

    val intDarkColor get() = Color.parseColor(this.darkColor)

    /**
     * Case-sensitive substring test: "OED Extra" gives true, "oed" gives false.
     */
    fun isOed() : Boolean {
        return name.contains("OED")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(color)
        parcel.writeString(darkColor)
        parcel.writeString(icon)
        // Each flag is one byte, 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte(if (hasContentsInPage) 1 else 0)
        parcel.writeByte(if (drawBackground) 1 else 0)
        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryUI> {
        override fun createFromParcel(parcel: Parcel): CategoryUI {
            return CategoryUI(parcel)
        }

        override fun newArray(size: Int): Array<CategoryUI?> {
            return arrayOfNulls(size)
        }

        /**
         * Copies every scalar field from Category; contentsUI stays empty.
         */
        fun mapToCategoryUI(category: Category): CategoryUI {
            val categoryUI = CategoryUI()
            categoryUI.id = category.id
            categoryUI.externalId = category.externalId
            categoryUI.name = category.name
            categoryUI.color = category.color
            categoryUI.darkColor = category.darkColor
            categoryUI.icon = category.icon
            categoryUI.hasContentsInPage = category.hasContentsInPage
            categoryUI.drawBackground = category.drawBackground
            categoryUI.order = category.order
            categoryUI.url = category.url
            return categoryUI
        }

        /**
         * Keeps input order; an empty list maps to an empty list.
         */
        fun mapToCategoryUIList(categoryList: List<Category>) : List<CategoryUI> {
            val categoryUIList = mutableListOf<CategoryUI>()
            categoryList.forEach {
                categoryUIList.add(mapToCategoryUI(it))
            }
            return categoryUIList
        }

    }
}
