/*
 * Shows one MaterialItem row: title, cover thumbnail, a status line with an icon, dimming when the
 * item is unavailable, and a blocking overlay when it is suspended. Child views are looked up
 * lazily on first use. bindItem sets the visual state from the item. A row click emits the bound
 * item through the base class's notifyItemClick subject, which is exposed as
 * notifyItemClickViewHolder for the adapter to relay.
 */
package net.lanmeza.android.presentation.task.material.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.squareup.picasso.Picasso

import io.reactivex.Observable

import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.MaterialItem
import net.lanmeza.android.presentation.base.adapter.BaseViewHolder
import net.lanmeza.android.presentation.base.setVisible

class MaterialViewHolder(view: View) : BaseViewHolder<MaterialItem>(view) {

    private val titleMaterialText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.titleText)
    }

    private val img: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.thumbnail)
    }

    private val itemLayout: ConstraintLayout by lazy {
        itemView.findViewById<ConstraintLayout>(R.id.itemLayout)
    }

    private val statusInWordsText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.statusInWordsText)
    }

    private val viewBlockingContent: View by lazy {
        itemView.findViewById<View>(R.id.blocking_content)
    }

    private val blockImg: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.blockImg)
    }

    private val blockText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.blockText)
    }

    /**
     * currentItem is read at click time, so a recycled holder reports the item bound most
     * recently. Before the first bind it is null and nothing is emitted.
     */
    init {
        itemView.setOnClickListener {
            currentItem?.let {
                notifyItemClick.onNext(it)
            }
        }
    }

    var context: Context = view.context

    var status: Boolean = false

    override fun bindItem(item: MaterialItem) {
        super.bindItem(item)
        currentItem = item

        currentItem?.let {

            // Both branches set all three overlay views, because a recycled holder still carries
            // the visibility from its previous item.
            if(item.isSuspended) {
                viewBlockingContent.setVisible(true)

                blockImg.setVisible(true)

                blockText.setVisible(true)

            } else {
                viewBlockingContent.setVisible(false)

                blockImg.setVisible(false)

                blockText.setVisible(false)

            }

            // An empty name leaves the title text and the thumbnail's content description as they
            // were.
            if(item.name != "") {
                titleMaterialText.text = item.name
                img.contentDescription = "Capa ${item.name}"
            }


            // Unavailable items are drawn at 0.54 opacity; available ones are fully opaque.
            itemLayout.alpha = if(item.available) 1f else 0.54f


            if(item.statusInWords != ""){
                statusInWordsText.setVisibility(View.VISIBLE)
                statusInWordsText.text = item.statusInWords

                // This local img shadows the ImageView field only inside this block. The icon is a
                // date range when available and a lock otherwise. It is tinted dark grey and
                // placed at the start side, so it follows layout direction.
                var img = if(item.available) R.drawable.ic_date_range_24dp else R.drawable.ic_lock_24dp
                var imgDrawable = ContextCompat.getDrawable(itemView.context, img)
                imgDrawable?.let {
                    DrawableCompat.setTint(imgDrawable, ContextCompat.getColor(itemView.context, R.color.color_grey_dark))
                    statusInWordsText.setCompoundDrawablesRelativeWithIntrinsicBounds(imgDrawable, null, null, null)
                }

            }else {
                statusInWordsText.setVisibility(View.GONE)
            }

            // Here img is the thumbnail ImageView field. The untitled drawable shows until the
            // image loads, fit scales the image to the view's size, and noFade turns off the
            // fade-in.
            Picasso.get().load(item.thumbnail).noFade().placeholder(R.drawable.untitled).fit().tag("placholder").into(img);
        }

    }

    /**
     * Exposes the subject only as an Observable, so subscribers can listen but cannot emit.
     */
    val notifyItemClickViewHolder : Observable<MaterialItem>
        get() = notifyItemClick

}
