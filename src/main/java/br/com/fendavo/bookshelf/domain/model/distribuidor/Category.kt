/*
 * Category is a Realm-persisted, Parcelable content category with display colors, an icon and an
 * ordering value. Colors are stored as hex strings and parsed to Android color ints on demand.
 * Parceling writes six fields in a fixed order that the parcel constructor reads back in the same
 * order. externalId, drawBackground and order are not parceled and come back at their defaults.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class Category() : RealmObject(), Parcelable {

    @PrimaryKey
    @Expose
    var id: String = ""

    @Expose
    var externalId: String = ""

    @Expose
    var name: String = ""

    @Expose
    var color: String = "#00b083"

    @Expose
    var darkColor: String = "#038b68"

    @Expose
    var icon: String = ""

    @Expose
    var drawBackground: Boolean = true

    @Expose
    var order: Int = 0

    @Expose
    var url: String = ""
        get() = field + icon + ".png"

    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        color = parcel.readString() ?: ""
        darkColor = parcel.readString() ?: ""
        icon = parcel.readString() ?: ""
        // writeToParcel writes the full getter value, so the suffix is stripped here to restore
        // the base. This needs icon to be read first.
        url = (parcel.readString() ?: "").removeSuffix(icon + ".png")
    }

    /**
     * Marked as ignore since realm don't need to persist this field
     * */
    @Ignore
    var hasContentsInPage = false

    @Ignore
    var contents: MutableSet<Content> = mutableSetOf()

    /**
     * Color.parseColor throws IllegalArgumentException for any string it cannot parse, such as a
     * malformed hex value.
     */
    val intColor: Int
        get() = Color.parseColor(color)

    val intDarkColor: Int
        get() = Color.parseColor(darkColor)

    /**
     * The check is case-sensitive, unlike the case-insensitive "OED" check on ContentUI category
     * names in Book.
     */
    fun isOed(): Boolean {
        return name.contains("OED")
    }

    /**
     * Write order must match the read order in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(color)
        parcel.writeString(darkColor)
        parcel.writeString(icon)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
