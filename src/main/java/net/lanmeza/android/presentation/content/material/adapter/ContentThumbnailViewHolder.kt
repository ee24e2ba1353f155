/*
 * Shows one ContentItem as a thumbnail card with a title, a suspended-access label and a cover
 * image loaded with Picasso. bindItem records the item after the base class binds it. A tap
 * anywhere on the card emits the recorded item through notifyItemClick, which callers see as the
 * read-only notifyItemClickViewHolder.
 */
package net.lanmeza.android.presentation.content.material.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import net.lanmeza.android.R
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.presentation.base.adapter.BaseViewHolder
import net.lanmeza.android.presentation.base.setVisible

class ContentThumbnailViewHolder(view: View) : BaseViewHolder<ContentItem>(view) {
    var context: Context? = view.context

    private val titleThumbText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.titleThumbText)
    }

    private val accessSupendedText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.text_access_suspended)
    }

    private val contentTypeImage: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.contentTypeImage)
    }

    init {
        // Taps before the first bind emit nothing.
        itemView.setOnClickListener {
            currentItem?.let { item -> notifyItemClick.onNext(item) }
        }
    }

    override fun bindItem(item: ContentItem) {
        super.bindItem(item)
        currentItem = item
        currentItem?.let { itemClick ->
            if (itemClick.isSuspended()) {
                accessSupendedText.setVisible(true)
            } else {
                accessSupendedText.setVisible(false)
            }
            titleThumbText.text = itemClick.title

            contentTypeImage.contentDescription = "Capa ${itemClick.title}"

            // The placeholder shows until the thumbnail loads. fit() scales the image to the
            // view's measured size, which defers the load until layout, and the tag lets requests
            // be paused or cancelled as a group.
            Picasso.get()
                .load(itemClick.thumbnail)
                .noFade() // (meio utilizado para não utilizar a animação do fade entre imagens)
                .placeholder(R.drawable.untitled)
                .fit()
                .tag("placholder")
                .into(contentTypeImage)

        }
    }

    /////////////////////
    // Click Observer
    ////////////////////
    val notifyItemClickViewHolder: Observable<ContentItem>
        get() = notifyItemClick
}
