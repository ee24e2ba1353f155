/*
 * Passes one item's id, name, pages, download flag and preview link between Android components as
 * a Parcelable. writeToParcel writes these five fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order. Any change to one side
 * must match the other. Type, filePath, isSelected and isMobileCompatible are not written, so a
 * rebuilt copy has them at their defaults.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import android.os.Parcel
import android.os.Parcelable

class OedInfo : Parcelable {
    var isMobileCompatible: Boolean = false

    var isSelected: Boolean = false

    var id: String = ""

    var name: String = ""

    var type: String = ""

    var filePath: String = ""

    var pages: String? = null

    var isAllowOedDownload: Boolean = false

    var linkPreview: String? = null

    fun hasPages(): Boolean {
        // Null pages and empty pages both give false.
        return pages != null && (pages)!!.isNotEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.pages)
        // The flag is written as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte((if (this.isAllowOedDownload) 1 else 0).toByte())
        dest.writeString(this.linkPreview)
    }

    constructor() {
        id = ""
        name = ""
        type = ""
        filePath = ""
    }

    protected constructor(`in`: Parcel) {
        id = ""
        name = ""
        type = ""
        filePath = ""
        // A null string from the Parcel becomes empty text, because id and name are non-null.
        this.id = `in`.readString() ?: ""
        this.name = `in`.readString() ?: ""
        this.pages = `in`.readString()
        this.isAllowOedDownload = `in`.readByte().toInt() != 0
        this.linkPreview = `in`.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OedInfo?> = object : Parcelable.Creator<OedInfo?> {
            override fun createFromParcel(source: Parcel): OedInfo? {
                return OedInfo(source)
            }

            override fun newArray(size: Int): Array<OedInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
