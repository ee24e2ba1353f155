/*
 * Binds one FilterOption row: a title, a "more" link that emits the bound option, and a container
 * where a fragment is added and removed through the hosting activity's fragment manager. setItem
 * must run before setFragment, because it swaps the container's id and sets currentId, which the
 * adapter reads when it builds the fragment. Any exception in a fragment transaction is logged and
 * swallowed, including a context that is not an AppCompatActivity.
 */
package net.lanmeza.android.presentation.content.material.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.filter.model.FilterOption
import timber.log.Timber

class ContentBoxViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val notifyMoreItemClickSubject = PublishSubject.create<FilterOption>()

    fun getNotifyMoreItemClickViewHolder(): Observable<FilterOption> =
        notifyMoreItemClickSubject

    private val titleText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.titleText)
    }

    private val moreText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.moreText)
    }

    private val fragmentContainer: FrameLayout by lazy {
        itemView.findViewById<FrameLayout>(R.id.fragmentContainer)
    }


    private var currentItem: FilterOption? = null
    /**
     * Empty until setItem binds an item; after that it holds that item's id.
     */
    var currentId: String = ""

    init {
        // Reading moreText here resolves the lazy view during construction; a tap before any bind
        // emits nothing.
        moreText.setOnClickListener {
            currentItem?.let { item -> notifyMoreItemClickSubject.onNext(item) }
        }
    }

    fun setFragment(fragment: Fragment) {
        // Committing synchronously makes the fragment findable by container id at once, which
        // removeFragment and setItem rely on; allowing state loss stops a commit made after the
        // activity saved its state from throwing.
        try {
            (itemView.context as AppCompatActivity)
                .supportFragmentManager
                .beginTransaction()
                .add(fragmentContainer.id, fragment)
                .commitNowAllowingStateLoss()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun removeFragment() {
        try {
            val fragmentManager = (itemView.context as AppCompatActivity).supportFragmentManager
            fragmentManager.findFragmentById(fragmentContainer.id)?.let {
                fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun setItem(item: FilterOption) {
        currentItem = item

        try {
            val fragmentManager = (itemView.context as AppCompatActivity).supportFragmentManager
            val oldFragment = fragmentManager.findFragmentById(fragmentContainer.id)
            // Only a fragment whose view actually sits in this container is removed, so a fragment
            // found under this id but shown elsewhere is left alone.
            if (oldFragment != null && oldFragment.view?.parent == fragmentContainer) {
                fragmentManager.beginTransaction()
                    .remove(oldFragment)
                    .commitNowAllowingStateLoss()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        fragmentContainer.removeAllViews()

        // A fresh id on every bind stops recycled holders from sharing a container id, so
        // findFragmentById only finds this row's fragment.
        fragmentContainer.id = View.generateViewId()

        currentItem?.let { item ->

            if (item.name != "") {
                titleText.apply {
                    visibility = View.VISIBLE
                    text = item.name

                }
            } else {
                // GONE also releases the title's layout space when the name is empty.
                titleText.visibility = View.GONE
            }
            moreText.contentDescription = "Ver mais ${item.name}"
            currentId = item.id
        }
    }


}
