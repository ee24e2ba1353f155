/*
 * Drives a screen that shows an AdaptaActivity. It picks the URL to load from whether the
 * activity's template and saved activity exist. It posts statement JSON to the bookshelf service
 * on an I/O thread and reports the outcome on the main thread. It also builds the class-info JSON
 * string. The teacher and send flags given at construction steer which URL is chosen. View calls
 * go through safeExecute, and each save is registered with addSubscription.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.activity;

import br.com.fendavo.bookshelf.BookshelfSettings;
import br.com.fendavo.bookshelf.domain.log.LogController;
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService;
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager;
import br.com.fendavo.mvp.base.BasePresenter;
import br.com.fendavo.mvp.base.MvpView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class BookActivityPresenter extends BasePresenter<BookActivityContract.View> implements BookActivityContract.Presenter {
    private BookshelfService bookshelfService;
    private boolean isTeacher;
    /**
     * Passed together with isTeacher to each of the three path getters.
     */
    private boolean canSendActivty;

    public BookActivityPresenter(boolean isTeacher, boolean canSendActivty, BookshelfService bookshelfService) {
        this.isTeacher = isTeacher;
        this.canSendActivty = canSendActivty;
        this.bookshelfService = bookshelfService;
    }

    @Override
    public void prepareActivity(br.com.fendavo.bookshelf.domain.activity.AdaptaActivity adaptaActivity) {
        // A null activity loads nothing. If a template exists, a saved activity opens its local
        // path and otherwise the local template opens. Without a template, the web path is used.
        if (adaptaActivity != null) {
            if (adaptaActivity.templateExists()) {
                if (adaptaActivity.activityExists()) {
                    getView().safeExecute(view -> {
                        String activityURL = adaptaActivity.getLocalPath(isTeacher, canSendActivty);
                        view.loadActivity(activityURL);
                    });
                } else {
                    getView().safeExecute(view -> {
                        String activityURL = adaptaActivity.getLocalTemplate(isTeacher, canSendActivty);
                        view.loadActivity(activityURL);
                    });
                }
            } else {
                getView().safeExecute(view -> {
                    String activityURL = adaptaActivity.getWebPath(isTeacher, canSendActivty);
                    view.loadActivity(activityURL);
                });
            }
        }
    }

    @Override
    public void saveActivity(String data, boolean saveDraft) {
        JSONObject body = new JSONObject();

        // By default a save is not a draft and its failures are shown to the user. Only the first
        // statement can change either value.
        boolean draft = false;
        boolean sendError = true;

        try {
            // data must be a JSON array. If parsing fails, the exception is logged and the service
            // still gets a body with no statements key, and both defaults above are kept.
            JSONArray jarr = new JSONArray(data);
            body.put("statements", jarr);

            if (jarr.length() > 0) {
                JSONObject jo = jarr.getJSONObject(0);

                // Failures of "launched" statements are not reported to the user
                if (jo.has("verb")) {
                    String verb = jo.getString("verb");
                    // This is a substring match, so any verb text that contains launched, such as
                    // a full IRI ending in /launched, turns off the error message.
                    if (verb.contains("launched")) {
                        sendError = false;
                    }
                }

                if (jo.has("context")) {
                    JSONObject context = jo.getJSONObject("context");

                    if (context.has("extensions")) {
                        JSONObject extensions = context.getJSONObject("extensions");

                        // Only this extension key marks a draft. If its value can't be read as a
                        // boolean, a JSONException skips to the log and draft stays false.
                        if (extensions.has("http://solucaoadapta/draft")) {
                            draft = extensions.getBoolean("http://solucaoadapta/draft");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            LogController.INSTANCE.logError(e.getMessage());
        }

        // Copies the values into final locals so the lambdas below can capture them.
        final boolean finalDraft = draft;
        final boolean finalSendError = sendError;

        addSubscription(bookshelfService.saveStatements(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statement -> {
                    // A non-null response shows success only for drafts, so non-draft saves
                    // succeed silently. A null response is treated as a failure.
                    if (statement != null) {
                        if (finalDraft) {
                            getView().safeExecute(BookActivityContract.View::showSendViewSuccess);
                        }
                    } else {
                        if (finalSendError) {
                            getView().safeExecute(BookActivityContract.View::showSendError);
                        }
                    }
                }, error -> {
                    LogController.INSTANCE.logError("saveActivity: " + error.getMessage());
                    if (error instanceof HttpException) {
                        HttpException httpException = (HttpException) error;
                        // A 502 or 503 shows the maintenance message instead and returns early,
                        // even for launched statements, so no send error is shown.
                        if (httpException.code() == 503 || httpException.code() == 502) {
                            getView().safeExecute(MvpView::showServerMaintenanceError);
                            return;
                        }
                    }
                    if (finalSendError) {
                        getView().safeExecute(BookActivityContract.View::showSendError);
                    }
                })
        );
    }

    @Override
    public String getClassInfo(Object objectCallBack, br.com.fendavo.bookshelf.domain.activity.AdaptaActivity adaptaActivity, String token, String userId, boolean isTeacher) {
        // Returns the JSON as a string. If a JSONException occurs, whatever fields were put before
        // it are still returned.
        JSONObject classInfo = new JSONObject();

        JSONObject agent = new JSONObject();

        try {
            // The user name falls back to the empty string when there is no bookshelf user.
            String userName = "";
            if (BookshelfStatusManager.INSTANCE.getBookshelfUser() != null)
                userName = BookshelfStatusManager.INSTANCE.getBookshelfUser().getName();

            String apsUrl = BookshelfSettings.ENVIRONMENT.getApsUrl();

            // The agent name is the userId argument, not the display name.
            agent.put("name", userId);

            classInfo.put("apsUrlVersion", BookshelfSettings.ENVIRONMENT.getApsVersion());
            classInfo.put("apsUri", apsUrl);
            classInfo.put("agent", agent);
            classInfo.put("accessToken", "Bearer " + token);
            // This isTeacher is the method parameter, which shadows the field set in the
            // constructor.
            classInfo.put("isTeacher", isTeacher);
            classInfo.put("userName", userName);
            classInfo.put("sentDate", "");

            classInfo.put("activityResourcesPath", adaptaActivity.getActivityResourcesPath());
            // activityPath is added only when both the template and a saved activity exist, which
            // is the same case that loads the local path in prepareActivity.
            if(adaptaActivity.templateExists() && adaptaActivity.activityExists())
                classInfo.put("activityPath", adaptaActivity.getActivityJsonPath());

            // Drops the last four characters of apsUrl; for example, a 20-character URL keeps its
            // first 16. If the URL has four or fewer characters, the key is left out.
            if(apsUrl.length() > 4)
                classInfo.put("resourceServerUrl", apsUrl.substring(0, apsUrl.length() - 4));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return classInfo.toString();
    }
}
