/*
 * Opens the content items (OEDs) of an EPUB reader's book and feeds the book's categories to a
 * ContentContract view. openOed picks a route from the content's mobile flag, its missing link and
 * file fields, its type and any downloaded file. That route fetches missing info online and
 * re-enters openOed, shows a web link, opens an HTML5 path, plays or opens a local file, or goes
 * online to stream or download. downloadAndOpenFile, validateTokenAndRetry and downloadContent
 * form the download chain, which ends by asking the view to select and open the content. View
 * calls go through safeExecute, results are observed on the Android main thread, and most
 * subscriptions are kept through addSubscription.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub

import android.net.Uri
import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.bookshelf.reader.PdfReaderInterface
import br.com.fendavo.bookshelf.domain.download.listeners.BookUpdateListener
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.domain.utils.DateUtil
import br.com.fendavo.bookshelf.domain.utils.InternetCheck
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.presentation.bookshelf.player.MediaPlayerFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.contents.ContentContract
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.mvp.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

class EpubReaderPresenter(private val interactor: PdfReaderInterface) : BasePresenter<ContentContract.View>(), EpubReaderContract.Presenter, BookUpdateListener {
    /**
     * Repository handed to the interactor for every download; downloadContent's listener closes
     * its Realm on completion, failure and cancel, but not on pause.
     */
    private val bookSpecification = BookRepository()

    /**
     * Checks run in a fixed order: mobile compatibility, then whether both linkPreview and
     * filePath are missing, then type LINK, then type HTML5, and last the downloaded file. A
     * content that is complete enough never reaches the online info lookup.
     */
    override fun openOed(bookId: String, selectedOed: ContentUI, token: String) {
        getView().safeExecute {
            it.showProgress()
        }
        // A content not flagged as compatible with mobile skips every route and only gets the
        // compatibility error.
        if (selectedOed.compatibleWithMobile) {
            if (selectedOed.linkPreview.isNullOrEmpty() && selectedOed.filePath.isNullOrEmpty()) {
                // Connectivity is checked before asking the interactor for content info. Being
                // offline and a failed check both end in hideProgress and showOfflineError.
                InternetCheck.hasInternetConnection().observeOn(AndroidSchedulers.mainThread()).subscribe({ isConnected ->
                    run {
                        if (isConnected) {
                            interactor.getContentInfo(selectedOed).observeOn(AndroidSchedulers.mainThread()).subscribe({ contentInfo ->
                                val contentWithInfo = interactor.updateContentInfo(selectedOed, contentInfo)
                                // The enriched content goes back through openOed; a content that
                                // still has neither linkPreview nor filePath after
                                // updateContentInfo is reported as not available instead.
                                if (contentWithInfo.linkPreview.isNullOrEmpty() && contentWithInfo.filePath.isNullOrEmpty()) {
                                    getView().safeExecute {
                                        it.hideProgress()
                                        it.showOedNotAvailable()
                                    }
                                } else {
                                    openOed(bookId, contentWithInfo, token)
                                }
                            }, { throwable ->
                                LogController.logError("Erro ao pegar o contentInfo.")
                                LogController.logError(throwable.message)
                                getView().safeExecute {
                                    it.hideProgress()
                                    it.showOfflineError()
                                }
                            }).also { addSubscription(it) }
                        } else {
                            getView().safeExecute {
                                it.hideProgress()
                                it.showOfflineError()
                            }
                        }
                    }
                }, { throwable ->
                    LogController.logError("Erro ao verificar o status de conexão.")
                    LogController.logError(throwable.message)
                    getView().safeExecute {
                        it.hideProgress()
                        it.showOfflineError()
                    }
                }).also { addSubscription(it) }
            } else if (selectedOed.type?.equals("LINK", ignoreCase = true) == true) {
                getView().safeExecute {
                    // The web view fragment is built from linkPreview plus the caller's token.
                    val fragment = ContentWebView.newInstance(selectedOed.linkPreview, token)
                    getView().safeExecute {
                        it.openExternalLink(fragment, selectedOed.title)
                    }
                    it.hideProgress()
                }
            } else if (selectedOed.type?.equals("HTML5", ignoreCase = true) == true) {
                getView().safeExecute {
                    // HTML5 content opens from the path the interactor gives for it, with no
                    // connectivity check and no download in this branch.
                    val oedOfflinePath: String = interactor.getOedPath(selectedOed)
                    it.openHtmlOed(oedOfflinePath, bookId, selectedOed)
                    it.hideProgress()
                }
            } else {
                // The local copy is found from downloadedPath. A null result or a file that does
                // not exist on disk sends the content to the online route below.
                val offlineOed = interactor.getOedFile(selectedOed.downloadedPath)
                if (offlineOed != null && offlineOed.exists()) {
                    // Local media plays from downloadedPath in a MediaPlayerFragment; any other
                    // local file goes to openLocalFile.
                    if (interactor.isMediaContent(selectedOed)) {
                        val fragment = MediaPlayerFragment.newInstance(selectedOed.downloadedPath, selectedOed.type)
                        getView().safeExecute {
                            it.openMediaOed(fragment, selectedOed.title)
                            it.hideProgress()
                        }
                    } else {
                        openLocalFile(offlineOed)
                    }
                } else {
                    InternetCheck.hasInternetConnection().observeOn(AndroidSchedulers.mainThread()).subscribe({ isConnected ->
                        if (isConnected) {
                            if (interactor.isMediaContent(selectedOed)) {
                                // Online media without a filePath is handed to the view as a link.
                                // Media with a filePath is streamed from linkPreview, not from
                                // filePath.
                                if (selectedOed.filePath.isNullOrEmpty()) {
                                    getView().safeExecute {
                                        it.openLinkOed(selectedOed)
                                        it.hideProgress()
                                    }
                                } else {
                                    val mediaPlayerFragment = MediaPlayerFragment.newInstance(selectedOed.linkPreview, selectedOed.type)
                                    getView().safeExecute {
                                        it.openMediaOed(mediaPlayerFragment, selectedOed.title)
                                        it.hideProgress()
                                    }
                                }
                            } else {
                                // Non-media content with no usable local file has to be downloaded
                                // before it can be opened.
                                downloadAndOpenFile(selectedOed)
                            }
                        } else {
                            getView().safeExecute {
                                it.hideProgress()
                                it.showOfflineError()
                            }
                        }
                    }, { throwable ->
                        LogController.logError("Erro ao verificar o status de conexão.")
                        LogController.logError(throwable.message)
                        getView().safeExecute {
                            it.showOfflineError()
                        }
                    }).also { addSubscription(it) }
                }
            }
        } else {
            getView().safeExecute {
                it.showCompatibilityError()
                it.hideProgress()
            }
        }
    }

    /**
     * Only a linkPreview containing ".portal.example" is token-checked first; any other URL is
     * downloaded at once. Uri.encode keeps ':' and '/' unescaped, so a space becomes %20 while the
     * scheme separator and path slashes stay as they are.
     */
    private fun downloadAndOpenFile(content: ContentUI) {
        val oedUrl = content.linkPreview
        if (oedUrl.contains(".portal.example")) {
            LogController.logDebug(String.format("verificando token : %s", oedUrl))
            interactor.validateToken(Uri.encode(oedUrl, ":/")).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                run {
                    LogController.logDebug(String.format("Codigo de status: %d", response.code()))
                    // A 200 downloads the content at once. Any code outside 200, 302, 401 and 403,
                    // for example 404 or 500, shows the not-available message.
                    when (response.code()) {
                        200 -> {
                            LogController.logDebug("abrindo oed da url depous de verificar")
                            downloadContent(content)
                        }
                        // These codes go through validateTokenAndRetry, which downloads this
                        // content once the token is revalidated.
                        302, 401, 403 -> validateTokenAndRetry(content)
                        else -> getView().safeExecute {
                            it.showOedNotAvailable()
                        }
                    }
                }
            }, { throwable ->
                LogController.logError(throwable.message)
                getView().safeExecute {
                    it.hideProgress()
                    it.showOpenOedError()
                }
            }).also { addSubscription(it) }
        } else {
            LogController.logDebug("abrindo oed da url direto")
            downloadContent(content)
        }
    }

    private fun validateTokenAndRetry(content: ContentUI) {
        // The token is revalidated first; a 401 or 403 then asks for a token refresh, and a
        // successful refresh downloads the content.
        interactor.validateTokenWithLanmeza().observeOn(AndroidSchedulers.mainThread()).subscribe({ newResponse ->
            when (newResponse.code()) {
                200 -> downloadContent(content)
                // On success the refresh leads straight to downloadContent. An error from the
                // refresh is only logged, and this subscription is not passed to addSubscription.
                401, 403 -> interactor.refreshToken().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        downloadContent(content)
                    },
                    { throwable: Throwable ->
                        LogController.logError(throwable.message)
                    })
                else -> getView().safeExecute {
                    it.showOpenOedError()
                }
            }
        }, { throwable ->
            LogController.logError(throwable.message)
            getView().safeExecute {
                it.hideProgress()
                it.showOpenOedError()
            }
        }).also { addSubscription(it) }
    }

    /**
     * The interactor gets the repository, the content, this presenter as the BookUpdateListener
     * and the status listener below. Download results reach the view only through these callbacks.
     */
    override fun downloadContent(content: ContentUI) {
        interactor.downloadContent(bookSpecification, content, this, object : DownloadStatusListener {
            // On completion the Realm is closed and the content info is updated with null info.
            // The view is then told, in order, to select this content, hide progress and open the
            // selected OED.
            override fun onDownloadComplete(id: Int) {
                LogController.logDebug("Download completed!")
                bookSpecification.closeRealm()
                interactor.updateContentInfo(content, null)
                getView().safeExecute {
                    it.setSelected(content)
                }

                getView().safeExecute {
                    it.hideProgress()
                }

                getView().safeExecute {
                    it.openSelectedOed()
                }
            }

            // On failure progress is hidden and the open error shown before the Realm is closed.
            // The error code and message only go to the log.
            override fun onDownloadFailed(id: Int, errorCode: Int, errorMessage: String) {
                LogController.logError("Download Failed: $errorCode")
                LogController.logError("Error Message: $errorMessage")
                getView().safeExecute {
                    it.hideProgress()
                }

                getView().safeExecute {
                    it.showOpenOedError()
                }
                bookSpecification.closeRealm()
            }

            // Progress is only logged; the view gets no progress updates from here.
            override fun onProgress(id: Int, totalBytes: Long, downloadedBytes: Long, progress: Int) {
                LogController.logDebug("Download progress " + downloadedBytes + "/" + totalBytes + "  - " + progress)
            }

            // A pause hides progress but leaves the Realm open.
            override fun onPause(id: Int, downloadedBytes: Long) {
                LogController.logDebug("downlaoded paused")
                getView().safeExecute {
                    it.hideProgress()
                }
            }

            // A cancel closes the Realm and hides progress without showing any error.
            override fun onDownloadCanceled(id: Int) {
                LogController.logDebug("downlaoded canceled")
                bookSpecification.closeRealm()
                getView().safeExecute {
                    it.hideProgress()
                }
            }

        })
    }

    /**
     * If startOfflineOed throws out of safeExecute, the catch shows the open error and then hides
     * progress. Without an exception, progress is hidden after the file is started.
     */
    override fun openLocalFile(oedFile: File) {
        try {
            getView().safeExecute {
                it.startOfflineOed(oedFile)
            }
            getView().safeExecute {
                it.hideProgress()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            getView().safeExecute {
                it.showOpenOedError()
            }
            getView().safeExecute {
                it.hideProgress()
            }
        }
    }

    override fun getBookTitle() = interactor.getBookTitle()

    /**
     * The category list comes from the interactor, filtered by whether the reader is a student.
     */
    override fun getCategories(isStudent: Boolean) = interactor.getBookCategories(isStudent)

    /**
     * A category whose externalId, once uppercased, contains "ATIVIDADE" shows its own contentsUI
     * list without calling the interactor; for example "atividades_2" matches. Other categories
     * are loaded asynchronously, and a load error is only logged, so no list is shown for them.
     */
    override fun loadContentList(category: CategoryUI, isStudent: Boolean) {
        if (category.externalId.uppercase().contains("ATIVIDADE")) {
            getView().safeExecute {
                it.showCategoryList(category, category.contentsUI.toMutableList())
            }
        } else {
            interactor.loadContentsFromCategory(category, isStudent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ contents ->
                    getView().safeExecute {
                        it.showCategoryList(category, contents.toMutableList())
                    }
                }, {
                    LogController.logError("Epub Reader - Erro ao carregar os conteúdos da categoria")
                })
                .also { addSubscription(it) }
        }
    }

    /**
     * When online, categories are first refreshed through the interactor and then read. A refresh
     * error only prints the stack trace and skips loadCategories. When offline, the stored
     * categories are read directly.
     */
    override fun setupCategoriesIndicator(isStudent: Boolean, online: Boolean) {
        if (online) {
            interactor.loadBookCategories().observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    loadCategories(isStudent)
                },
                {
                    it.printStackTrace()
                }
            ).also { addSubscription(it) }
        } else {
            loadCategories(isStudent)
        }
    }

    /**
     * Categories are read through getCategories. The view is set up only when the interactor says
     * they should be shown: the indicator first, then the list with an empty first argument.
     */
    private fun loadCategories(isStudent: Boolean) {
        val bookCategories = getCategories(isStudent = isStudent)
        if (interactor.shouldShowCategories(bookCategories)) {
            getView().safeExecute {
                it.setupCategoriesIndicator(bookCategories)
            }

            getView().safeExecute {
                it.setupCategoriesList(emptyList(), bookCategories)
            }
        }
    }

    /**
     * An expired book shows its expiration date after DateUtil formats the interactor's date
     * string; otherwise the expiration message is closed.
     */
    override fun setupExpiredMessage(){
        getView().safeExecute {
            if (interactor.isBookExpired()) {
                it.showExpiredMessage(DateUtil.formattedDateFromString(interactor.getBookExpirationDate()))
            } else {
                it.closeExpirationMessage()
            }
        }
    }

    override fun showBookError(errorCode: String) {
    }

    override fun updateBookItem(book: Book) {
    }
}
