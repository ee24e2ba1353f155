/*
 * Holds one book's details for a bookshelf screen, built from a domain Book by toMobyBookInfoUI
 * and passed between Android components as a Parcelable. Each get method fills a localized string
 * resource with one field and parses the result as HTML into a Spanned for display. The secondary
 * constructor reads the parcel in exactly the order writeToParcel writes it, so the two must
 * change together. loadCover is a data-binding adapter that loads a cover image URL into an
 * ImageView.
 */
package net.lanmeza.android.presentation.bookshelf.moby.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.widget.ImageView

import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

import com.squareup.picasso.Picasso

import java.util.Locale

import net.lanmeza.android.R

/**
 * readerEtag defaults to an empty string, so getEtag always has a non-null value to put into its
 * template.
 */
data class MobyBookInfoUI(
    val id: String,
    val collection: String?,
    val title: String,
    val authors: String?,
    val subject: String?,
    val yearGrade: String?,
    val segment: String?,
    val type: String?,
    val coverPath: String?,
    val readerEtag: String = ""
) : Parcelable {

    // Missing non-null fields are restored as empty strings
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: ""
    )

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable machinery looks up; it also holds the binding adapter and the domain mapper.
     */
    companion object CREATOR : Parcelable.Creator<MobyBookInfoUI> {

        override fun createFromParcel(parcel: Parcel): MobyBookInfoUI = MobyBookInfoUI(parcel)

        override fun newArray(size: Int): Array<MobyBookInfoUI?> = arrayOfNulls(size)

        // JvmStatic makes this a static method, which data binding needs to call it for the
        // imageUrl attribute.
        @BindingAdapter("imageUrl")
        @JvmStatic
        fun loadCover(view: ImageView, url: String) {
            // The no_book color shows until the image arrives; fit scales to the view's measured
            // size, and the tag groups these requests so they can be paused or cancelled together.
            Picasso.get()
                .load(url)
                .noFade()
                .placeholder(R.color.no_book)
                .fit()
                .tag("placeholder")
                .into(view)
        }

        // Lists become comma-separated text: subjects named Math and Art give "Math, Art",
        // nameless subjects are dropped, and a null list gives an empty string.
        fun toMobyBookInfoUI(book: Book, readerVersion: String) = MobyBookInfoUI(
            id = book.id,
            title = book.title ?: "",
            collection = book.collection?.let { it.name },
            subject = book
                .subjectList
                ?.mapNotNull { it.name }
                .orEmpty()
                .let { it.joinToString() },
            yearGrade = book.grade?.description,
            segment = book.segments
                ?.map { it.description }
                .orEmpty()
                .let { it.joinToString() },
            type = book.bookType,
            authors = book.authorsNames,
            coverPath = book.coverPath,
            readerEtag = readerVersion
        )
    }

    private fun getFormattedText(text: String): Spanned {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Null type yields an empty label, and any non-null value other than student is shown as a
     * teacher book.
     */
    fun getBookType(context: Context): Spanned {
        val bookType = type?.let {
            // Uppercasing first lets "student" and "Student" both match.
            if (it.uppercase(Locale.getDefault()).contentEquals("STUDENT"))
                context.getString(R.string.student_book)
            else
                context.getString(R.string.teacher_book)
        } ?: ""
        return getFormattedText(context.getString(R.string.book_type, bookType))
    }

    /**
     * Null fields become empty strings, so the template's placeholder is still filled.
     */
    fun getSubject(context: Context): Spanned {
        return getFormattedText(context.getString(R.string.book_subject, subject ?: ""))
    }

    fun getSegment(context: Context): Spanned {
        return getFormattedText(context.getString(R.string.book_segment, segment ?: ""))
    }

    fun getYearGrade(context: Context): Spanned {
        return getFormattedText(context.getString(R.string.book_year_grade, yearGrade ?: ""))
    }

    fun getAuthors(context: Context): Spanned {
        return getFormattedText(context.getString(R.string.book_authorship, authors ?: ""))
    }

    fun getEtag(context: Context): Spanned {
        return getFormattedText(context.getString(R.string.book_etag, readerEtag))
    }

    /**
     * Same field order as the Parcel constructor; adding or moving a field here requires the same
     * change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(collection)
        parcel.writeString(title)
        parcel.writeString(authors)
        parcel.writeString(subject)
        parcel.writeString(yearGrade)
        parcel.writeString(segment)
        parcel.writeString(type)
        parcel.writeString(coverPath)
        parcel.writeString(readerEtag)
    }

    /**
     * Zero because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
}
