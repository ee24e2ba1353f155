/*
 * Fills one subtask-group row of a RecyclerView. It shows or hides each text and video view
 * depending on whether its string is empty, and puts a nested SubtaskAdapter into the row's inner
 * list. setHeader fills the task-level header and bindItem fills the group's own views, and each
 * can be called without the other. Clicks from the nested adapter and from the video area are
 * passed on through two PublishSubjects, which are exposed as Observables. Nested-adapter
 * subscriptions go into the CompositeDisposable the caller supplies.
 */
package net.lanmeza.android.presentation.task.subtaskgroup.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.task.model.SubtaskGroup
import net.lanmeza.android.presentation.base.adapter.BaseViewHolder

class SubtaskGroupViewHolder(view: View, var compositeSubscription: CompositeDisposable) : BaseViewHolder<SubtaskGroup>(view) {
    /**
     * Passes on each Int the nested adapter emits, unchanged.
     */
    private val notifyItemClickSubject = PublishSubject.create<Int>()
    /**
     * Emits the video URL, or an empty string when setHeader got no video.
     */
    private val notifyVideoClickSubject = PublishSubject.create<String>()

    /**
     * Each lazy view calls findViewById on first access and reuses the result after that.
     */
    private val taskTitleText by lazy { itemView.findViewById<TextView>(R.id.taskTitleText) }
    private val groupTitleText by lazy { itemView.findViewById<TextView>(R.id.groupTitleText) }
    private val descriptionText by lazy { itemView.findViewById<TextView>(R.id.descriptionText) }
    private val statusInWordsSubtaskLayout by lazy { itemView.findViewById<LinearLayout>(R.id.statusInWordsSubtaskLayout) }
    private val statusInWordsText by lazy { itemView.findViewById<TextView>(R.id.statusInWordsText) }
    private val officialAnswerAvailableInWordsText by lazy { itemView.findViewById<TextView>(R.id.officialAnswerAvailableInWordsText) }
    private val recyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.recyclerView) }
    private val videoLayout by lazy { itemView.findViewById<RelativeLayout>(R.id.videoLayout) }
    private val videoImage by lazy { itemView.findViewById<ImageView>(R.id.videoImage) }
    private val videoSubtitle by lazy { itemView.findViewById<TextView>(R.id.videoSubtitle) }

    /**
     * An empty string for any text parameter hides its view, and a null video hides the video
     * area.
     */
    fun setHeader(
            titleTask: String,
            statusInWords: String,
            officialAnswerInWords: String,
            status: String,
            video: FileItem?
    ) {

        // Task title
        if (titleTask != "") {
            taskTitleText.visibility = View.VISIBLE
            taskTitleText.text = titleTask
        } else {
            taskTitleText.visibility = View.GONE
        }

        // Made visible first, because a recycled holder may have hidden it. It is hidden only when
        // both texts are empty. For example, statusInWords "" with officialAnswerInWords
        // "Available" keeps the layout and hides only the status text.
        statusInWordsSubtaskLayout.visibility = View.VISIBLE
        if (statusInWords == "" && officialAnswerInWords == ""){
            statusInWordsSubtaskLayout.visibility = View.GONE
        }

        // Status or deadline
        if (statusInWords != "") {
            statusInWordsText.visibility = View.VISIBLE
            statusInWordsText.text = statusInWords
            // Only the exact value "finished" gets the lock icon. Any other status, including an
            // empty one, gets the calendar icon.
            val drawableId = if (status == "finished") R.drawable.ic_lock_white_24dp else R.drawable.ic_date_range_24dp
            val drawable = ContextCompat.getDrawable(itemView.context, drawableId)
            drawable?.let {
                // mutate() gives this drawable its own state, so the grey tint does not spread to
                // other drawables loaded from the same resource.
                DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(itemView.context, R.color.color_grey_dark))
                statusInWordsText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }
        } else {
            statusInWordsText.visibility = View.GONE
        }

        // Official Answer Available
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_assignment_turned_in_24dp)?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(itemView.context, R.color.color_grey_dark))
            officialAnswerAvailableInWordsText.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
        }

        if (officialAnswerInWords != "") {
            officialAnswerAvailableInWordsText.visibility = View.VISIBLE
            officialAnswerAvailableInWordsText.text = officialAnswerInWords
        } else {
            officialAnswerAvailableInWordsText.visibility = View.GONE
        }

        // Reset to GONE so that a recycled row does not keep showing an earlier video when video
        // is null.
        videoLayout.visibility = View.GONE
        video?.let {
            videoLayout.visibility = View.VISIBLE
            // An empty title falls back to the generic thumbnail description string.
            videoSubtitle.text = if (it.title != "") it.title else itemView.context.getString(R.string.video_thumbnail_desc)
            // The play icon serves as both placeholder and error image. fit() scales the thumbnail
            // to the ImageView's measured size.
            Picasso.get()
                    .load(it.thumbnail)
                    .noFade()
                    .placeholder(R.drawable.ic_play_circle_filled_72dp)
                    .error(R.drawable.ic_play_circle_filled_72dp)
                    .fit()
                    .tag("placholder")
                    .into(videoImage)
        }

        // Set even when video is null. In that case a click emits "".
        videoLayout.setOnClickListener {
            notifyVideoClickSubject.onNext(video?.url ?: "")
        }
    }

    override fun bindItem(item: SubtaskGroup) {
        super.bindItem(item)
        currentItem = item
        currentItem?.let {
            // Comparing with "" ignoring case is just an emptiness check.
            if (it.title.equals("", true)) {
                groupTitleText.visibility = View.GONE
            } else {
                groupTitleText.text = it.title
                groupTitleText.visibility = View.VISIBLE
            }
            if (it.description.equals("", true)) {
                descriptionText.visibility = View.GONE
            } else {
                descriptionText.text = it.description
                descriptionText.visibility = View.VISIBLE
            }

            // "grid" in any case gives 4 columns. Any other layoutType gives a one-column list.
            val columns = if (it.layoutType.equals("grid", true)) 4 else 1
            val layoutManager = GridLayoutManager(itemView.context, columns)
            recyclerView.layoutManager = layoutManager
            recyclerView.setHasFixedSize(true);
            // A new adapter is built on each bind, over a copy of the group's subtasks.
            val adapter = SubtaskAdapter(ArrayList(it.subtasks))
            adapter.setLayoutType(it.layoutType)
            // Each bind adds another subscription to compositeSubscription. It lasts until the
            // caller clears or disposes that composite.
            adapter.getNotifyItemClick().subscribe {
                notifyItemClickSubject.onNext(it)
            }.addTo(compositeSubscription)
            recyclerView.adapter = adapter
        }
    }

    /**
     * Exposed as Observable, so callers can subscribe but cannot emit.
     */
    val notifyItemClickViewHolder: Observable<Int>
        get() = notifyItemClickSubject

    val notifyVideoClickViewHolder: Observable<String>
        get() = notifyVideoClickSubject

}
