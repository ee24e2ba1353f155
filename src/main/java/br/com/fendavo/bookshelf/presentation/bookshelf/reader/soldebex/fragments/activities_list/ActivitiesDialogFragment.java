/*
 * Shows a dialog listing book activities and either reports one tapped activity to a listener or
 * lets the user pick several. onCreateView reads the list and a send flag from the fragment
 * arguments and hands the list to the presenter. The recycler stays empty until the view callback
 * showActivities builds the adapter. Taps go through onActivityClicked, which acts on shared
 * state: mActivities for position lookups, and isMultiSelection with selectedActivities for the
 * current selection. A long press switches into multi-selection mode. Callers must set arguments
 * holding BUNDLE_ACTIVITIES and "canSendActivities" before the view is created, because
 * getArguments() is used without a null check.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.activities_list;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookActivityInfo;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Session;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderCommunication;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.adapter.ActivitiesListAdapter;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesDialogFragment extends DialogFragment implements ActivitiesDialogContract.View,
        ActivitiesListAdapter.IClickListener {

    public static final String TAG = "ACTIVITIESDIALOGFRAGMENT";

    public static final String BUNDLE_ACTIVITIES = "activities";

    private RecyclerView mRecyclerActivities;
    private ActivitiesListAdapter mActivitiesListAdapter;
    private List<BookActivityInfo> mActivities = new ArrayList<>();
    private ActivitiesDialogFragmentListener mListener;
    private ActivitiesDialogPresenter presenter;
    private PdfReaderCommunication pdfReaderCommunication;
    boolean canSendActivities;
    private LinearLayout linearSendActivities;
    private TextView fragmentTitle;

    /**
     * Stays null until the first long press calls onSelectionEnabled, so it is only read while
     * isMultiSelection is true.
     */
    private ArrayList<BookActivityInfo> selectedActivities;
    private boolean isMultiSelection;

    public void setPdfReaderCommunication(PdfReaderCommunication pdfReaderCommunication) {
        this.pdfReaderCommunication = pdfReaderCommunication;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog gets its content, and the
        // content is only added later from onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        List<Session> sessions = new ArrayList<>();

        new RealmList<>(sessions.toArray(new Session[sessions.size()]));

        return dialog;
    }

    public interface ActivitiesDialogFragmentListener {
        void onActivitySelected(BookActivityInfo activity);
    }

    public static ActivitiesDialogFragment newInstance(ActivitiesDialogFragmentListener listener,
                                                       PdfReaderCommunication pdfReaderCommunication) {
        ActivitiesDialogFragment fragment = new ActivitiesDialogFragment();
        fragment.setListener(listener);
        fragment.setPdfReaderCommunication(pdfReaderCommunication);
        return fragment;
    }

    public void setListener(ActivitiesDialogFragmentListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is null, so the layout parameters of the inflated root are not applied against
        // any parent.
        View view = inflater.inflate(R.layout.book_activites_layout, null);

        presenter = new ActivitiesDialogPresenter();
        presenter.attachView(this);

        setupViews(view);

        mActivities = getArguments().getParcelableArrayList(BUNDLE_ACTIVITIES);
        // This flag is read before the presenter gets the list, because showActivities passes it
        // into the adapter it builds.
        canSendActivities = getArguments().getBoolean("canSendActivities");
        presenter.orderActivitiesByName(mActivities);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change delivered to this fragment, such as a rotation the host handles
        // itself, closes the dialog instead of laying it out again.
        dismissAllowingStateLoss();
    }

    private void setupViews(View v) {

        final ImageView imvClose = (ImageView) v.findViewById(R.id.book_activities_imv_close);
        final Button btnSendActivities = (Button) v.findViewById(R.id.book_activities_btn_send_home);
        mRecyclerActivities = (RecyclerView) v.findViewById(R.id.book_activities_recycler);
        mRecyclerActivities.setHasFixedSize(true);
        mRecyclerActivities.setLayoutManager(new LinearLayoutManager(getContext()));

        linearSendActivities = (LinearLayout) v.findViewById(R.id.book_activities_send_layout);

        imvClose.setOnClickListener(view -> dismissAllowingStateLoss());

        fragmentTitle = (TextView) v.findViewById(R.id.book_activities_title);

        btnSendActivities.setOnClickListener(view -> sendActivities());
    }

    @Override
    public void onItemClick(int position) {
        onActivityClicked(mActivities.get(position));
    }

    /**
     * On a first long press, selection mode starts with an empty list and the pressed item is then
     * toggled, so it becomes the first selected item. A long press while already in the mode only
     * toggles.
     */
    @Override
    public void onItemLongClick(int position) {
        if (! isMultiSelection()) {
            onSelectionEnabled();
        }
        onActivityClicked(mActivities.get(position));
    }

    /**
     * contains and remove rely on BookActivityInfo.equals. For example, selecting A and then B
     * sets the title count to 2. Deselecting both empties the list, which leaves the mode, hides
     * the send bar and resets the title to the plain text.
     */
    public void onActivityClicked(BookActivityInfo activity) {
        if (isMultiSelection) {
            if (selectedActivities.contains(activity)) {
                activity.setSelected(false);
                selectedActivities.remove(activity);
            } else {
                activity.setSelected(true);
                selectedActivities.add(activity);
            }

            if (selectedActivities.isEmpty()) {
                isMultiSelection = false;
                onSelectionDisabled();
            }

            onMultiSelectionChanged(selectedActivities);

        } else {
            onActivitySelected(activity);
        }
    }

    public void sendActivities() {
    }

    @Override
    public void showServerMaintenanceError() {
    }

    @Override
    public void showActivities(List<BookActivityInfo> mActivities) {
        // Replaces the list that onItemClick and onItemLongClick index into, so adapter positions
        // and this list stay aligned.
        this.mActivities = mActivities;
        mActivitiesListAdapter = new ActivitiesListAdapter(getActivity(), mActivities, canSendActivities, this);
        mRecyclerActivities.setAdapter(mActivitiesListAdapter);
    }

    /**
     * Nothing happens, and the dialog stays open, when the activity or the listener is null.
     */
    public void onActivitySelected(BookActivityInfo activity) {
        if (activity != null && mListener != null) {
            mListener.onActivitySelected(activity);
            dismissAllowingStateLoss();
        }
    }

    public void onMultiSelectionChanged(ArrayList<BookActivityInfo> selectedActivities) {
        String fragmentTitleText;
        if (selectedActivities.size() > 0) {
            fragmentTitleText = String.format(getString(R.string.book_activities_page_activities_selection), selectedActivities.size());
        } else {
            fragmentTitleText = getString(R.string.book_activities_page_activities);
        }
        fragmentTitle.setText(fragmentTitleText);
        // Rebinds every row so the selected flags changed by setSelected show up.
        mActivitiesListAdapter.notifyDataSetChanged();
    }

    public void onSelectionDisabled() {
        linearSendActivities.setVisibility(View.GONE);
    }

    /**
     * Resets the selection to a fresh empty list each time the mode starts, so a new selection
     * never keeps items from an earlier one.
     */
    private void onSelectionEnabled() {

        isMultiSelection = true;
        selectedActivities = new ArrayList<>();

        linearSendActivities.setVisibility(View.VISIBLE);

    }

    public boolean isMultiSelection() {
        return isMultiSelection;
    }
}
