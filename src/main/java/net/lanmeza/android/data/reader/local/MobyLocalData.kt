/*
 * Serves reader data from the device. Last-page positions go through LastPageRepository, which
 * each method opens before use and closes afterwards. Book summaries are parsed from a JSON file
 * with Moshi. All work runs when the method is called, and results come back in already-completed
 * Observables.
 */
package net.lanmeza.android.data.reader.local

import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage
import br.com.fendavo.bookshelf.storage.database.repository.last_page.LastPageRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import net.lanmeza.android.data.reader.local.model.MobyInfo
import net.lanmeza.android.domain.reader.model.MobyLastPage

class MobyLocalData(private val lastPageRepository: LastPageRepository) : IMobyLocalData {

    override fun getLastPage(id: String): Observable<MobyLastPage> {
        var mobyLastPage: MobyLastPage? = null
        lastPageRepository.openRealm()
        val lastPage = lastPageRepository.getById(id)
        if (lastPage != null)
            mobyLastPage = MobyLastPage(
                lastPage.id,
                lastPage.lastModule,
                lastPage.lastChapter,
                lastPage.lastSection
            )
        lastPageRepository.closeRealm()
        // A missing record yields a default MobyLastPage, so subscribers always get one item.
        return Observable.just(mobyLastPage ?: MobyLastPage())
    }

    override fun getSummary(path: String): Observable<MobyInfo> {
        return try {
            val file = File(path)
            val reader = BufferedReader(FileReader(file))
            val stringBuilder = StringBuilder()
            var line: String? = reader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                // A newline follows every line, so lines "a" and "b" become "a\nb\n"; JSON ignores
                // the extra whitespace.
                stringBuilder.appendLine()
                line = reader.readLine()
            }
            reader.close()
            val json = stringBuilder.toString()
            // KotlinJsonAdapterFactory lets Moshi apply constructor defaults for absent keys and
            // honour the @Json names on the model classes.
            val mobyInfo = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(MobyInfo::class.java).fromJson(json)
            Observable.just(mobyInfo)
        } catch (e: Exception) {
            // Read and parse failures reach subscribers as an error wrapping the cause instead of
            // being thrown to the caller.
            Observable.error(Exception(e))
        }
    }

    override fun saveLastPage(lastPage: MobyBookLastPage): Observable<Boolean> {
        lastPageRepository.openRealm()
        lastPageRepository.update(lastPage)
        lastPageRepository.closeRealm()
        // Emits true once update has returned.
        return Observable.just(true)
    }

}
