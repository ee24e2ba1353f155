/*
 * Shows FileItem rows in a RecyclerView and funnels every row click into one stream. The adapter's
 * type string picks the row layout when holders are created, and it is passed again at bind time
 * to choose each icon. Each holder's own click stream is subscribed on creation and forwarded to
 * notifyItemClick, so callers subscribe once to the adapter rather than to each holder.
 */
package net.lanmeza.android.presentation.content.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.base.model.FileItem

class ContentFileAdapter(items: List<Any>, private var type: String = "") : RecyclerView.Adapter<ContentFileViewHolder>(){

    private val itemClickSubject = PublishSubject.create<FileItem>()
    var itemList: MutableList<Any> = items as MutableList<Any>

    val notifyItemClick: Observable<FileItem>
        get() = itemClickSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentFileViewHolder {

        val holder: ContentFileViewHolder

        // Only the issues type uses the item_file_list layout; every other value, including the
        // default empty string, gets item_file.
        if(type == "issues"){
            val v =  LayoutInflater.from(parent.context).inflate(R.layout.item_file_list, parent, false)
            holder = ContentFileViewHolder(v)
            holder.notifyItemClickViewHolder.subscribe{
                itemClickSubject.onNext(it)
            }

        }else{
            val v =  LayoutInflater.from(parent.context).inflate(R.layout.item_file, parent, false)
            holder = ContentFileViewHolder(v)
            holder.notifyItemClickViewHolder.subscribe{
                itemClickSubject.onNext(it)
            }
        }


        return holder
    }

    override fun onBindViewHolder(holder: ContentFileViewHolder, position: Int) {
        // Every element of itemList must be a FileItem, or this cast throws.
        val file = itemList[position] as FileItem
        holder.setFile(file)
        // The icon is resolved only for files with a non-empty type, which matches setFile leaving
        // the icon hidden otherwise. The adapter's own type goes in as the third argument, so key
        // file rows can pick icons per list type.
        if (file.type != "") {
            holder.itemView.findViewById<ImageView>(R.id.contentTypeImage).setImageResource(holder.getContentTypeImage(file.type, file.key, type))
        }

    }

    fun setContentList(contentList: List<Any>) {
        // Swaps the backing list reference and redraws every row. It does not compute a diff.
        this.itemList = contentList as MutableList<Any>
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * These values are the same strings that ContentFileViewHolder.getContentTypeImage compares
     * against keyFile.
     */
    object FileKey {
        const val ISSUES = "issues"
        const val TEXTS = "texts"
        const val IMAGES = "images"
        const val FILES = "files"
        const val VIDEOS = "videos"
        const val ANSWERS = "answers"
        const val TIPS = "tips"
        const val DOUBTS = "doubts"
        const val RECEIPT = "receipt"
        const val FILE = "file"
    }

    /**
     * These values are the same strings that getContentTypeImage compares against typeFile.
     */
    object FileType {
        const val TEXT = "text"
        const val IMAGE = "image"
        const val VIDEO = "video"
        const val DOCUMENT = "document"
        const val LIST = "list"
    }
}
