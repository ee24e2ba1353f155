/*
 * Presenter for the book screen, with only the inherited base behaviour.
 */
package net.lanmeza.android.presentation.bookshelf.reader.book

import br.com.fendavo.mvp.base.BasePresenter

class BookPresenter: BasePresenter<BookContract.View>(), BookContract.Presenter
