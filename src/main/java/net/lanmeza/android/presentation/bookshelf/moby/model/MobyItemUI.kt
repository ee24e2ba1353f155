/*
 * Models one row of a module's table of contents, either a chapter or a section, which
 * toMobyItemUI flattens into a single list. isSelected is the only mutable field and travels
 * through the parcel with the rest. The three booleans are written as bytes 1 or 0 after the five
 * strings and read back as non-zero checks, in that same order.
 */
package net.lanmeza.android.presentation.bookshelf.moby.model

import android.os.Parcel
import android.os.Parcelable

import net.lanmeza.android.domain.reader.model.MobyChapter
import net.lanmeza.android.domain.reader.model.MobySection

class MobyItemUI(
    val id: String = "",
    val parentId: String = "",
    val title: String = "",
    val label: String = "",
    val anchorId: String = "",
    val teacherOnly: Boolean = false,
    var isSelected: Boolean = false,
    val isChapter: Boolean = false
) : Parcelable {

    // Missing strings are restored as empty strings
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Order must match the Parcel constructor: id, parentId, title, label, anchorId, then
     * teacherOnly, isSelected, isChapter.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(parentId)
        parcel.writeString(title)
        parcel.writeString(label)
        parcel.writeString(anchorId)
        parcel.writeByte(if (teacherOnly) 1 else 0)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeByte(if (isChapter) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android finds it as the static Parcelable creator field.
     */
    companion object CREATOR : Parcelable.Creator<MobyItemUI> {

        override fun createFromParcel(parcel: Parcel): MobyItemUI = MobyItemUI(parcel)

        override fun newArray(size: Int): Array<MobyItemUI?> = arrayOfNulls(size)

        /**
         * Chapter rows take their parent id from the caller, keep their own teacherOnly flag and
         * start unselected.
         */
        fun toMobyItemUI(chapter: MobyChapter, parentId: String) = MobyItemUI(
            id = chapter.id,
            parentId = parentId,
            title = chapter.title,
            label = chapter.label,
            anchorId = chapter.anchorId,
            teacherOnly = chapter.teacherOnly,
            isChapter = true
        )

        /**
         * Sections take teacherOnly from the caller instead of the section, which lets the list
         * builder pass down the chapter's flag.
         */
        fun toMobyItemUI(section: MobySection, teacherOnly: Boolean, parentId: String) =
            MobyItemUI(
                id = section.id,
                parentId = parentId,
                title = section.title,
                label = section.label,
                anchorId = section.anchorId,
                teacherOnly = teacherOnly,
                isChapter = false
            )

        // Each chapter is followed by its sections; teacher-only chapters are skipped outside teacher mode
        fun toMobyItemUI(chapters: List<MobyChapter>, moduleId: String, teacherMode: Boolean): List<MobyItemUI> =
            mutableListOf<MobyItemUI>().apply {
                // Example: chapters A (open, sections s1, s2) and B (teacher-only, section s3)
                // give A, s1, s2 outside teacher mode, and A, s1, s2, B, s3 in teacher mode, where
                // s3 is marked teacher-only.
                chapters.forEach { chapter ->
                    if (teacherMode || !chapter.teacherOnly) {
                        // Chapter rows point to the module id and their sections point to the
                        // chapter id, giving a two-level hierarchy.
                        add(toMobyItemUI(chapter, moduleId))
                        chapter.sections.forEach { section ->
                            add(
                                MobyItemUI.toMobyItemUI(
                                    section = section,
                                    teacherOnly = chapter.teacherOnly,
                                    parentId = chapter.id
                                )
                            )
                        }
                    }
                }
            }
    }
}
