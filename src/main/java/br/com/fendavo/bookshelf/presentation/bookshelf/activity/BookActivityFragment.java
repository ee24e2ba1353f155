/*
 * Runs a web-based book activity inside a WebView and reports its outcome through dialogs.
 * onViewCreated first copies the fragment arguments into fields, then sets up the WebView so that
 * link navigations and downloads open through external ACTION_VIEW intents. It also exposes a
 * JavaScript bridge named NativeInterface, and only then builds the presenter and asks it to
 * prepare the activity described by AdaptaActivityManager. The presenter drives the fragment back
 * through the View methods, and the page's bridge calls reach sendActivity, saveActivity and
 * onGetClassInfo. Dialogs are added to the child fragment manager under tags, and some of them
 * close the host activity through BookActivityCommunication.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.fendavo.bookshelf.BookshelfSettings;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.activity.ActivityInfo;
import br.com.fendavo.bookshelf.domain.activity.AdaptaActivity;
import br.com.fendavo.bookshelf.domain.activity.AdaptaActivityManager;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.implementation.ISendActivity;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.implementation.ReaderActivityCallbackImpl;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.interfaces.ReaderObject;
import br.com.fendavo.bookshelf.presentation.dialog.information.InformationDialog;
import br.com.fendavo.bookshelf.service.distribuidor.TokenManager;
import br.com.fendavo.bookshelf.storage.runtime.ApiState;

/**
 * The fragment acts both as the presenter's view and as the target of the JavaScript bridge
 * callbacks.
 */
public class BookActivityFragment extends Fragment implements BookActivityContract.View, ISendActivity, ReaderActivity {
    /**
     * Set in onAttach; sendActivity and the closing dialog callbacks dereference it, so the host
     * must have attached first.
     */
    private BookActivityCommunication bookActivityCommunication;

    private BookActivityPresenter presenter;
    private WebView readerView;

    private Object objectCallback;
    private String activityId;
    private String bookId;
    private String activityType;
    private String contentId;
    /**
     * getBasicInfo overwrites this default with the "page" argument, which newInstance always
     * stores, even when the value passed in was null.
     */
    private String bookPage = "";
    private String userId;
    private boolean isTeacher;
    private boolean authorship;
    private boolean canSendActivty;

    /**
     * Each value is stored under a string key that getBasicInfo reads back, so any key renamed
     * here must be renamed there as well.
     */
    public static BookActivityFragment newInstance(String activityId, String bookId, String activityType,
                                                   String preferenceName, String contentId, boolean authorShip,
                                                   String bookPage, String userId, boolean isTeacher, boolean canSendActivity) {
        Bundle arguments = new Bundle();
        arguments.putString("activityId", activityId);
        arguments.putString("bookId", bookId);
        arguments.putString("activityType", activityType);
        arguments.putString("preferenceName", preferenceName);
        arguments.putString("contentId", contentId);
        arguments.putBoolean("authorship", authorShip);
        arguments.putString("page", bookPage);
        arguments.putString("userId", userId);
        arguments.putBoolean("isTeacher", isTeacher);
        arguments.putBoolean("canSendActivity", canSendActivity);

        BookActivityFragment detailFragment = new BookActivityFragment();
        detailFragment.setArguments(arguments);

        return detailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.book_activity_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This switch is static on WebView, so it applies to every WebView in the process, not
        // just this one.
        WebView.setWebContentsDebuggingEnabled(BookshelfSettings.ENVIRONMENT.getDebugWebviewEnabled());
        // This must run before the presenter is built, because the presenter constructor receives
        // isTeacher and canSendActivty.
        getBasicInfo(getArguments());

        readerView = view.findViewById(R.id.activity_view);
        readerView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        readerView.getSettings().setJavaScriptEnabled(true);

        readerView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation leaves the WebView: returning true cancels the in-page load
                // after the URL has been handed to an external handler.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });

        readerView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });

        // The ReaderObject here does nothing when called; it is only kept so that it can be handed
        // to the presenter in onGetClassInfo.
        objectCallback = getObjectCallback();

        // The fragment is passed twice, once for each callback role the bridge needs.
        ReaderActivityCallbackImpl readerActivityCallbackImpl = new ReaderActivityCallbackImpl(this, this);

        readerView.addJavascriptInterface(
                readerActivityCallbackImpl,
                "NativeInterface");

        presenter = new BookActivityPresenter(isTeacher, canSendActivty, ApiState.getBookshelfService());
        // The view is attached before prepareActivity so that the presenter can call back, for
        // example through loadActivity, while it prepares.
        presenter.attachView(this);

        presenter.prepareActivity(getAdaptaActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host activity implements BookActivityCommunication; any other host
        // throws ClassCastException here.
        if (context instanceof Activity)
            bookActivityCommunication = (BookActivityCommunication) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields stay null if the fragment is destroyed before onViewCreated has run, hence
        // the checks.
        if(presenter != null) {
            presenter.detachView();
        }
        if (readerView != null)
            readerView.destroy();
    }

    public ReaderObject getObjectCallback() {
        return new ReaderObject() {
            @Override
            public void onObjectCalled(String datasetURL, String pageURL) {
            }

            @Override
            public void onErrorToOpenObject() {
            }

            @Override
            public void onActivityCalled(String typeActivity, String datasetURL, String pageURL) {

            }

            @Override
            public void onOpenMedia(String typeActivity) {

            }

        };
    }

    /**
     * The manager is stored statically in ApiState, so it is shared by all instances and must be
     * set before onGetClassInfo, which otherwise sends an empty token.
     */
    public static void setTokenManager(TokenManager tokenManager) {
        ApiState.setTokenManager(tokenManager);
    }


    @Override
    public void loadActivity(String activityPath) {
        readerView.loadUrl(activityPath);
    }

    public void getBasicInfo(Bundle arguments) {
        // With no arguments every field keeps its default, so the strings are null except
        // bookPage, which stays "".
        if (arguments != null) {
            activityId = arguments.getString("activityId");
            // bookId is the only string given a fallback, "", for when its key is missing.
            bookId = arguments.getString("bookId", "");
            activityType = arguments.getString("activityType");
            bookPage = arguments.getString("page");
            contentId = arguments.getString("contentId");
            authorship = arguments.getBoolean("authorship");
            userId = arguments.getString("userId");
            isTeacher = arguments.getBoolean("isTeacher");
            canSendActivty = arguments.getBoolean("canSendActivity");
        }
    }

    private ActivityInfo getActivityInfo() {
        return new ActivityInfo(
                bookId,
                activityType,
                activityId,
                contentId,
                authorship,
                bookPage
        );
    }

    private AdaptaActivity getAdaptaActivity() {
        // A new manager is built on every call, so it always reflects the fields as they are at
        // that moment; onViewCreated and onGetClassInfo each get their own instance.
        return new AdaptaActivityManager(
                getActivityInfo(),
                BookshelfSettings.ENVIRONMENT.getApsUrl(),
                BookshelfSettings.ENVIRONMENT.getApsVersion(),
                BookshelfSettings.ENVIRONMENT.getTemplateVersion(),
                BookshelfSettings.ENVIRONMENT.getWebActivities()
        );
    }

    @Override
    public void showNotificationError() {
        InformationDialog informationDialog = InformationDialog.newInstance(getString(R.string.notification_send_activity_error));
        // When this error dialog is dismissed through its callback, the whole host activity closes
        // rather than just the dialog.
        informationDialog.setCallback(() -> bookActivityCommunication.closeParentActivity());

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(informationDialog, "INFORMATION_DIALOG_FRAGMENT");
        // commitAllowingStateLoss lets the dialog be shown even after the state has been saved, at
        // the price of the dialog being dropped when that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void hideSendActivityProgress() {
        // Any dialog under this tag is removed, including the error, success and maintenance
        // dialogs, since they all share it.
        Fragment prev = getChildFragmentManager().findFragmentByTag("INFORMATION_DIALOG_FRAGMENT");
        if (prev != null)
            getChildFragmentManager().beginTransaction().remove(prev).commitAllowingStateLoss();
    }

    @Override
    public void showSendActivityError() {
        InformationDialog informationDialog = InformationDialog.newInstance(getString(R.string.sent_activity_error));
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(informationDialog, "INFORMATION_DIALOG_FRAGMENT");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showSendViewSuccess() {
        InformationDialog infoDialog = InformationDialog.newInstance(
                getString(R.string.success),
                getString(R.string.activity_draft_success)
        );
        // The dialog is non-cancelable, so it can only be left through its own controls.
        infoDialog.setCancelable(false);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The draft dialogs use the tag "InfoDialog", so hideSendActivityProgress never removes
        // them.
        ft.add(infoDialog, "InfoDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showSendError() {
        InformationDialog infoDialog = InformationDialog.newInstance(
                getString(R.string.attention),
                getString(R.string.activity_draft_error)
        );
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(infoDialog, "InfoDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showSendActivitySuccess() {
        InformationDialog informationDialog = InformationDialog.newInstance(getString(R.string.success_sent_activity));
        informationDialog.setCancelable(false);
        // A successful send also ends the host activity once the dialog's callback fires.
        informationDialog.setCallback(() -> bookActivityCommunication.closeParentActivity());

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(informationDialog, "INFORMATION_DIALOG_FRAGMENT");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showServerMaintenanceError() {
        InformationDialog informationDialog = InformationDialog.newInstance(getString(R.string.error_503));
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(informationDialog, "INFORMATION_DIALOG_FRAGMENT");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void sendActivity(String data, String activityId) {
        // The payload and activity id are ignored here; sending goes through the host's student
        // selection instead.
        bookActivityCommunication.selectStudents();
    }

    @Override
    public void saveActivity(String data) {
        // Saving is handed to the presenter with its flag set to true.
        presenter.saveActivity(data, true);
    }

    @Override
    public String onGetClassInfo() {

        // When no TokenManager has been set, an empty access token is passed, as it is when the
        // fragment was not created as a teacher.
        return presenter.getClassInfo(objectCallback, getAdaptaActivity(), ApiState.getTokenManager() != null ? ApiState.getTokenManager().getAccessToken() : "", userId, isTeacher);
    }
}
