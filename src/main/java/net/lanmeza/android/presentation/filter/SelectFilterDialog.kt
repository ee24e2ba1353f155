package net.lanmeza.android.presentation.filter

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption

/**
 * Single-choice dialog for one [Filter]; a new selection is pushed to [getItemClickObservable] and
 * the filter object itself is changed in place.
 */
class SelectFilterDialog : DialogFragment() {

    companion object {
        const val TAG = "SelectFilter"
    }

    private var filter: Filter? = null

    private var addFilterNameAsOption = true

    private val notifyItemClick = PublishSubject.create<Filter>()

    /**
     * Override to set a custom Dialog using a DialogBuilder and add a
     * custom layout.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a filter set through [show] the dialog falls back to the default empty dialog.
        filter?.let { filter ->
            val customTitle = View.inflate(context, R.layout.dialog_filter_title, null) as LinearLayout
            val title = customTitle.findViewById<View>(R.id.text1) as TextView
            title.text = filter.name
            val closeButton = customTitle.findViewById<View>(R.id.ib_close) as ImageButton
            closeButton.run {
                visibility = View.VISIBLE
                setOnClickListener { dismiss() }
            }
            return AlertDialog.Builder(context,R.style.RoundedAlertDialog)
                .setCustomTitle(customTitle)
                .setCancelable(true)
                .setAdapter(FilterOptionAdapter(context!!,filter)) { dialog, pos ->
                    val option = getOption(pos)
                        // Picking the already selected option closes the dialog without emitting,
                        // so no duplicate change is sent.
                        if (option == filter.selectedOption) {
                            onDismiss(dialog)
                        } else {
                            filter.selectedOption = option
                            notifyItemClick.onNext(filter)
                        }
                }
                .create()
        }
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Dismissing with nothing selected selects the first option (index 0) and emits it, so the
     * filter never stays unselected; with the name row enabled that is an empty [FilterOption].
     */
    override fun onDismiss(dialog: DialogInterface) {
        filter?.run {
            if (selectedOption == null) {
                selectedOption = getOption(0)
                notifyItemClick.onNext(this)
            }
        }

        super.onDismiss(dialog)
    }

    /**
     * Drops the filter so the dialog holds no reference to it after it is destroyed.
     */
    override fun onDestroy() {
        filter = null
        super.onDestroy()
    }

    /**
     * Call this method to set the [filter] that will be used as
     * [FilterOption]s in the adapter. Also sets if the [Filter.name]
     * should be added to the list.
     *
     * @param context used to find the fragment manager.
     * @param addFilterNameAsOption whether the filter name is shown as first option.
     */
    fun show(context:Context?,
             filter: Filter,
             addFilterNameAsOption: Boolean = true) {

        this.addFilterNameAsOption = addFilterNameAsOption
        // The dialog is shown only when an AppCompatActivity can be found behind the context.
        val fragmentManager = context.getFragmentManager()

        // Running pending transactions first and checking isAdded keeps a second show call from
        // adding the dialog twice; if any transaction was still pending, this call shows nothing.
        if(fragmentManager != null && !fragmentManager.executePendingTransactions() && !isAdded) {
            this.filter = filter
            this.show(fragmentManager,TAG)
        }
    }

    fun getItemClickObservable(): Observable<Filter> {
        return notifyItemClick
    }

    /**
     * Extract the [FilterOption] from the [filter].
     * When the filter name is added as first option, index 0 returns an empty
     * [FilterOption], used to deselect a filter.
     */
    private fun getOption(index: Int): FilterOption {
        // An absent filter or one with no options yields an empty [FilterOption] for any index.
        return filter?.let {
            if(it.options.isNotEmpty()) it else null
        }?.let {
            // Adapter positions are shifted by one when the name row is present, e.g. position 3
            // maps to options[2] and position 0 to an empty option.
            if (addFilterNameAsOption) {
                if (index > 0) it.options[index - 1] else FilterOption()
            } else {
                it.options[index]}
        } ?: FilterOption()
    }

    /**
     * Walks the context wrappers until an [AppCompatActivity] is found and
     * returns its support fragment manager, or null if there is none.
     */
    private fun Context?.getFragmentManager(): FragmentManager? {
        // Walks down base contexts, since a themed or wrapped context may hide the activity.
        var contextWrapper = this ?: return null

        while (contextWrapper is ContextWrapper) {
            if (contextWrapper is AppCompatActivity) {
                return contextWrapper.supportFragmentManager
            }
            contextWrapper = contextWrapper.baseContext
        }

        return null
    }

    /**
     * Bind the [Filter.options] to the list using the simple adapter.
     * When enabled, position 0 is the [Filter.name], as a way to de-select.
     * @param context should be the context of your UI.
     * @param filter should be the [Filter] option you need to adapt.
     */
    private inner class FilterOptionAdapter(context: Context,
                                            val filter: Filter):
        ArrayAdapter<FilterOption>(context,android.R.layout.simple_list_item_1){

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        init {
            // This row must stay first, as [getOption] treats position 0 as the name row.
            if (addFilterNameAsOption) {
                add(FilterOption(name = filter.name))
            }
            addAll(filter.options)
            notifyDataSetChanged()
        }

        override fun getView(position: Int, row: View?, parent: ViewGroup): View {
            var view = row
            if (view == null) {
                view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
            }
            val item = getItem(position)
            with(view!!.findViewById<TextView>(android.R.id.text1)) {
                // Rows are matched to the selection by name, so options sharing a name are
                // highlighted together.
                if (filter.selectedOption != null &&
                    (filter.selectedOption)?.name == item?.name
                ) {
                    this.setBackgroundColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.color_grey_lightest
                        )
                    )
                } else {
                    // Rows are recycled, so the background has to be reset as well as set.
                    this.setBackgroundColor(
                        ContextCompat.getColor(
                            view.context,
                            android.R.color.white
                        )
                    )
                }
                text = item?.name
            }
            return view
        }
    }

}
