/*
 * Downloads one file over HTTP in the background and saves it to a per-task folder under the app's
 * external files directory. onPreExecute shows a progress dialog, doInBackground streams the
 * response body to disk, and onPostExecute dismisses the dialog and reports the result. The
 * outputFile field carries the outcome between these steps: it is non-null only if the copy
 * finished without an exception. On success the saved File is emitted through
 * notifyDownloadFinish, so a caller must subscribe before the task completes.
 */
package net.lanmeza.android.presentation.base.sync

import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.presentation.base.showProgressDialog
import org.koin.core.KoinComponent
import timber.log.Timber

class DownloadTask(context: Context, private val downloadUrl: String, private val taskId: String) : AsyncTask<Void, Void, Void>(), KoinComponent {

    private var progressDialog:AlertDialog?=null
    /**
     * Held weakly so the task does not keep the Context alive; get() may return null once it has
     * been collected.
     */
    private val weakContext: WeakReference<Context> = WeakReference(context)
    private var apkStorage: File? = null
    private var outputFile: File? = null
    private val rootScope = getKoin().rootScope
    /**
     * Resolved from the Koin root scope on first use, which happens on the background thread in
     * doInBackground.
     */
    private val tokenManager: ITokenManager by lazy {
        rootScope.get<ITokenManager>()
    }
    private val downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf('/'), downloadUrl.length)
    /**
     * A PublishSubject does not replay, so only observers subscribed at the time of onNext receive
     * the file.
     */
    private val subject = PublishSubject.create<File>()


    val notifyDownloadFinish: Observable<File>
        get() = subject

    override fun onPreExecute() {
        super.onPreExecute()
        Timber.i(downloadFileName)
        // Null when the context is gone, which is why show and the later dismiss use safe calls.
        progressDialog = weakContext.get()?.showProgressDialog("Downloading...")
        progressDialog?.show()
    }

    override fun onPostExecute(result: Void?) {
        try {
            progressDialog?.dismiss()
            // doInBackground sets outputFile to null in its catch block, so a non-null value means
            // the whole body was written.
            if (outputFile != null) {
                Toast.makeText(weakContext.get(), "Downloaded Successfully", Toast.LENGTH_LONG).show()
                subject.onNext(outputFile!!)
            } else {
                Handler().postDelayed({}, 3000)
                Timber.i("Download Failed")
                Toast.makeText(weakContext.get(), "Download Failed", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Handler().postDelayed({}, 3000)
            Timber.e("Download Failed with Exception - %s", e.localizedMessage)
            Toast.makeText(weakContext.get(), "Download Failed", Toast.LENGTH_SHORT).show()
        }

        super.onPostExecute(result)
    }

    override fun doInBackground(vararg arg0: Void): Void? {

        try {
            val url = URL(downloadUrl)
            val c = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            c.requestMethod = "GET"
            c.setRequestProperty("Accept", "vnd.lanmeza.api.v1+json")
            // The token is sent as-is, without a scheme prefix, and only when it is present and
            // the URL does not contain "amazonaws".
            if(!tokenManager.accessToken().isNullOrEmpty() && !downloadUrl.contains("amazonaws")) {
                c.setRequestProperty("Authorization",  tokenManager.accessToken())
            }

            c.setRequestProperty("Client", "client")
            c.connect()
            // A non-200 status is only logged; the response body is still read below.
            if (c.responseCode != 200) {
                Timber.i("Server returned HTTP %s %s ", c.responseCode, c.responseMessage)
            }
            if (weakContext.get()?.getExternalFilesDir(null) != null && weakContext.get()?.getExternalFilesDir(null)!!.exists()) {
                // This produces <externalFilesDir>/LANMEZA FILES/<taskId>. If the external
                // directory is missing, apkStorage stays null.
                apkStorage = File(weakContext.get()?.getExternalFilesDir(null), "/LANMEZA FILES/$taskId")
            } else {
                Toast.makeText(weakContext.get(), "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show()
            }
            if (apkStorage?.exists() == false) {
                apkStorage?.mkdirs()
                Timber.i("Directory Created.")
            }
            // java.io.File resolves the child against the parent even with its leading slash,
            // giving .../<taskId>/report.pdf.
            outputFile = File(apkStorage, downloadFileName) //Create Output file in Main File

            //Create New File if not present
            if (outputFile?.exists() == false) {
                outputFile?.createNewFile()
                Timber.i("File Created")
            }

            // FileOutputStream truncates an existing file, so a repeated download overwrites it
            // instead of appending.
            val fos = FileOutputStream(outputFile)
            val inputStream = c.inputStream //Get InputStream for connection

            val buffer = ByteArray(1024 * 64)
            var bufferLength = inputStream.read(buffer)
            // read returns -1 at end of stream; only the bytes actually read on each pass are
            // written.
            while (bufferLength != -1) {
                fos.write(buffer, 0, bufferLength)
                bufferLength = inputStream.read(buffer)
            }
            fos.close()
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Cleared so that onPostExecute reports failure; bytes already written stay on disk.
            outputFile = null
            Timber.e("Download Error Exception %s", e.message)
        }
        return null
    }
}
