/*
 * Shows one user's alert activities as a list that can be narrowed by content status and by
 * subject, and shows empty, filter-empty and error states in its place. startProcess asks the view
 * model for the user's alerts. The raw result comes back through activities; a non-empty list
 * makes the view model apply the current filters, and that result comes through filteredActivities
 * to the adapter or the filter-empty view. statusView holds observable flags, and callbacks turn
 * them into the visibility of two layouts. The view model's refreshing flag drives the swipe
 * spinner through a callback that is added in setupStructures and removed in onDestroyView.
 */
package net.lanmeza.android.presentation.myactivities.contents.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.R
import net.lanmeza.android.databinding.FragmentMyActivitiesAlertBinding
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.base.toBaseThrowable
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.presentation.filter.SelectFilterDialog
import net.lanmeza.android.presentation.myactivities.MyActivitiesBaseFragment
import net.lanmeza.android.presentation.myactivities.MyActivitiesRefreshListener
import net.lanmeza.android.presentation.myactivities.contents.alert.adapter.MyActivitiesAlertAdapter
import org.koin.android.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Also acts as a MyActivitiesRefreshListener, so outside callers can trigger the same reload as a
 * swipe.
 */
class MyActivitiesAlertFragment : MyActivitiesBaseFragment(), MyActivitiesRefreshListener {

    companion object {
        private const val USER_ID = "userId"

        /**
         * The user id is stored in the arguments bundle, which Android restores when the fragment
         * is recreated.
         */
        fun newInstance(userId: String): MyActivitiesAlertFragment {
            val fragment = MyActivitiesAlertFragment()
            val args = Bundle()
            args.putString(USER_ID, userId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentMyActivitiesAlertBinding

    private val viewModel: MyActivitiesAlertViewModel by viewModel()

    /**
     * A missing bundle or key gives "", which startProcess treats as a user error instead of
     * loading.
     */
    private val userId by lazy {
        arguments?.getString(USER_ID, "") ?: ""
    }

    private var listener: MyActivitiesAlertListener? = null

    /**
     * The listener is captured when the adapter is first read, which is in setupViews. A later
     * setListener call changes only the field, not the adapter's copy.
     */
    private val adapter: MyActivitiesAlertAdapter by lazy {
        MyActivitiesAlertAdapter(listener)
    }
    /**
     * Collects the subscriptions made to filter dialogs in showSubjectFilter.
     */
    private val disposable = CompositeDisposable()

    /**
     * Kept so onDestroyView can unregister it. The view model can outlive the view, and the
     * callback would otherwise keep touching a destroyed binding.
     */
    private var refreshingCallback: Observable.OnPropertyChangedCallback? = null

    private val statusView by lazy {
        AlertStatusView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_activities_alert, container, false)

        // The layout is looked up by id on each change and shown or hidden to match the flag.
        statusView.showEmptyFilter.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val view = binding.root.findViewById<View>(R.id.filter_empty_layout)
                view.visibility = if (statusView.showEmptyFilter.get()) View.VISIBLE else View.GONE
            }
        })

        // Same pattern for the warning layout, which showEmptyMessage and showError share.
        statusView.showWarning.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val warning = binding.root.findViewById<View>(R.id.warning_layout)
                warning.visibility = if (statusView.showWarning.get()) View.VISIBLE else View.GONE
            }
        })
        return binding.root
    }

    override fun onDestroyView() {
        // Unregister before the view goes away so later refreshing changes no longer reach this
        // binding.
        refreshingCallback?.let { viewModel.refreshing.removeOnPropertyChangedCallback(it) }
        refreshingCallback = null
        super.onDestroyView()
    }

    /**
     * This method reads binding, so it needs onCreateView to have run. The adapter is attached
     * before the observers, and startProcess comes last, so the first results always find the list
     * ready.
     */
    override fun setupStructures() {
        setupViews()
        setupSwipeListener()
        binding.view = this
        binding.viewModel = viewModel
        binding.statusView = statusView

        // viewLifecycleOwner ends these observers with the view, not with the fragment.
        viewModel.activities.observe(viewLifecycleOwner, Observer {
            onActivityEvent(it) })

        viewModel.subjectFilter.observe(viewLifecycleOwner, Observer { onSubjectFilterEvent(it) })
        viewModel.filteredActivities.observe(viewLifecycleOwner, Observer { onFilterSelected(it) })

        refreshingCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.myActivitySwipe.isRefreshing = viewModel.refreshing.get()
            }
        }.also { viewModel.refreshing.addOnPropertyChangedCallback(it) }
        startProcess()
    }

    private fun showSubjectFilter(data: Filter) {
        val selectDialog = SelectFilterDialog()
        // If no option is selected, the view model receives empty strings for both id and name.
        selectDialog.getItemClickObservable().subscribe(Consumer {
            viewModel.applySubjectFilter(
                    it.selectedOption?.id ?: "",
                    it.selectedOption?.name ?: ""
            )
        }).addTo(disposable)
        selectDialog.show(context, data, false)
    }


    /**
     * On data, the list is shown or replaced by the filter-empty view. The listener then gets an
     * action key for the first selected status in a fixed order: expired soon, not answered,
     * reviewed, expired. For example, with both reviewed and expired selected it gets
     * "alert_corrected". With none selected it gets no call.
     */
    private fun onFilterSelected(it: Event<List<ActivityItem>>?) {
        if(it is Event.Data) {
            if (it.data.isEmpty()) {
                showFilterEmptyView()
            } else {
                showActivities(it.data)
            }

            if (viewModel.expiredSoonFilterSelected.get()) {
                listener?.onContentAlertAction("alert_expire_soon")
            } else if (viewModel.notAnsweredFilterSelected.get()) {
                listener?.onContentAlertAction("alert_not_performed")
            } else if (viewModel.reviewedFilterSelected.get()) {
                listener?.onContentAlertAction("alert_corrected")
            } else if (viewModel.expiredFilterSelected.get()) {
                listener?.onContentAlertAction("alert_expired")
            }
        }
    }


    private fun onSubjectFilterEvent(subjectEvent: Event<Filter>) {
        if(subjectEvent is Event.Data) {
            showSubjectFilter(subjectEvent.data)
        }
    }

    /**
     * An empty raw list shows the general empty message and skips filtering. A non-empty one is
     * not shown here; the filtered result arrives later through filteredActivities. Event kinds
     * other than data and error are ignored.
     */
    private fun onActivityEvent(it: Event<List<ActivityItem>>?) {
        if(it is Event.Data) {
            if (it.data.isEmpty()) {
                showEmptyMessage()
            } else {
                viewModel.applyFilters()
            }
        } else if(it is Event.Error) {
            showError(it.error)
        }
    }

    override fun startProcess() {
        if (userId.isNotEmpty()) {
            viewModel.getAlertActivities(userId, true)
        } else {
            showUserError(Exception("Failed to load user info").toBaseThrowable())
        }
    }

    /**
     * The text is parsed as HTML in legacy mode. If context is null, htmlString is null and the
     * second line is blank. binding.statusView is the object assigned in setupStructures, so that
     * method must have run first.
     */
    private fun showEmptyMessage() {
        val message = context?.getString(R.string.my_activities_empty_list)
        val htmlString = message?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

        binding.warningLayout.messageTxt.text = getString(R.string.my_activities_empty_content_title)
        binding.warningLayout.secondMessageTxt.text = htmlString
        binding.warningLayout.secondMessageTxt.visibility = View.VISIBLE
        binding.warningLayout.warningImg.background = ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_content)
        binding.statusView!!.setEmptyMessageStatus()
    }

    /**
     * The checks use a different order from onFilterSelected: reviewed, then expired, then the
     * rest. The last three branches give the same title and message.
     */
    private fun showFilterEmptyView() {
        val title: String
        val message: String

        if (viewModel.reviewedFilterSelected.get()) {
            title = getString(R.string.my_activities_empty_list_reviewed_title)
            message = getString(R.string.my_activities_empty_list_reviewed_message)
        } else if (viewModel.expiredFilterSelected.get()) {
            title = getString(R.string.my_activities_empty_list_expired_title)
            message = getString(R.string.my_activities_empty_list_expired_message)
        } else if (viewModel.expiredSoonFilterSelected.get()) {
            title = getString(R.string.my_activities_empty_content_title)
            message = getString(R.string.my_activities_empty_list)
        } else if (viewModel.notAnsweredFilterSelected.get()) {
            title = getString(R.string.my_activities_empty_content_title)
            message = getString(R.string.my_activities_empty_list)
        } else {
            title = getString(R.string.my_activities_empty_content_title)
            message = getString(R.string.my_activities_empty_list)
        }

        val htmlString = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.filterEmptyLayout.messageTxt.text = title
        binding.filterEmptyLayout.secondMessageTxt.text = htmlString
        binding.filterEmptyLayout.secondMessageTxt.visibility = View.VISIBLE
        binding.filterEmptyLayout.warningImg.background = ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_content)
        statusView.setEmptyFilterMessageStatus()
    }

    /**
     * User errors use the same error screen as load failures.
     */
    override fun showUserError(error: BaseThrowable) {
        showError(error)
    }

    /**
     * The second message line is hidden because showEmptyMessage may have left it visible on the
     * shared warning layout.
     */
    private fun showError(error: BaseThrowable) {
        Timber.e(error.cause)
        statusView.setErrorStatus()
        binding.warningLayout.secondMessageTxt.visibility = View.GONE
        binding.warningLayout.messageTxt.text = getString(R.string.error_try_again)
        binding.warningLayout.warningImg.background = ContextCompat.getDrawable(requireContext(), R.drawable.ic_img_blocked_content)
    }

    private fun showActivities(data: List<ActivityItem>) {
        // The expired-soon flag is passed so the adapter can show those items differently.
        adapter.setActivities(data, viewModel.expiredSoonFilterSelected.get())
        statusView.setContentsStatus()
    }

    private fun setupViews() {
        binding.myActivitiesAlertRv.isNestedScrollingEnabled = false
        (binding.myActivitiesAlertRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.myActivitiesAlertRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.myActivitiesAlertRv.adapter = adapter
    }

    /**
     * The localized default option and header go to the view model. The filter comes back through
     * subjectFilter, which opens the dialog.
     */
    fun openSubjectFilter() {
        val subjectDefaultOption = context?.getString(R.string.subject_filter_default) ?: ""
        val subjectHeader = context?.getString(R.string.my_activities_filter_header) ?: ""

        viewModel.getSubjectFilter(subjectDefaultOption, subjectHeader)
    }

    /**
     * These status-filter handlers are public, and binding.view is set to this fragment, so layout
     * expressions can call them.
     */
    fun expiresSoonFilterClick() {
        viewModel.applyStatusFilter(ContentStatus.EXPIRED_SOON)
    }

    fun notAnsweredFilterClick() {
        viewModel.applyStatusFilter(ContentStatus.NOT_ANSWERED)
    }

    fun reviewedFilterClick() {
        viewModel.applyStatusFilter(ContentStatus.REVIEWED)
    }

    fun expiredFilterClick() {
        viewModel.applyStatusFilter(ContentStatus.EXPIRED)
    }

    private fun setupSwipeListener() {
        // The spinner is turned off only through the refreshing callback set in setupStructures.
        binding.myActivitySwipe.setOnRefreshListener {
            viewModel.reloadData(userId)
        }
    }

    fun setListener(listener: MyActivitiesAlertListener?) {
        this.listener = listener
    }

    /**
     * Does the same reload as a swipe, with the id from the arguments.
     */
    override fun refreshContents() {
        viewModel.reloadData(userId)
    }
}
