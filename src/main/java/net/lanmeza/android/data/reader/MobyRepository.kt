/*
 * Reader repository that picks a source for each call. Book summaries come from a local JSON file
 * or the remote service, depending on the path; auth info comes only from remote, and last-page
 * positions only from the local store. Both summary branches take just the book out of the result
 * and map it to MobyBook in the same way, so callers can't tell which source answered.
 */
package net.lanmeza.android.data.reader

import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage
import io.reactivex.Observable
import net.lanmeza.android.data.reader.local.IMobyLocalData
import net.lanmeza.android.data.reader.local.model.BookLocalModel
import net.lanmeza.android.data.reader.remote.IMobyRemoteData
import net.lanmeza.android.domain.reader.IMobyRepository
import net.lanmeza.android.domain.reader.model.MobyAuthInfo
import net.lanmeza.android.domain.reader.model.MobyBook
import net.lanmeza.android.domain.reader.model.MobyLastPage

class MobyRepository(private val localData: IMobyLocalData, private val remoteData: IMobyRemoteData) : IMobyRepository {

    override fun getMobyAuth(): Observable<MobyAuthInfo> {
        return remoteData.getMobyAuth().toObservable()
    }

    override fun getSummary(path: String): Observable<MobyBook> {
        // Absolute paths are local files (the app's files, not always under /data), anything else is fetched remotely
        return if(path.startsWith("/")) {
            localData.getSummary(path).map { BookLocalModel.toMobyBook(it.book) }
        } else{
            // The remote result is converted to an Observable so both branches return the same
            // type.
            remoteData.getSummary(path).map{ BookLocalModel.toMobyBook(it.book) }.toObservable()
        }
    }

    override fun getLastPage(id: String): Observable<MobyLastPage> {
        return localData.getLastPage(id)
    }

    override fun saveLastPage(lastPage: MobyLastPage): Observable<Boolean> {
        // Copies the domain position field by field into the storage type the local store expects.
        // The Boolean emitted is whatever localData returns.
        val lastPageBook = MobyBookLastPage()

        lastPageBook.id = lastPage.id
        lastPageBook.lastModule = lastPage.lastModule
        lastPageBook.lastChapter = lastPage.lastChapter
        lastPageBook.lastSection = lastPage.lastSection

        return localData.saveLastPage(lastPageBook)
    }
}
