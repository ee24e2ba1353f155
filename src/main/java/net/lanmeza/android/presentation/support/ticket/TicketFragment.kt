/*
 * Shows the user's support tickets in a paged, pull-to-refresh list backed by TicketViewModel.
 * Once the view exists, startView wires the refresh gesture, the adapter's click stream and two
 * LiveData observers. Ticket list events then pass through onContentsEvent, which turns Idle,
 * Loading, Data and Error into a fetch, a spinner, list contents or a feedback panel. Every list
 * request sends the same queryMap. The click subscription is held in disposable, which is cleared
 * in onDestroyView, while the LiveData observers are bound to viewLifecycleOwner.
 */
package net.lanmeza.android.presentation.support.ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.support.model.Ticket
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.support.SupportRefreshListener
import net.lanmeza.android.presentation.support.SupportUriProcessor
import net.lanmeza.android.presentation.support.ticket.adapter.TicketAdapter
import org.koin.android.viewmodel.ext.android.viewModel
import timber.log.Timber

class TicketFragment : Fragment(), SupportRefreshListener {

    private val viewModel by viewModel<TicketViewModel>()

    /**
     * Nothing here writes to this map, so every list request is sent with an empty set of query
     * options.
     */
    private val queryMap = HashMap<String, Any>()

    private var adapter = TicketAdapter()

    val disposable = CompositeDisposable()

    /**
     * Looked up on every use, so it always refers to the current view.
     */
    private val ticketListView: PagedListLayout? get() = view?.findViewById(R.id.list_view)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_ticket, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        startView()
    }

    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }

    private fun startView() {
        ticketListView?.setOnRefreshListener { viewModel.getTicketList(queryMap) }
        ticketListView?.setColorSchemeResources(net.lanmeza.android.R.color.colorPrimary)

        ticketListView?.setAdapter(adapter)

        // The subscription is added to the disposable set, which is cleared when the view is destroyed.
        adapter.notifyItemClick.subscribe { ticket ->
            activity?.let {
                // Opens the ticket detail screen through a URI built from the ticket id, as a
                // string, and its subject.
                AppNavigator.launch(it, SupportUriProcessor.buildUriForTicketDetail(
                        ticket.id.toString(),
                        ticket.subject
                ))
            }
        }.addTo(disposable)

        // A null value counts as false, which turns load-more off.
        viewModel.hasNextPage.observe(viewLifecycleOwner, Observer { b ->
            adapter.setLoadEnable(b == true)
        })

        viewModel.ticketList.observe(viewLifecycleOwner, Observer { event ->
            onContentsEvent(event)
        })


    }

    private fun onContentsEvent(event: Event<List<Ticket>>) {
        // The view model starts ticketList as Idle, so the first observation triggers the first
        // fetch; after that the stored value is no longer Idle, and a recreated view gets the last
        // result back instead of fetching again.
        if (event is Event.Idle) {
            viewModel.getTicketList(queryMap)
            return
        }
        if (event is Event.Data) {
            ticketListView?.setRefreshing(false)
            // A null or empty list shows the empty-state panel; otherwise the list is replaced and
            // scrolled back to the top.
            if (event.data?.isEmpty() == false) {
                adapter.submitList(event.data)
                ticketListView?.recyclerView?.scrollToPosition(0)
            } else {
                ticketListView?.showFeedbackStatus(R.drawable.ic_empty_content, R.string.tickets_not_found)
            }
        }
        if (event is Event.Loading) {
            // The spinner is only switched on when it is not already showing, for example during a
            // pull-to-refresh.
            ticketListView?.takeIf { !it.isRefreshing }?.setRefreshing(true)
        }
        if (event is Event.Error) {
            showError(event)
        }
    }

    private fun showError(it: Event.Error?) {

        it?.let {
            Timber.d(it.error)
            ticketListView?.setRefreshing(false)

            // With an unknown host and no items yet, a full-screen panel offers a retry; if items
            // are already shown, only a load-more error is added below them; any other error shows
            // a generic message.
            if (it.error.type == RemoteError.UNKNOW_HOST) {
                if (adapter.itemCount <= 0)
                    ticketListView?.showFeedbackStatus(0, R.string.error_internet_title,
                            R.string.error_internet_msg, { viewModel.getTicketList(queryMap) })
                else
                    adapter.showLoadMoreError()
            } else
                ticketListView?.showFeedbackStatus(0, R.string.generic_error)
        }
    }


    /**
     * Called through SupportRefreshListener and re-requests the list with the same queryMap.
     */
    override fun refreshContents() {
        viewModel.getTicketList(queryMap)
    }

    companion object {
        fun newInstance() = TicketFragment()
    }


}
