/*
 * Reactive data source behind the reader use cases. It serves summaries by path, auth info and the
 * last page by id, and saves a last page, each as an Observable.
 */
package net.lanmeza.android.domain.reader

import io.reactivex.Observable
import net.lanmeza.android.domain.reader.model.MobyAuthInfo
import net.lanmeza.android.domain.reader.model.MobyBook
import net.lanmeza.android.domain.reader.model.MobyLastPage

interface IMobyRepository {
    fun getSummary(path: String): Observable<MobyBook>

    fun getMobyAuth(): Observable<MobyAuthInfo>

    fun getLastPage(id: String): Observable<MobyLastPage>

    fun saveLastPage(lastPage: MobyLastPage): Observable<Boolean>
}
