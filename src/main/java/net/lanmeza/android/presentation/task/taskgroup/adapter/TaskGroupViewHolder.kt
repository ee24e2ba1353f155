/*
 * Renders one task group as an optional title box, an optional video thumbnail, a quick-answer
 * button and a nested vertical list of its tasks. bindItem stores the group as currentItem and
 * resets each part of the row, because holders are recycled between groups. The click listeners
 * set in init read currentItem at click time, so they act on the group that was bound last. Clicks
 * leave through three observables that TaskGroupAdapter subscribes to.
 */
package net.lanmeza.android.presentation.task.taskgroup.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.TaskGroup
import net.lanmeza.android.presentation.base.adapter.BaseViewHolder
import timber.log.Timber

class TaskGroupViewHolder(view: View) : BaseViewHolder<TaskGroup>(view) {
    private val notifyItemClickSubject = PublishSubject.create<Task>()
    private val notifyVideoClickSubject = PublishSubject.create<String>()

    /**
     * Views are looked up on first access; init touches quickAnswerButton and videoLayout, so
     * those two are found during construction.
     */
    private val boxTitleLayout: LinearLayout by lazy {
        itemView.findViewById<LinearLayout>(R.id.boxTitleLayout)
    }
    private val titleText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.titleText)
    }
    private val subtitleText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.subtitleText)
    }
    private val recyclerView: RecyclerView by lazy {
        itemView.findViewById<RecyclerView>(R.id.recyclerView)
    }
    private val quickAnswerButton: ImageButton by lazy {
        itemView.findViewById<ImageButton>(R.id.quickAnswerButton)
    }
    private val videoLayout: RelativeLayout by lazy {
        itemView.findViewById<RelativeLayout>(R.id.videoLayout)
    }
    private val videoImage: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.videoImage)
    }
    private val videoSubtitle: TextView by lazy {
        itemView.findViewById<TextView>(R.id.videoSubtitle)
    }


    init {
        quickAnswerButton.setOnClickListener {
            val item = currentItem
            item?.let {
                Timber.tag("NODE").d("Node ID %s", it.nodeId)
                // The quick-answer click is emitted on the same stream that
                // notifyQuickAnswerClickViewHolder exposes.
                notifyItemClick.onNext(item)
            }
        }

        videoLayout.setOnClickListener {
            val item = currentItem
            item?.let {
                // Emits an empty string when the video or its url is null.
                notifyVideoClickSubject.onNext(it.video?.url ?: "")
            }
        }
    }

    override fun bindItem(item: TaskGroup) {
        super.bindItem(item)

        currentItem = item

        // The title box is hidden only when the title and subtitle are both exactly empty and
        // there is no quick answer. A subtitle of " " keeps the box visible while the subtitle
        // line below is hidden, because that check uses isNotBlank.
        currentItem?.let { item ->
            if (item.title == "" && item.subtitle == "" && !item.quickAnswer) {
                boxTitleLayout.visibility = View.GONE
            } else {
                boxTitleLayout.visibility = View.VISIBLE
            }

            titleText.text = item.title

            item.subtitle
                .takeIf { it.isNotBlank() }
                ?.let {
                    subtitleText.visibility = View.VISIBLE
                    subtitleText.text = it
                } ?: run {
                subtitleText.visibility = View.GONE
            }

            // Reset to GONE first so that a recycled holder does not keep the previous group's
            // video when this group has none.
            videoLayout.visibility = View.GONE
            item.video?.let { video ->
                videoLayout.visibility = View.VISIBLE
                videoSubtitle.text = if (video.title != "") video.title else itemView.context.getString(R.string.video_thumbnail_desc)
                // Picasso shows the play icon while the image loads and when loading fails; fit()
                // scales the image to the measured size of videoImage.
                Picasso.get()
                    .load(video.thumbnail)
                    .noFade()
                    .placeholder(R.drawable.ic_play_circle_filled_72dp)
                    .error(R.drawable.ic_play_circle_filled_72dp)
                    .fit()
                    .tag("placholder")
                    .into(videoImage)
            }

            recyclerView.setHasFixedSize(true)
            val linearLayoutManager = LinearLayoutManager(itemView.context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            recyclerView.layoutManager = linearLayoutManager

            // A new TaskAdapter is built over item.tasks on every bind. Each task click is
            // forwarded to notifyItemClickSubject, and TaskGroupAdapter pairs it with this row's
            // position.
            val adapter = TaskAdapter(item.tasks)
            adapter.notifyItemClick
                .subscribe {
                    Timber.tag("TASK").d("Task name %s", it.name)
                    notifyItemClickSubject.onNext(it)
                }
            recyclerView.adapter = adapter

            if (item.quickAnswer) {
                quickAnswerButton.visibility = View.VISIBLE
            } else {
                quickAnswerButton.visibility = View.GONE
            }
        }
    }

    val notifyItemClickViewHolder: Observable<Task>
        get() = notifyItemClickSubject
    /**
     * Carries the bound TaskGroup from the quickAnswerButton listener set in init.
     */
    val notifyQuickAnswerClickViewHolder: Observable<TaskGroup>
        get() = notifyItemClick
    val notifyVideoClickViewHolder: Observable<String>
        get() = notifyVideoClickSubject
}
