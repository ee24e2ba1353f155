/*
 * Shows the materials of one list, which arrives as a serialized MaterialList extra in the
 * launching intent. startProcess asks the view model for the list's materials using the current
 * user id. Results come back as Events through viewModel.materialInfo, and each Event moves
 * MaterialStatusView into its content, empty or error state. The showStatusView flag is watched in
 * onCreate to show or hide the warning layout. Callbacks added to the view model's observables go
 * through addTrackedCallback so that onDestroy can remove them all.
 */
package net.lanmeza.android.presentation.myactivities.materials.material

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import net.lanmeza.android.R
import net.lanmeza.android.databinding.FragmentMyActivitiesMaterialBinding
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.material.MaterialInfo
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialList
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.myactivities.MyActivitiesBaseActivity
import net.lanmeza.android.presentation.myactivities.materials.material.adapter.MyActivitiesMaterialAdapter
import net.lanmeza.android.presentation.myactivities.materials.opencontent.MaterialInfoBundle
import net.lanmeza.android.presentation.myactivities.materials.opencontent.MyActivitiesOpenMaterialActivity
import org.koin.android.viewmodel.ext.android.getViewModel
import timber.log.Timber

class MyActivitiesMaterialActivity : MyActivitiesBaseActivity(), MaterialListener {

    private lateinit var binding: FragmentMyActivitiesMaterialBinding
    private var actionbar: ActionBar? = null
    private lateinit var adapter: MyActivitiesMaterialAdapter
    /**
     * Read lazily from the intent. The cast fails if the activity was started without the
     * MATERIAL_LIST extra, so it should be started through launch.
     */
    private val listInfo : MaterialList by lazy { intent.getSerializableExtra(MATERIAL_LIST) as MaterialList }
    private val viewModel: MyActivitiesMaterialViewModel by lazy {
        getViewModel<MyActivitiesMaterialViewModel>()
    }
    /**
     * Every observable and callback pair registered by addTrackedCallback, kept so onDestroy can
     * detach each one.
     */
    private val propertyCallbacks = mutableListOf<Pair<Observable, Observable.OnPropertyChangedCallback>>()
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this@MyActivitiesMaterialActivity, LinearLayoutManager.VERTICAL, false)
    }
    private var userId: String = ""

    companion object{
        const val MATERIAL_LIST = "listInfo"
        fun launch(activity: Activity, materialList: MaterialList) {
            val intent = Intent(activity, MyActivitiesMaterialActivity::class.java)
            intent.putExtra(MATERIAL_LIST,materialList)
            activity.startActivity(intent)
        }
    }


    override fun startProcess() {
        val user = user
        // With no signed-in user, this becomes the text "null", not an empty string, because
        // toString is called on a null value.
        userId = user?.id.toString()
        viewModel.getMaterials(userId, listInfo.id, true)
    }

    override fun setupStructures() {
        binding = DataBindingUtil.setContentView(
            this, R.layout.fragment_my_activities_material
        )
        setSupportActionBar(binding.toolbar)
        setupToolbar()
        setupListView()
        setupSwipeRefresh()
        binding.view = this
        binding.viewModel = viewModel
        viewModel.materialInfo.observe(this, Observer {
            onReceiveMaterials(it)
        })
        // Mirrors the view model's refreshing flag onto the swipe layout's spinner each time the
        // flag changes.
        viewModel.refreshing.addTrackedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.swipeRefresh.isRefreshing = viewModel.refreshing.get()
            }
        })
    }

    override fun onMaterialClick(materialPosition: Int) {
        startMaterialActivity(materialPosition)
    }

    /**
     * Errors and empty data both switch to the warning layout.
     */
    private fun onReceiveMaterials(it: Event<List<MaterialInfo>>?) {
        // A null event, or any Event type other than Data and Error, leaves the screen unchanged.
        when (it) {
            is Event.Data -> {
                if (it.data.isEmpty()) showEmptyMessage() else showContents(it.data)
            }
            is Event.Error -> showError(it.error)
        }
    }

    private fun showError(error: BaseThrowable) {
        // Logs only the wrapped cause, not the BaseThrowable itself. The error state hides the
        // second message line, which the empty state shows.
        Timber.e(error.cause)
        binding.warningLayout.messageTxt.text = getString(R.string.error_try_again)
        binding.warningLayout.secondMessageTxt.visibility = View.GONE
        binding.warningLayout.warningImg.background = ContextCompat.getDrawable(applicationContext,
            R.drawable.ic_img_blocked_content)
        // Setting showStatusView to true triggers the onCreate callback, which makes the warning
        // layout visible.
        viewModel.materialStatusView.setStatusError()
    }

    private fun showEmptyMessage() {
        binding.warningLayout.messageTxt.text = getString(R.string.empty_list_warning)
        binding.warningLayout.secondMessageTxt.visibility = View.VISIBLE
        binding.warningLayout.secondMessageTxt.text = getString(R.string.my_activities_empty_list_advice_filter_search)
        binding.warningLayout.warningImg.background = ContextCompat.getDrawable(applicationContext,
            R.drawable.ic_img_no_result)
        viewModel.materialStatusView.setEmptyStatus()
    }

    private fun setupListView() {
        (binding.contentListRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.contentListRv.layoutManager = layoutManager
        // The adapter gets this activity, whose onMaterialClick opens the tapped material.
        adapter = MyActivitiesMaterialAdapter(this)
        binding.contentListRv.adapter = adapter
        binding.contentListRv.addOnScrollListener(contentsScrollListener)
    }

    private fun setupToolbar() {
        actionbar = supportActionBar
        actionbar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
            title = listInfo.title
        }
    }
    private fun setupSwipeRefresh() {
        // A pull-to-refresh repeats the request with false as the third argument, while
        // startProcess passes true.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getMaterials(userId, listInfo.id, false)
        }
    }

    private fun showContents(data: List<MaterialInfo>) {
        // The list is replaced with the new data before the warning layout is hidden.
        adapter.setActivities(data)
        viewModel.materialStatusView.setContentStatus()
    }

    private fun startMaterialActivity(contentPosition: Int) {
        // Only opens the viewer when the view model holds materials. The whole list and the tapped
        // index are passed, so the position must index into that same list.
        if(!viewModel.getMaterials().isNullOrEmpty()){
            MyActivitiesOpenMaterialActivity.launch(this, contentPosition,
                MaterialInfoBundle.toMaterialInfoListBundle(viewModel.getMaterials()!!),  listInfo.title, listInfo.tenantId)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Goes to the parent activity declared for this one, rather than simply finishing.
                NavUtils.navigateUpFromSameTask(this)
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    // Shows the go-to-top button once the list is scrolled past its first items
    private var contentsScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Counts from zero. With item 2 or later at the top the button shows; at 0 or 1 it
                // hides. When the list is empty, the method returns -1, which also hides it.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    viewModel.materialStatusView.setGoToButton(true)
                } else {
                    viewModel.materialStatusView.setGoToButton(false)
                }
            }
        }

    /**
     * Public because the activity itself is handed to the layout as binding.view.
     */
    fun goToTop() {
        binding.contentListRv.smoothScrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        // An access event is logged on every resume, but only when a user is present. The user is
        // sent as JSON, together with the list id.
        user?.let { lanmezaUser ->
            val user = Gson().toJson(lanmezaUser)
            var materialsData = HashMap<String, Any>()
            materialsData["list_id"] = listInfo.id
            LanmezaLogController.trackMyActivities(user, "maestro:list_material", "access", materialsData, this@MyActivitiesMaterialActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.materialStatusView.showStatusView.addTrackedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Any value other than true hides the warning layout. findViewById needs the
                // content view to be set by the time the flag changes.
                var changeWarningVisibility = View.GONE
                if (viewModel.materialStatusView.showStatusView.get()) {
                    changeWarningVisibility = View.VISIBLE
                }
                findViewById<View>(R.id.warning_layout).visibility = changeWarningVisibility
            }
        })
    }

    /**
     * Registers the callback and records the pair. The callbacks capture this activity, and the
     * view model's observables would otherwise keep holding them.
     */
    private fun Observable.addTrackedCallback(callback: Observable.OnPropertyChangedCallback) {
        addOnPropertyChangedCallback(callback)
        propertyCallbacks.add(this to callback)
    }

    override fun onDestroy() {
        // Detaches each recorded callback before the activity is torn down, so no callback runs
        // against a destroyed view.
        propertyCallbacks.forEach { (observable, callback) -> observable.removeOnPropertyChangedCallback(callback) }
        super.onDestroy()
    }
}
