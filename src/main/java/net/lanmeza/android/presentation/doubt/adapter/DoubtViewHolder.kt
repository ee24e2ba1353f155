/*
 * Binds one Doubt into a list row and reports taps on the row, the star and the content icon as
 * three Observable streams. The constructor's init block wires the click listeners once; each
 * listener reads currentItem, which bindItem sets, so taps emit whatever doubt was bound last and
 * nothing while currentItem is null. bindItem redraws the title, status text, tag, status icons,
 * background, star and comment count, resetting every one of them so a recycled row shows no state
 * from its previous item. Callers subscribe through the three getters.
 */
package net.lanmeza.android.presentation.doubt.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.doubt.model.Anchor
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.presentation.base.adapter.BaseViewHolder
import net.lanmeza.android.presentation.doubt.ui.DoubtTag

/**
 * showTag decides whether the status tag and the icon layout appear, and it is fixed per holder.
 */
class DoubtViewHolder(view: View, private var showTag: Boolean = false) : BaseViewHolder<Doubt>(view) {

    /**
     * Each view is looked up by id on first access; init touches iconStar and iconContent, so
     * those two are resolved during construction.
     */
    private val titleText: TextView by lazy { itemView.findViewById<TextView>(R.id.titleText)}
    private val breadcrumbText: TextView by lazy { itemView.findViewById<TextView>(R.id.breadcrumbText)}
    private val updatedAgoText: TextView by lazy { itemView.findViewById<TextView>(R.id.updatedAgoText)}
    private val doubtTag: DoubtTag by lazy { itemView.findViewById<DoubtTag>(R.id.doubtTag)}
    private val doubtBoxLayout: LinearLayout by lazy {itemView.findViewById<LinearLayout>(R.id.doubtBoxLayout)}

    private val iconLayout: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.iconLayout)}
    private val iconEdit: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iconEdit)}
    private val iconStar: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iconStar)}
    private val iconContent: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iconContent)}

    private val commentsCountText: TextView by lazy { itemView.findViewById<TextView>(R.id.commentsCountText)}

    /**
     * These are PublishSubjects, so a subscriber only receives taps made after it subscribes;
     * earlier taps are lost.
     */
    private val notifyFavoriteViewHolder = PublishSubject.create<Doubt>()
    private val notifyContentViewHolder = PublishSubject.create<Anchor>()

    init {
        itemView.setOnClickListener { currentItem?.let { notifyItemClick.onNext(it) } }
        iconStar.setOnClickListener {
            // The star shows a progress drawable straight away and keeps it until bindItem runs
            // again and draws the filled or empty star for the new bookmark state.
            iconStar.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.progress_animation))
            currentItem?.let { notifyFavoriteViewHolder.onNext(it) }
        }

        // The content tap emits the doubt's anchor, not the doubt itself.
        iconContent.setOnClickListener { currentItem?.let { notifyContentViewHolder.onNext(it.anchor) } }
    }

    override fun bindItem(item: Doubt) {
        super.bindItem(item)

        currentItem = item
        currentItem?.let {

            titleText.text = "\"${it.title}\""
            breadcrumbText.text = it.breadcrumb
            // statusInWords wins unless it is empty, but an answered doubt with a non-empty
            // updatedAgo always shows updatedAgo; e.g. status "answered", statusInWords
            // "Answered", updatedAgo "2h" gives "2h".
            updatedAgoText.text = if (it.statusInWords != "") it.statusInWords else it.updatedAgo
            if (it.status == "answered" && it.updatedAgo != ""){
                updatedAgoText.text = it.updatedAgo
            }
            if (showTag) {
                // An answered doubt with a video answer is tagged "video" instead of its raw
                // status.
                if (it.status == "answered" && it.isHasVideoAnswer){
                    doubtTag.setDoubtStatus("video")
                } else {
                    doubtTag.setDoubtStatus(it.status)
                }
                doubtTag.visibility = View.VISIBLE
            } else {
                doubtTag.visibility = View.GONE
            }

            if (it.isRead) {
                TextViewCompat.setTextAppearance(titleText, R.style.doubt_item)
            } else {
                TextViewCompat.setTextAppearance(titleText, R.style.doubt_item_unread)
            }

            // The background goes back to white before the status branch, because an "unclear" row
            // turns it yellow and a recycled holder would otherwise keep that colour.
            doubtBoxLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.white))
            // The icon layout starts hidden and is shown only when showTag is set, so iconEdit's
            // drawable matters only in that case.
            iconLayout.visibility = View.GONE
            if (showTag) {
                iconLayout.visibility = View.VISIBLE
                if (it.status == "answered" || it.status == "invalid") {
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_done_24dp)?.let {
                        // mutate() gives this drawable its own state, so the tint does not spread
                        // to other uses of the same resource.
                        DrawableCompat.setTint(it.mutate(), ContextCompat.getColor(itemView.context, R.color.button_action))
                        iconEdit.setImageDrawable(it)
                    }
                } else if (it.status == "unclear") {
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_error_outline_24dp)?.let {
                        DrawableCompat.setTint(it.mutate(), ContextCompat.getColor(itemView.context, R.color.color_red_light))
                        iconEdit.setImageDrawable(it)
                    }
                    doubtBoxLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.color_yellow_light))
                } else {
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_help_outline_24dp)?.let {
                        DrawableCompat.setTint(it.mutate(), ContextCompat.getColor(itemView.context, R.color.color_purple_light))
                        iconEdit.setImageDrawable(it)
                    }
                }
            }


            // video tag
            if (it.status == "answered" && it.isHasVideoAnswer) {
                // This block runs after the showTag branch, so the visibility and status it sets
                // are what the row ends up with.
                doubtTag.visibility = View.VISIBLE
                doubtTag.setDoubtStatus("video")
            } else {
                doubtTag.visibility = View.GONE
            }

            // Choose icon to be displayed before updatedAgoText
            val nextDrawable = when(it.status) {
                "invalid" -> R.drawable.ic_block_24dp
                "analisys" -> R.drawable.ic_hourglass_empty_24dp
                "unclear" -> R.drawable.ic_hourglass_empty_24dp
                "to_company" -> R.drawable.ic_hourglass_empty_24dp
                "posted" -> R.drawable.ic_send_24dp
                "not_answered" -> R.drawable.ic_hourglass_empty_24dp
                else -> R.drawable.ic_schedule_24dp
            }
            // The icon before the status text comes from the status: "invalid" gets the block
            // icon, "posted" the send icon, the listed waiting states the hourglass, and any other
            // value, such as "answered", the schedule icon.
            ContextCompat.getDrawable(itemView.context, nextDrawable)?.let {
                // Now we have to set a nice color and pass it to the TextView
                DrawableCompat.setTint(it.mutate(), ContextCompat.getColor(itemView.context, R.color.color_grey_dark))
                updatedAgoText.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }

            // Redrawing the star here also replaces the progress drawable set by a star tap.
            if (it.isBookmarked) {
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_star_24dp)?.let {
                    DrawableCompat.setTint(it.mutate(), ContextCompat.getColor(itemView.context, R.color.color_yellow))
                    iconStar.setImageDrawable(it)
                }
            } else {
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_star_border_24dp)?.let {
                    DrawableCompat.setTint(it.mutate(), ContextCompat.getColor(itemView.context, R.color.color_grey_dark))
                    iconStar.setImageDrawable(it)
                }
            }

            breadcrumbText.visibility = View.VISIBLE

            ContextCompat.getDrawable(itemView.context, R.drawable.ic_fab_comment)?.let {
                DrawableCompat.setTint(it, ContextCompat.getColor(itemView.context, R.color.button_action))
                commentsCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }

            // The count is passed twice: the first picks the plural form and the second fills the
            // format argument; a count of zero hides the text.
            if (it.commentCount != 0) {
                commentsCountText.visibility = View.VISIBLE
                commentsCountText.text = itemView.context.resources.getQuantityString(
                    R.plurals.comment_count, it.commentCount, it.commentCount)
            } else {
                commentsCountText.visibility = View.GONE
            }

        }
    }


    /**
     * Returning the subjects as Observable lets callers subscribe but not emit.
     */
    fun getNotifyItemClickViewHolder(): Observable<Doubt> {
        return notifyItemClick
    }
    fun getNotifyFavoriteViewHolder(): Observable<Doubt> {
        return notifyFavoriteViewHolder
    }

    fun getNotifyContentViewHolder(): Observable<Anchor> {
        return notifyContentViewHolder
    }
}
