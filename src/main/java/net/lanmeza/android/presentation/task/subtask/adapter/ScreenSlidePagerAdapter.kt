package net.lanmeza.android.presentation.task.subtask.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.domain.task.model.Subtask
import net.lanmeza.android.domain.task.model.UserMessage
import net.lanmeza.android.presentation.task.subtask.SubtaskFragment

/**
 * Screen slide pager adapter for the sub-job screen.
 * It provides instances of [SubtaskFragment].
 */
class ScreenSlidePagerAdapter(
    fm: FragmentManager,
    private var taskId: Int = 0,
    private val subtasks: List<Subtask> = mutableListOf(),
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * PublishSubject delivers only events emitted after subscription, so the host must subscribe
     * before pages emit.
     */
    private val notifyFixedViewPagerAdapterSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val notifyFullScreenAdapterSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val notifyItemClickSubject: PublishSubject<Pair<String, UserMessage?>> = PublishSubject.create()

    fun getNotifyFixedViewPagerAdapter(): Observable<Boolean> = notifyFixedViewPagerAdapterSubject
    fun getNotifyFullScreenAdapter(): Observable<Boolean> = notifyFullScreenAdapterSubject
    fun getNotifyItemClick(): Observable<Pair<String, UserMessage?>> = notifyItemClickSubject

    override fun getItem(position: Int): Fragment = SubtaskFragment.newInstance(taskId, subtasks[position])

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val subTaskFragment = super.instantiateItem(container, position) as SubtaskFragment

        // Each page's events are forwarded into the adapter's own subjects, so the host
        // subscribes once to the adapter instead of to every page. A page restored from saved
        // state comes back here without getItem, and is subscribed too. These subscriptions are
        // not disposed here.
        subTaskFragment.getNotifyFixedViewPager().subscribe {
            notifyFixedViewPagerAdapterSubject.onNext(it)
        }

        subTaskFragment.getNotifyFullScreen().subscribe {
            notifyFullScreenAdapterSubject.onNext(it)
        }

        subTaskFragment.getNotifyItemClick().subscribe {
            notifyItemClickSubject.onNext(it)
        }

        return subTaskFragment
    }

    /**
     * The page count follows the subtasks list, and getItem indexes it directly by position.
     */
    override fun getCount(): Int = subtasks.size
}
