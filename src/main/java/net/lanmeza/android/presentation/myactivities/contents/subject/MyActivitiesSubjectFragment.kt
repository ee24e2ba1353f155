/*
 * Shows a user's pending activities as a list, an empty-state message or an error message inside a
 * swipe-to-refresh layout. The user id comes from the fragment arguments that newInstance sets.
 * startProcess asks the view model to load, and every result reaches onActivityEvent through the
 * activities LiveData. SubjectStatusView flags decide whether the list or the warning layout is
 * visible. The view model's refreshing flag is mirrored into the swipe indicator by a callback
 * registered in setupStructures and removed in onDestroyView.
 */
package net.lanmeza.android.presentation.myactivities.contents.subject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import net.lanmeza.android.R
import net.lanmeza.android.databinding.FragmentMyActivitiesSubjectBinding
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.base.toBaseThrowable
import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.presentation.myactivities.MyActivitiesBaseFragment
import net.lanmeza.android.presentation.myactivities.MyActivitiesRefreshListener
import net.lanmeza.android.presentation.myactivities.contents.subject.adapter.MyActivitiesSubjectAdapter
import org.koin.android.viewmodel.ext.android.viewModel
import timber.log.Timber

class MyActivitiesSubjectFragment : MyActivitiesBaseFragment(), MyActivitiesRefreshListener {

    companion object {
        private const val USER_ID = "userId"

        fun newInstance(userId: String): MyActivitiesSubjectFragment {
            val fragment = MyActivitiesSubjectFragment()
            val bundle = Bundle()
            bundle.putString(USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentMyActivitiesSubjectBinding

    private var listener: MyActivitiesSubjectListener? = null

    /**
     * Falls back to an empty string when the arguments or the key are missing; startProcess treats
     * an empty id as a failure instead of loading.
     */
    private val userId: String by lazy { arguments?.getString(USER_ID, "") ?: "" }

    private val viewModel: MyActivitiesSubjectViewModel by viewModel()

    /**
     * The adapter captures listener on first access, which happens in setupViews, so setListener
     * must be called before then for item clicks to reach it.
     */
    private val adapter: MyActivitiesSubjectAdapter by lazy { MyActivitiesSubjectAdapter(listener) }

    private val statusView: SubjectStatusView by lazy { SubjectStatusView() }

    private var refreshingCallback: Observable.OnPropertyChangedCallback? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_activities_subject, container, false)
        // Toggles the warning layout directly whenever SubjectStatusView.showWarning changes.
        statusView.showWarning.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.root.findViewById<View>(R.id.warning_layout).visibility =
                        if (statusView.showWarning.get()) View.VISIBLE else View.GONE

            }

        })

        return binding.root
    }

    override fun onDestroyView() {
        // The view model can outlive this view, and the callback references the binding, so it is
        // detached here and registered again on the next setupStructures.
        refreshingCallback?.let { viewModel.refreshing.removeOnPropertyChangedCallback(it) }
        refreshingCallback = null
        super.onDestroyView()
    }


    override fun setupStructures() {
        setupViews()
        setupSwipeListener()
        viewModel.activities.observe(this, Observer {
            onActivityEvent(it)
        })


        binding.setView(this)
        binding.setViewModel(viewModel)
        binding.setStatusView(statusView)
        // Keeps the swipe indicator in step with the view model: reloadData(userId, false) sets
        // refreshing to true, and either load result sets it back to false.
        refreshingCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.myActivitySwipe.isRefreshing = viewModel.refreshing.get()
            }

        }.also { viewModel.refreshing.addOnPropertyChangedCallback(it) }
        startProcess()

    }

    private fun onActivityEvent(event: Event<List<ActivityItem>>) {
        // Events other than Data and Error, such as the idle value the view model starts with,
        // leave the screen unchanged.
        when (event) {
            is Event.Data -> {
                if (event.data.isEmpty()) {
                    showEmptyMessage()
                } else {
                    showActivities(event.data)
                }
            }
            is Event.Error -> {
                showError(event.error)
            }
        }
    }

    private fun showEmptyMessage() {
        binding.warningLayout.messageTxt.text = getString(R.string.empty_list_warning)
        // The second line is made visible here because showError hides it; both states share one
        // warning layout, so each must reset what the other changed.
        binding.warningLayout.secondMessageTxt.visibility = View.VISIBLE
        binding.warningLayout.secondMessageTxt.text = getString(R.string.my_activities_empty_list_advice_filter_search)
        binding.warningLayout.warningImg.background = ContextCompat.getDrawable(requireContext(), R.drawable.ic_img_no_result)
        statusView.setEmptyStatus()
    }

    private fun showError(error: BaseThrowable) {
        Timber.e(error.cause)
        binding.warningLayout.secondMessageTxt.visibility = View.GONE
        binding.warningLayout.messageTxt.text = getString(R.string.error_try_again)
        binding.warningLayout.warningImg.background = ContextCompat.getDrawable(requireContext(), R.drawable.ic_img_blocked_content)
        statusView.setErrorStatus()
    }

    private fun showActivities(data: List<ActivityItem>) {
        adapter.setActivities(data)
        statusView.setContentStatus()
    }

    override fun showUserError(error: BaseThrowable) {
        showError(error)
    }

    override fun startProcess() {
        if (userId.isNotEmpty()) {
            viewModel.getPendingActivitiesSubject(userId, true)
        } else {
            // Goes through the same path as a failed load, so an empty userId ends in the error
            // state without calling the view model.
            showUserError(Exception("Failed to load user info").toBaseThrowable())
        }
    }

    private fun setupViews() {
        binding.myActivitiesSubjectsRv.isNestedScrollingEnabled = false
        binding.myActivitiesSubjectsRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.myActivitiesSubjectsRv.adapter = adapter
        (binding.myActivitiesSubjectsRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    }

    private fun setupSwipeListener() {
        binding.myActivitySwipe.setOnRefreshListener {
            // Passes showLoading false so only the swipe indicator shows, not the inProgress
            // state.
            viewModel.reloadData(userId, false)
        }
    }

    fun setListener(listener: MyActivitiesSubjectListener?) {
        this.listener = listener
    }

    override fun refreshContents() {
        // Uses the default showLoading of true, so inProgress becomes true and refreshing false,
        // which keeps the swipe indicator hidden.
        viewModel.reloadData(userId)
    }
}
