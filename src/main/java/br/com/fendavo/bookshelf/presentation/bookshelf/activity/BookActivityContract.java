/*
 * Pairs a view contract with a presenter contract for the activity screen. The presenter takes an
 * AdaptaActivity and resolves a path for the view to load, saves serialized activity data with a
 * draft flag, and builds a class-info string. The view exposes the success, error and progress
 * callbacks for those outcomes.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.activity;

import br.com.fendavo.bookshelf.domain.activity.AdaptaActivity;
import br.com.fendavo.mvp.base.MvpPresenter;
import br.com.fendavo.mvp.base.MvpView;

public interface BookActivityContract {
    interface View extends MvpView {
        void loadActivity(String activityPath);
        void showSendViewSuccess();
        void showSendError();
        void showSendActivitySuccess();
        void showSendActivityError();
        void showNotificationError();
        void hideSendActivityProgress();
    }

    interface Presenter extends MvpPresenter<br.com.fendavo.bookshelf.presentation.bookshelf.activity.BookActivityContract.View> {
        void prepareActivity(AdaptaActivity adaptaActivity);
        void saveActivity(String data, boolean saveDraft);
        String getClassInfo(Object objectCallBack, AdaptaActivity adaptaActivity, String accessToken, String userId, boolean isTeacher);
    }
}
