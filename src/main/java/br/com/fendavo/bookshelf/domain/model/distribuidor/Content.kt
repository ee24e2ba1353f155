/*
 * Models one content item that is stored in Realm, described to Gson through @Expose annotations
 * and passed between Android components as a Parcelable. Fields with plain @Expose take part in
 * JSON both ways, those marked @Expose(serialize = false) are read but not written, and fields
 * with @Ignore are not stored by Realm. The downloadStatus property wraps the stored integer
 * iDownloadStatus. setLocalValues copies the device-side paths, password and status from another
 * Content onto this one. The parcel constructor and writeToParcel encode the same fields in the
 * same order, and the companion builds instances from ContentUI objects.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import android.os.Parcel
import android.os.Parcelable
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * The class is open and has a no-argument primary constructor because Realm requires both to
 * create and proxy managed instances.
 */
open class Content() : RealmObject(), Parcelable {

    /**
     * As the Realm primary key, id allows at most one stored record per value, and the default
     * empty string counts as a value.
     */
    @PrimaryKey
    @Expose
    open var id: String = ""

    @Expose
    open var fileLength: Long = 0

    @Expose
    open var title: String = ""

    open var filePath: String = ""

    open var extension: String = ""

    open var password: String = ""

    @Ignore
    @Expose
    @SerializedName("key")
    open var keyCryptography: String = ""

    /**
     * isSelected is neither stored by Realm nor in JSON, but it is still written to parcels and
     * copied by mapToContent.
     */
    @Ignore
    open var isSelected: Boolean = false

    /**
     * Realm stores the download state as this plain Int, and downloadStatus converts it. JSON can
     * set it, but it is never written out.
     */
    @Expose(serialize = false)
    open var iDownloadStatus: Int = 0

    @Expose(serialize = false)
    open var contentPath: String = ""

    @Expose(serialize = false)
    open var downloadedPath: String = ""

    @Expose(serialize = false)
    open var tempPath: String = ""

    @Expose(serialize = false)
    open var brkPath: String = ""

    @Expose(serialize = false)
    open var linkPreview: String = ""

    @Expose
    open var compatibleWithMobile: Boolean = true

    @Expose
    open var type: String = ""

    @Expose
    open var tenantId: String = ""

    @Expose
    open var contentEditionId: String = ""

    @Expose
    open var categoryName: String = ""

    @Expose
    open var categoryId: String = ""

    @Expose
    open var subjectType: String = ""

    @Expose
    open var origin: String = ""

    @Expose
    open var supertype: String = ""

    @Expose
    open var excluded: Boolean = false

    @Expose
    open var isDownloadable: Boolean = true

    @Expose
    open var isSecure: Boolean = true

    @Expose
    open var role: String = ""

    /**
     * The init block and the parcel constructor both set this to an empty string, so it holds null
     * only if null is assigned later.
     */
    @Expose
    open var author: String? = null

    @Expose
    open var authorHint: String? = null

    /** Status de download mapeado a partir de iDownloadStatus **/
    var downloadStatus: DownloadStatus
        get() = DownloadStatus.fromInt(iDownloadStatus)
        set(value) {
            // Setting the status changes only iDownloadStatus. The getter converts again on every
            // read, so a direct change to iDownloadStatus shows up at once.
            iDownloadStatus = value.id
        }

    fun isTeacher(): Boolean {
        // The comparison ignores case, so "Teacher" and "TEACHER" both return true, and an empty
        // role returns false.
        return role.equals("teacher", true)
    }

    /**
     * The init block runs after the property initializers and, for the Parcel constructor, before
     * its body. It also turns author and authorHint from null into empty strings.
     */
    init {
        id = ""
        title = ""
        filePath = ""
        keyCryptography = ""
        contentPath = ""
        downloadedPath = ""
        tempPath = ""
        brkPath = ""
        linkPreview = ""
        compatibleWithMobile = true
        type = ""
        extension = ""
        password = ""
        tenantId = ""
        contentEditionId = ""
        categoryName = ""
        categoryId = ""
        subjectType = ""
        origin = ""
        supertype = ""
        isDownloadable = true
        isSecure = true
        role = ""
        author = ""
        authorHint = ""
    }

    /**
     * Only the device-side fields are replaced. id, title, fileLength, isSelected and the
     * catalogue metadata keep this object's values. Paths, password and extension are copied even
     * when they are empty.
     */
    fun setLocalValues(localContent: Content) {
        contentPath = localContent.contentPath
        downloadedPath = localContent.downloadedPath
        brkPath = localContent.brkPath
        filePath = localContent.filePath
        tempPath = localContent.tempPath
        linkPreview = localContent.linkPreview
        password = localContent.password
        extension = localContent.extension
        // keyCryptography is marked @Ignore, so Realm does not store it. An empty value is not
        // copied, so a key already on this object is kept.
        if (localContent.keyCryptography.isNotEmpty()) keyCryptography = localContent.keyCryptography
        // The value goes through the property, so the stored int iDownloadStatus is what gets
        // copied.
        downloadStatus = localContent.downloadStatus
    }

    /**
     * Reads must follow the exact order of writeToParcel. One field out of place shifts every
     * later value. A null string read back becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        fileLength = parcel.readLong()
        title = parcel.readString() ?: ""
        filePath = parcel.readString() ?: ""
        keyCryptography = parcel.readString() ?: ""
        iDownloadStatus = parcel.readInt()
        contentPath = parcel.readString() ?: ""
        downloadedPath = parcel.readString() ?: ""
        tempPath = parcel.readString() ?: ""
        brkPath = parcel.readString() ?: ""
        linkPreview = parcel.readString() ?: ""
        // Booleans travel as single bytes, 1 or 0, and any non-zero byte reads as true.
        compatibleWithMobile = parcel.readByte() != 0.toByte()
        type = parcel.readString() ?: ""
        extension = parcel.readString() ?: ""
        password = parcel.readString() ?: ""
        tenantId = parcel.readString() ?: ""
        contentEditionId = parcel.readString() ?: ""
        categoryName = parcel.readString() ?: ""
        categoryId = parcel.readString() ?: ""
        subjectType = parcel.readString() ?: ""
        origin = parcel.readString() ?: ""
        supertype = parcel.readString() ?: ""
        excluded = parcel.readByte() != 0.toByte()
        isSelected = parcel.readByte() != 0.toByte()
        isDownloadable = parcel.readByte() != 0.toByte()
        isSecure = parcel.readByte() != 0.toByte()
        role = parcel.readString() ?: ""
        author = parcel.readString() ?: ""
        authorHint = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(fileLength)
        parcel.writeString(title)
        parcel.writeString(filePath)
        parcel.writeString(keyCryptography)
        parcel.writeInt(iDownloadStatus)
        parcel.writeString(contentPath)
        parcel.writeString(downloadedPath)
        parcel.writeString(tempPath)
        parcel.writeString(brkPath)
        parcel.writeString(linkPreview)
        parcel.writeByte(if (compatibleWithMobile) 1 else 0)
        parcel.writeString(type)
        parcel.writeString(extension)
        parcel.writeString(password)
        parcel.writeString(tenantId)
        parcel.writeString(contentEditionId)
        parcel.writeString(categoryName)
        parcel.writeString(categoryId)
        parcel.writeString(subjectType)
        parcel.writeString(origin)
        parcel.writeString(supertype)
        parcel.writeByte(if (excluded) 1 else 0)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeByte(if (isDownloadable) 1 else 0)
        parcel.writeByte(if (isSecure) 1 else 0)
        parcel.writeString(role)
        // A null author is written as a null string, which the parcel constructor reads back as an
        // empty string.
        parcel.writeString(author)
        parcel.writeString(authorHint)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(parcel)
        }

        /**
         * The array comes back filled with nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }

        /**
         * Every ContentUI field is copied one to one onto a new, unmanaged Content. It is not
         * attached to Realm until the caller saves it.
         */
        fun mapToContent(content: ContentUI): Content {
            val _content = Content()
            _content.id = content.id
            _content.fileLength = content.fileLength
            _content.title = content.title
            _content.filePath = content.filePath
            _content.keyCryptography = content.keyCryptography
            _content.iDownloadStatus = content.iDownloadStatus
            _content.contentPath = content.contentPath
            _content.downloadedPath = content.downloadedPath
            _content.tempPath = content.tempPath
            _content.brkPath = content.brkPath
            _content.linkPreview = content.linkPreview
            _content.compatibleWithMobile = content.compatibleWithMobile
            _content.type = content.type
            _content.extension = content.extension
            _content.password = content.password
            _content.tenantId = content.tenantId
            _content.contentEditionId = content.contentEditionId
            _content.categoryName = content.categoryName
            _content.categoryId = content.categoryId
            _content.subjectType = content.subjectType
            _content.origin = content.origin
            _content.supertype = content.supertype
            _content.excluded = content.excluded
            _content.isSelected = content.isSelected
            _content.isDownloadable = content.isDownloadable
            _content.isSecure = content.isSecure
            _content.role = content.role
            _content.author = content.author
            _content.authorHint = content.authorHint
            return _content
        }

        /**
         * The list keeps the input order, and an empty input gives an empty list.
         */
        fun mapToContentList(contentUIList: List<ContentUI>): List<Content> {
            val contentList = mutableListOf<Content>()
            contentUIList.forEach {
                contentList.add(mapToContent(it))
            }
            return contentList
        }
    }
}
