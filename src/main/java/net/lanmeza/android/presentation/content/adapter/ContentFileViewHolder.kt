/*
 * Holds one file row. setFile stores the FileItem and shows or hides the icon and title. The click
 * listener set in init emits whichever item was stored last. getContentTypeImage maps a key, a
 * file type and the list's type to a drawable, which the adapter then sets on the same icon view.
 */
package net.lanmeza.android.presentation.content.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.base.model.FileItem

    class ContentFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val notifyItemClickSubject = PublishSubject.create<FileItem>()
        /**
         * Nullable, so a layout without titleText still binds, and every use goes through safe
         * calls. The icon view below is cast as non-null and must exist in the inflated layout.
         */
        private val titleTextView by lazy { itemView.findViewById<View>(R.id.titleText) as TextView?}

        private val contentTypeImageView: ImageView by lazy { itemView.findViewById<View>(R.id.contentTypeImage) as ImageView }

        /**
         * Set only by setFile, so a click that arrives before the first bind would read it
         * uninitialized and throw.
         */
        private lateinit var itemFile: FileItem



        val notifyItemClickViewHolder: Observable<FileItem>
            get() = notifyItemClickSubject

        init {
            itemView.setOnClickListener { notifyItemClickSubject.onNext(itemFile)}
        }

       fun setFile(file : FileItem) {
            itemFile = file

            // Both views are hidden first because holders are recycled. This way a row whose file
            // has an empty type does not keep the previous row's icon and title.
            contentTypeImageView.visibility = View.GONE
            titleTextView?.visibility = View.GONE

            if (file.type != "") {
                    contentTypeImageView.visibility = View.VISIBLE
                    contentTypeImageView.contentDescription = "Icone " + file.title

                titleTextView?.text = file.title
                titleTextView?.visibility = View.VISIBLE
            }

        }

        /**
         * Conditions are tried top to bottom and the first match wins. Key issues gives the errata
         * icon whatever the type. Key file splits further on the list type: key file with typeFile
         * video and type questions yields icon_material_video, because only exercise_lists has its
         * own video icon. Any other pair, including nulls, falls to the generic text icon.
         */
        fun getContentTypeImage(typeFile: String?, keyFile: String?, type: String = ""): Int {
            return when {
                keyFile == "issues" -> R.drawable.icon_content_errata
                keyFile == "texts" && typeFile == "text" -> R.drawable.icon_content_document
                keyFile == "images" && typeFile == "image" -> R.drawable.icon_content_image
                keyFile == "files" && typeFile == "document" -> R.drawable.icon_content_attach
                keyFile == "videos" && typeFile == "video" -> R.drawable.icon_content_video
                keyFile == "answers" && typeFile == "document" -> R.drawable.icon_gabarito_text
                keyFile == "answers" && typeFile == "image" -> R.drawable.icon_gabarito_image
                keyFile == "answers" && typeFile == "video" -> R.drawable.icon_gabarito_video
                keyFile == "tips" && typeFile == "document" -> R.drawable.icon_caminho_text
                keyFile == "tips" && typeFile == "image" -> R.drawable.icon_caminho_image
                keyFile == "tips" && typeFile == "video" -> R.drawable.icon_caminho_video
                keyFile == "doubts" && typeFile == "list" -> R.drawable.icon_content_doubt
                keyFile == "file" && typeFile == "document" -> when (type) {
                    "exercise_lists" -> R.drawable.icon_charpter_text
                    "questions" -> R.drawable.icon_content_exam_text
                    else -> R.drawable.icon_material_text
                }
                keyFile == "file" && typeFile == "video" -> when (type) {
                    "exercise_lists" -> R.drawable.icon_charpter_video
                    else -> R.drawable.icon_material_video
                }
                else -> R.drawable.icon_content_generic_text
            }
        }
    }
