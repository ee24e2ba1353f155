/*
 * Runs the photo page search for the view. It shows progress, sends the photo path to the
 * interactor, then hides progress on the main thread. Accessible results pick the screen: none
 * found, voucher, open content, must download, or choose among several. Failures are logged and
 * shown as a generic error. A separate check decides whether to show the instructions warning.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo

import br.com.fendavo.bookshelf.domain.bookshelf.photo.PagePhotoInterface
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.storage.preferences.LocalPreferences
import br.com.fendavo.mvp.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchPicturePresenter(private val interactor: PagePhotoInterface) :
    BasePresenter<SearchPictureContract.View>(),
    SearchPictureContract.Presenter {

    override fun checkWarningScreen(pref: LocalPreferences) {
        // The warning is shown only when the interactor's shouldShowInstructions returns false for
        // these preferences.
        if (!interactor.shouldShowInstructions(pref)) {
            view.safeExecute {
                it.showPhotoInstructionsWarning()
            }
        }
    }

    override fun searchPageByPhoto(filePath: String) {
        view.safeExecute {
            it.showProgress()
        }

        addSubscription(
            interactor.sendPagePhoto(filePath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.safeExecute {
                        it.hideProgress()
                    }

                    // An empty list means no page matched the photo. A non-empty list with no
                    // accessible page leads to the voucher dialog instead.
                    if (it.isNotEmpty()) {
                        //In case of user doesn't have access to any search page
                        //We need to show the voucher dialog
                        if (it.any { book -> book.hasAccess }) {
                            //Keeping only the pages the user has access to
                            it.filter { book -> book.hasAccess }.run {
                                // Example: results A (no access), B and C (access) filter to [B,
                                // C], so the choose-page dialog gets both; with only B, B alone is
                                // handled here.
                                if (this.size == 1) {
                                    //Only one pages was found
                                    when {
                                        // A single accessible page opens directly when its book is
                                        // downloaded; otherwise the user is asked to download it.
                                        this[0].bookWasDownloaded() -> view.safeExecute {
                                            it.openContent(this[0])
                                        }

                                        else -> view.safeExecute {
                                            it.showMustDownloadBook(this[0])
                                        }
                                    }
                                } else {
                                    //More than one page was found then choose page dialog
                                    view.safeExecute {
                                        it.showChoosePage(this)
                                    }
                                }
                            }
                        } else {
                            view.safeExecute {
                                it.showVoucherDialog()
                            }
                        }
                    } else {
                        view.safeExecute {
                            it.showBookPageNotFound()
                        }
                    }
                }, {
                    // On error, progress is hidden first, then the message is logged and the
                    // generic error is shown.
                    view.safeExecute {
                        it.hideProgress()
                    }
                    LogController.logError("searchPageByPhoto: ${it.message}")
                    view.safeExecute {
                        it.showGenericError()
                    }
                })
        )
    }
}
