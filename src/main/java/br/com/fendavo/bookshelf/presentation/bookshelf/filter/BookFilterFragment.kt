/*
 * Runs the book filter screen. It keeps a BookFilter, builds a BookFilterPresenter over it each
 * time the view is created, and shows the filter's selected subjects, collections and grades as
 * removable tags. Each "show" action goes through the presenter, which calls back into a selector
 * dialog. The dialog counts selections and records toggled items, then asks the presenter to apply
 * them. Filtering and closing are handed to the BookFilterCommunication listener, which comes from
 * newInstance or, on recreation, from the host activity.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.BooksFilterFragmentBinding
import br.com.fendavo.bookshelf.databinding.FilterMultiSelectorBinding
import br.com.fendavo.bookshelf.databinding.FilterSelectorBinding
import br.com.fendavo.bookshelf.domain.bookshelf.filter.BookFilterInteractor
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFilter
import br.com.fendavo.bookshelf.domain.model.distribuidor.Collection
import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade
import br.com.fendavo.bookshelf.domain.model.distribuidor.Segment
import br.com.fendavo.bookshelf.domain.model.distribuidor.Subject
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.FilterSelectorInterface.ActionListener
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.FilterSelectorInterface.ChangeListener
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.FilterSelectorInterface.SelectionCountListener
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.FilterSelectorInterface.SelectionListener
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.FilterSelectionListener
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.collections.CollectionSelectorAdapter
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.segments.SegmentAdapter
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.subjects.SubjectSelectorAdapter
import co.lujun.androidtagview.TagView

/**
 * Filter screen view: edits a BookFilter through BookFilterPresenter and hands the result back
 * through BookFilterCommunication. Must be created via newInstance, since the filter is set only
 * there and is not restored by the framework: a recreated screen starts from an empty filter.
 */
class BookFilterFragment : Fragment(), BookFilterContract.View {

    /**
     * Set only in onCreateView. Any presenter call before the view exists throws
     * UninitializedPropertyAccessException. This includes the View callbacks, which read
     * presenter.isFitlering().
     */
    internal lateinit var presenter: BookFilterPresenter
    /**
     * Inflated in onCreateView. Every View callback and dialog touches it, so they must not run
     * before the view is created.
     */
    private lateinit var binding: BooksFilterFragmentBinding
    private lateinit var listener: BookFilterCommunication

    /**
     * Starts empty. newInstance replaces it before the fragment is attached, so the onCreateView
     * that follows hands the replaced filter to the interactor.
     */
    private var filter: BookFilter = BookFilter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A screen the system recreates gets no listener from newInstance: its host activity, which
        // newInstance is given as the listener, is taken again.
        if (!::listener.isInitialized) {
            // Requires the host activity to implement BookFilterCommunication. Otherwise this cast
            // throws ClassCastException while the fragment attaches.
            listener = activity as BookFilterCommunication
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.books_filter_fragment,
            container,
            false
        )

        // A new presenter and interactor are built on every onCreateView, both over the current
        // filter field. Any state kept only in the previous presenter is not carried over.
        presenter = BookFilterPresenter(
            interactor = BookFilterInteractor(
                filter = filter
            )
        )

        // The view is attached before setupTags and the other presenter calls below, since those
        // may call back into View methods.
        presenter.attachView(view = this)

        binding.apply {
            // The stored query is written before the listener is installed, and with submit set to
            // false. SearchView reports setQuery text to an installed listener, so this keeps the
            // restored text from reaching the presenter as a fresh edit.
            filterSearch.setQuery(presenter.getFilterQuery(), false)
            filterSearch.setOnQueryTextListener(presenter)

            // Gives the layout this fragment. Besides the View methods, it has public functions
            // such as showSubjects, filterBooks and closeFilter that nothing else in this file
            // calls.
            this.fragment = this@BookFilterFragment
            this.hasFilter = presenter.isFitlering()
        }

        presenter.setupTags()
        // Applies to the host activity's window, not just this screen. Nothing in this class
        // restores the previous soft-input mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Only the cross acts. Tag positions follow the order in which updateSubjectTags adds
        // selectedSubjects, so a cross on the second of tags [A, B, C] calls removeSubject(1).
        binding.subectsTags.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagCrossClick(position: Int) {
                presenter.removeSubject(position)
            }

            override fun onTagClick(position: Int, text: String?) {}

            override fun onTagLongClick(position: Int, text: String?) {}
        })

        binding.collectionsTags.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagCrossClick(position: Int) {
                presenter.removeCollection(position)
            }

            override fun onTagClick(position: Int, text: String?) {}

            override fun onTagLongClick(position: Int, text: String?) {}
        })

        binding.gradesTags.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagCrossClick(position: Int) {
                presenter.removeGrade(position)
            }

            override fun onTagClick(position: Int, text: String?) {}

            override fun onTagLongClick(position: Int, text: String?) {}
        })

        return binding.root
    }

    fun showSubjects() {
        presenter.prepareSubjectSelector()
    }

    fun showCollections() {
        presenter.prepareCollectionSelector()
    }

    fun showGrades() {
        presenter.prepareGradesSelector()
    }

    override fun updateSubjectTags(filter: BookFilter) {
        // The flag is sticky. If it is already true it stays true even when isFitlering() now
        // returns false, so removing the last tag does not clear it here. The comparison with true
        // also covers the binding value being null.
        binding.hasFilter = presenter.isFitlering() || binding.hasFilter == true
        // Tags are rebuilt from scratch instead of patched, so tag positions always match list
        // indexes for the cross-click handlers.
        binding.subectsTags.removeAllTags()

        if (!filter.selectedSubjects.isEmpty()) {
            binding.subectsTags.visibility = View.VISIBLE
            filter.selectedSubjects.forEach {
                binding.subectsTags.addTag(it.name)
            }
        } else {
            // GONE rather than INVISIBLE, so an empty tag group takes no space in the layout.
            binding.subectsTags.visibility = View.GONE
        }
    }

    override fun updateCollectionTags(filter: BookFilter) {
        binding.hasFilter = presenter.isFitlering() || binding.hasFilter == true
        binding.collectionsTags.removeAllTags()

        if (!filter.selectedCollections.isEmpty()) {
            binding.collectionsTags.visibility = View.VISIBLE
            filter.selectedCollections.forEach {
                binding.collectionsTags.addTag(it.name)
            }
        } else {
            binding.collectionsTags.visibility = View.GONE
        }
    }

    override fun updateGradesTags(filter: BookFilter) {
        binding.hasFilter = presenter.isFitlering() || binding.hasFilter == true
        binding.gradesTags.removeAllTags()

        if (!filter.selectedGrades.isEmpty()) {
            binding.gradesTags.visibility = View.VISIBLE
            filter.selectedGrades.forEach {
                // Grades are labelled by description, while subjects and collections use name.
                binding.gradesTags.addTag(it.description)
            }
        } else {
            binding.gradesTags.visibility = View.GONE
        }
    }

    override fun showSubjectsSelector(
        subjects: List<Subject>,
        selectedCount: Int
    ) {
        // The dialog is created before its content so the ActionListener below can capture it and
        // dismiss it.
        var dialog = AlertDialog.Builder(binding.root.context).create()
        val dialogBinding = DataBindingUtil.inflate<FilterSelectorBinding>(
            LayoutInflater.from(context),
            R.layout.filter_selector,
            null,
            false
        )

        // A local copy of the presenter's count, captured and changed by the listeners below. It
        // only drives the dialog's checkbox and hasSelection and is never passed back to the
        // presenter.
        var selectionCount = selectedCount
        // Holds the items toggled an odd number of times. Toggling twice cancels out: checking X
        // gives [X] and hasChanges true, then unchecking X gives [] and hasChanges false. Matching
        // uses equals on the items.
        val changesList = emptyList<Any>().toMutableList()

        val changeListener = object : ChangeListener {
            override fun registerChange(item: Any) {
                if (changesList.contains(item)) {
                    changesList.remove(item)
                } else {
                    changesList.add(item)
                }
                dialogBinding.hasChanges = changesList.size > 0
            }
        }

        dialogBinding.apply {
            title = getString(R.string.subjects)

            rvFilters.layoutManager = LinearLayoutManager(context)
            rvFilters.isNestedScrollingEnabled = false

            hasSelection = selectionCount > 0

            val listener = object : FilterSelectionListener {
                // Called by the adapter for each row toggle. With 5 subjects and 4 selected,
                // checking one makes 5 == 5, so select-all turns on; unchecking any row always
                // turns it off.
                override fun changeSelectionCount(checking: Boolean) {
                    if (checking) {
                        selectionCount++
                        ckbSelectAll.isChecked = subjects.size == selectionCount
                    } else {
                        selectionCount--
                        ckbSelectAll.isChecked = false
                    }

                    hasSelection = selectionCount > 0
                }

                // Each toggled row is also recorded in changesList, which is what enables or
                // disables the apply state through hasChanges.
                override fun selectedItem(item: Any) {
                    changeListener.registerChange(item)
                }
            }

            // Rows show these Subject objects, and selectAll and unselectAll write their selected
            // flags directly. applySelection passes no data to presenter.updateSelectedSubjects,
            // so the chosen items exist only in those flags.
            rvFilters.adapter = SubjectSelectorAdapter(subjects, listener)

            val actionListener = object : ActionListener {
                override fun closeSelector() {
                    dialog.dismiss()
                }

                override fun applySelection() {
                    // The presenter is updated before the dialog is dismissed, within the same
                    // click.
                    presenter.updateSelectedSubjects()
                    closeSelector()
                }
            }

            val selectionListener = object : SelectionListener {
                override fun selectAll() {
                    subjects.forEach { subject ->
                        if (!subject.selected) {
                            subject.selected = true
                            selectionCount += 1
                            changeListener.registerChange(subject)
                            // indexOf returns the first equal element, so this row index is right
                            // as long as no two subjects in the list are equal.
                            rvFilters.adapter?.notifyItemChanged(subjects.indexOf(subject))
                        }
                    }
                    // After the loop every subject is selected, so the checkbox and hasSelection
                    // are set directly instead of being recomputed from the count.
                    ckbSelectAll.isChecked = true
                    hasSelection = true
                }

                override fun unselectAll() {
                    subjects.forEach { subject ->
                        if (subject.selected) {
                            subject.selected = false
                            selectionCount -= 1
                            changeListener.registerChange(subject)
                            rvFilters.adapter?.notifyItemChanged(subjects.indexOf(subject))
                        }
                    }
                    ckbSelectAll.isChecked = false
                    hasSelection = false
                }
            }

            actionsListener = actionListener
            this.selectionListener = selectionListener

            // Initial state comes from the passed count. An empty list with a count of 0 gives 0
            // == 0, so the box starts checked.
            ckbSelectAll.isChecked = subjects.size == selectionCount
            // A CheckBox toggles before its click listener runs, so isChecked here is already the
            // new state the user asked for.
            ckbSelectAll.setOnClickListener {
                if (ckbSelectAll.isChecked)
                    selectionListener.selectAll()
                else
                    selectionListener.unselectAll()
            }
        }

        dialog.apply {
            setOnCancelListener {
                it.dismiss()
            }

            setView(dialogBinding.root)

            show()
        }
    }

    /**
     * Same flow as showSubjectsSelector, using CollectionSelectorAdapter, the collection list and
     * presenter.updateSelectedCollections.
     */
    override fun showCollectionsSelector(
        collections: List<Collection>,
        selectedCount: Int
    ) {
        var dialog = AlertDialog.Builder(binding.root.context).create()
        val dialogBinding = DataBindingUtil.inflate<FilterSelectorBinding>(
            LayoutInflater.from(context),
            R.layout.filter_selector,
            null,
            false
        )

        // A local count seeded from the presenter. It feeds only ckbSelectAll and hasSelection in
        // this dialog.
        var selectionCount = selectedCount
        val changesList = emptyList<Any>().toMutableList()

        val changeListener = object : ChangeListener {
            override fun registerChange(item: Any) {
                if (changesList.contains(item)) {
                    changesList.remove(item)
                } else {
                    changesList.add(item)
                }
                dialogBinding.hasChanges = changesList.size > 0
            }
        }

        dialogBinding.apply {
            title = getString(R.string.collections)

            rvFilters.layoutManager = LinearLayoutManager(context)
            rvFilters.isNestedScrollingEnabled = false

            hasSelection = selectionCount > 0

            val listener = object : FilterSelectionListener {
                override fun changeSelectionCount(checking: Boolean) {
                    if (checking) {
                        selectionCount++
                        ckbSelectAll.isChecked = collections.size == selectionCount
                    } else {
                        selectionCount--
                        ckbSelectAll.isChecked = false
                    }

                    hasSelection = selectionCount > 0
                }

                override fun selectedItem(item: Any) {
                    changeListener.registerChange(item)
                }
            }

            // Selection lives in each Collection's selected flag, which both the adapter and
            // selectAll/unselectAll write.
            rvFilters.adapter = CollectionSelectorAdapter(collections, listener)

            val actionListener = object : ActionListener {
                override fun closeSelector() {
                    dialog.dismiss()
                }

                override fun applySelection() {
                    // The presenter is told to update with no arguments, so it works from the
                    // collections' selected flags.
                    presenter.updateSelectedCollections()
                    closeSelector()
                }
            }

            val selectionListener = object : SelectionListener {
                override fun selectAll() {
                    collections.forEach { collection ->
                        if (!collection.selected) {
                            collection.selected = true
                            selectionCount += 1
                            changeListener.registerChange(collection)
                            rvFilters.adapter?.notifyItemChanged(collections.indexOf(collection))
                        }
                    }
                    ckbSelectAll.isChecked = true
                    hasSelection = true
                }

                override fun unselectAll() {
                    collections.forEach { collection ->
                        if (collection.selected) {
                            collection.selected = false
                            selectionCount -= 1
                            changeListener.registerChange(collection)
                            rvFilters.adapter?.notifyItemChanged(collections.indexOf(collection))
                        }
                    }
                    ckbSelectAll.isChecked = false
                    hasSelection = false
                }
            }

            actionsListener = actionListener
            this.selectionListener = selectionListener

            // Checked when every collection is already selected, including the case of an empty
            // list with a count of 0.
            ckbSelectAll.isChecked = collections.size == selectionCount

            ckbSelectAll.setOnClickListener {
                if (ckbSelectAll.isChecked)
                    selectionListener.selectAll()
                else
                    selectionListener.unselectAll()
            }
        }

        dialog.apply {
            setOnCancelListener {
                it.dismiss()
            }

            setView(dialogBinding.root)

            show()
        }
    }

    /**
     * Grades are grouped by segment in a multi-level list. There is no title and no select-all
     * checkbox wiring here: selectAll and unselectAll are reached only through the binding's
     * selectionListener.
     */
    override fun showGradesSelector(gradesBySegments: Map<Segment, List<Grade>>, selectedCount: Int) {
        var dialog = AlertDialog.Builder(binding.root.context).create()
        val dialogBinding = DataBindingUtil.inflate<FilterMultiSelectorBinding>(
            LayoutInflater.from(context),
            R.layout.filter_multi_selector,
            null,
            false
        )

        var selectionCount = selectedCount
        val changesList = emptyList<Any>().toMutableList()

        dialogBinding.apply {
            rvFilters.layoutManager = LinearLayoutManager(context)
            // The list is declared as fixed size, meaning adapter changes do not resize the
            // RecyclerView itself. Unlike the other two selectors, it also keeps nested scrolling
            // on.
            rvFilters.setHasFixedSize(true)
            rvFilters.isNestedScrollingEnabled = true

            // Built inside apply, so dialogBinding is referenced explicitly. It is passed straight
            // to SegmentAdapter rather than wrapped in a FilterSelectionListener.
            val changeListener = object : ChangeListener {
                override fun registerChange(item: Any) {
                    if (changesList.contains(item)) {
                        changesList.remove(item)
                    } else {
                        changesList.add(item)
                    }
                    dialogBinding.hasChanges = changesList.size > 0
                }
            }

            hasSelection = selectionCount > 0

            // SegmentAdapter reports per-grade toggles here. Incrementing can only make a
            // selection exist, so hasSelection is set to true without checking the count.
            val selectionCountListener = object : SelectionCountListener {
                override fun incSelection() {
                    selectionCount++
                    hasSelection = true
                }

                override fun decSelection() {
                    selectionCount--
                    hasSelection = selectionCount > 0
                }
            }

            // One adapter covers every segment. It receives both listeners so grade toggles update
            // the count and changesList just as the bulk actions do.
            val adapter = SegmentAdapter(gradesBySegments, changeListener, selectionCountListener)

            selectionListener = object : SelectionListener {
                override fun selectAll() {
                    // Walks every segment's grades and selects the unselected ones. Each newly
                    // selected grade adds 1 to the count and is recorded as a change.
                    gradesBySegments.values.forEach { grades ->
                        grades.forEach { grade ->
                            if (!grade.selected) {
                                grade.selected = true
                                selectionCount++
                                changeListener.registerChange(grade)
                            }
                        }
                    }

                    hasSelection = true
                    // The whole data set is refreshed because grades sit inside segment rows, so a
                    // grade's list index is not a row position.
                    adapter.notifyDataSetChanged()
                }

                override fun unselectAll() {
                    gradesBySegments.values.forEach { grades ->
                        grades.forEach { grade ->
                            if (grade.selected) {
                                grade.selected = false
                                selectionCount--
                                changeListener.registerChange(grade)
                            }
                        }
                    }

                    // Recomputed from the count rather than forced to false, unlike the subject
                    // and collection selectors.
                    hasSelection = selectionCount > 0
                    adapter.notifyDataSetChanged()
                }
            }

            actionsListener = object : ActionListener {
                override fun closeSelector() {
                    dialog.dismiss()
                }

                override fun applySelection() {
                    // As with the other selectors, the presenter gets no arguments and works from
                    // the grades' selected flags.
                    presenter.updateSelectedGrades()
                    closeSelector()
                }
            }

            rvFilters.adapter = adapter

        }

        dialog.apply {
            setView(dialogBinding.root)

            show()
        }
    }

    /**
     * Either the passed flag or the presenter's own state turns the indicator on.
     * executePendingBindings applies the change immediately instead of waiting for the next frame.
     */
    override fun updateHasFilter(hasFilter: Boolean) {
        binding.hasFilter = hasFilter || presenter.isFitlering()
        binding.executePendingBindings()
    }

    /**
     * Starts filtering in the presenter. The one-argument filterBooks below is the View callback
     * that actually hands a BookFilter to the listener.
     */
    fun filterBooks() {
        presenter.filterBooks()
    }

    override fun filterBooks(filter: BookFilter) {
        // Focus is cleared from the search field before the filter is handed off to the listener.
        binding.filterSearch.clearFocus()
        listener.filter(filter)
    }

    /**
     * The View contract's clear request is delegated to presenter.resetFilter. Tag and flag
     * updates are left to whatever the presenter calls back.
     */
    override fun clearFilter() {
        presenter.resetFilter()
    }

    fun closeFilter() {
        // Search focus is cleared before the listener closes the screen, the same as in
        // filterBooks.
        binding.filterSearch.clearFocus()
        listener.closeFilter()
    }

    override fun showServerMaintenanceError() {
    }

    companion object {
        fun newInstance(
            filter: BookFilter,
            listener: BookFilterCommunication
        ): BookFilterFragment {
            return BookFilterFragment().apply {
                // The incoming filter is not stored itself. A fresh BookFilter gets these seven
                // properties from it, and any other property keeps the value that BookFilter()
                // gives it.
                this.filter = BookFilter().apply {
                    this.subjects = filter.subjects
                    this.selectedSubjects = filter.selectedSubjects
                    this.collections = filter.collections
                    this.selectedCollections = filter.selectedCollections
                    this.gradesBySegments = filter.gradesBySegments
                    this.selectedGrades = filter.selectedGrades
                    this.title = filter.title
                }
                // A fragment recreated by the system without newInstance takes its host activity
                // as the listener in onAttach.
                this.listener = listener
            }
        }
    }
}
