/*
 * Local reader storage contract: read and write last-page positions by book id, and load a book
 * summary from a file path as MobyInfo.
 */
package net.lanmeza.android.data.reader.local

import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage
import io.reactivex.Observable
import net.lanmeza.android.data.reader.local.model.MobyInfo
import net.lanmeza.android.domain.reader.model.MobyLastPage

interface IMobyLocalData {
    fun getLastPage(id: String): Observable<MobyLastPage>
    fun getSummary(path: String): Observable<MobyInfo>
    fun saveLastPage(lastPage: MobyBookLastPage): Observable<Boolean>
}
