/*
 * Unpacks downloaded archives into their final folders, with each step run inside Observable.defer
 * so that nothing touches the disk until subscription. Most methods follow the same order: clear a
 * stale temp directory, unzip the archive into it, delete the archive, rename the temp directory
 * to the final path, then write a key file through CryptographyManager. Only an exception from the
 * unzip step, or any other throw inside the deferred block, reaches subscribers as an error.
 * Failed deletes and renames are only logged or ignored, and true is still emitted.
 */
package br.com.fendavo.bookshelf.domain.download.utils

import android.content.Context

import br.com.fendavo.bookshelf.domain.cryptography.CryptographyManager
import br.com.fendavo.bookshelf.domain.file.FileManager
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Activity
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader
import br.com.fendavo.bookshelf.domain.model.distribuidor.Template

import io.reactivex.Observable

import java.io.File

/**
 * context and preferenceName are used only to decrypt archive passwords in unzipActivity and
 * unzipContent. A null context is passed on unchanged.
 */
class DownloadUnzipImpl(private val context: Context?, private val preferenceName: String): DownloadUnzip {

    override fun unzipBook(unzipInfo: ZipInfo): Observable<Boolean> {
        // Each subscription reruns the whole sequence, so resubscribing unzips again from
        // compactedPath.
        return Observable.defer {
            LogController.logInfo("Unzipping file")

            val fileTemp = File(unzipInfo.tempPath)

            // Clears leftovers from an earlier run so the unzip writes into an empty directory.
            if (fileTemp.exists()) {
                FileManager.removeDirectory(unzipInfo.tempPath)
            }

            try {
                FileManager.unzip(unzipInfo.compactedPath, unzipInfo.tempPath)
            }
            catch(e: Exception){
                // The archive still exists at this point because the delete below has not run yet.
                return@defer Observable.error<Boolean>(e)
            }

            // The result of the delete is only logged; the stream emits true either way.
            if (File(unzipInfo.compactedPath).delete()) {
                LogController.logInfo("Delete file success")
            } else {
                LogController.logError("Delete file error")
            }

            val fileFinal = File(unzipInfo.finalPath)
            var target = File(unzipInfo.tempPath)

            // If the rename fails, the unpacked files stay at tempPath and true is still emitted.
            if (target.renameTo(fileFinal)) {
                LogController.logError("File was renamed")
            }
            // The key file is written even if the rename above failed.
            CryptographyManager.createKeyCriptographyFile(unzipInfo.brkPath, unzipInfo.keyCriptography)
            Observable.just(true)
        }
    }

    override fun unzipActivity(activity: Activity): Observable<Boolean> {
        return Observable.defer {
            LogController.logInfo("Unzipping Activity")

            val fileTemp = File(activity.tempPath)

            if (fileTemp.exists()) {
                FileManager.removeDirectory(activity.tempPath)
            }
            // The stored password is decrypted before it is used to unzip. This call sits outside
            // the try, but defer still turns any exception thrown here into onError.
            val password = CryptographyManager.decriptyFromKey(activity.password, preferenceName, context)

            try {
                FileManager.unzip(activity.compactedPath, activity.tempPath, password)
            }
            catch(e: Exception){
                return@defer Observable.error<Boolean>(e)
            }

            if (File(activity.compactedPath).delete()) {
                LogController.logInfo("Delete ActivityCompactedPath Success")
            } else {
                LogController.logError("Delete ActivityCompactedPath Error")
            }

            val fileFinal = File(activity.activityPath)
            val target = File(activity.tempPath)

            // The rename result is ignored, so a failed move still ends with the key file written
            // and true emitted.
            target.renameTo(fileFinal)

            CryptographyManager.createKeyCriptographyFile(activity.brkPath, activity.keyCryptography)
            Observable.just(true)
        }
    }

    override fun unzipContent(oed: ContentUI): Observable<Boolean> {
        return Observable.defer {
            // The comparison ignores case, so "ZIP" also matches. Any other extension skips all
            // file work and the key file, and emits true straight away.
            if (oed.extension.equals("zip", true)) {
                LogController.logInfo("Unzipping Oed")

                val fileTemp = File(oed.tempPath)

                if (fileTemp.exists()) {
                    FileManager.removeDirectory(oed.tempPath)
                }
                val password = CryptographyManager.decriptyFromKey(oed.password, preferenceName, context)

                try {
                    // For content, downloadedPath is the archive and contentPath is the final
                    // location.
                    FileManager.unzip(oed.downloadedPath, oed.tempPath, password)
                }
                catch(e: Exception){
                    return@defer Observable.error<Boolean>(e)
                }

                if (File(oed.downloadedPath).delete()) {
                    LogController.logInfo("Delete OedCompactedPath Success")
                } else {
                    LogController.logError("Delete OedCompactedPath Error")
                }

                val fileFinal = File(oed.contentPath)
                val target = File(oed.tempPath)

                target.renameTo(fileFinal)

                CryptographyManager.createKeyCriptographyFile(oed.brkPath, oed.keyCryptography)
            }
            Observable.just(true)
        }
    }

    /**
     * Templates are unzipped without a password and get no key file.
     */
    override fun unzipTemplate(template: Template): Observable<Boolean> {
        return Observable.defer {
            LogController.logInfo("Unzipping Template")

            val tempDir = File(template.tempPath)
            val destDir = File(template.destPath)
            // The holding folder is a sibling of destDir; for example, a destPath of /x/template
            // gives /x/oldTemplate.
            val oldTemplateDir = File(destDir.parent, "oldTemplate")

            if (tempDir.exists()) {
                FileManager.removeDirectory(template.tempPath)
            }
            try {
                FileManager.unzip(template.zipPath, template.tempPath)
            }
            catch(e: Exception){
                return@defer Observable.error<Boolean>(e)
            }

            if (File(template.zipPath).delete()) {
                LogController.logInfo("Success on deleting template zip file")
            } else {
                LogController.logError("Error on deleting template zip file")
            }

            // Move the current template aside before the unzipped one takes its place
            if (File(template.destPath).exists()) {
                if (File(template.destPath).renameTo(oldTemplateDir)) {
                    LogController.logInfo("Successful in renaming template folder to old template folder")
                } else {
                    LogController.logInfo("Error in renaming template folder to old template folder")
                }
            }

            // This rename overwrites nothing because the previous template was moved aside first.
            if (tempDir.renameTo(destDir)) {
                LogController.logInfo("Successful in renaming temp template folder to final template folder")
            } else {
                LogController.logInfo("Error in renaming temp template folder to final template folder")
                oldTemplateDir.renameTo(destDir)
            }
            // The previous template is put back if the swap failed; any holding folder left over
            // is removed.
            FileManager.removeDirectory(oldTemplateDir.path)
            Observable.just(true)
        }
    }

    /**
     * Stops after deleting the zip: the files stay at tempPath, with no rename and no key file.
     */
    override fun unzipMobyReader(mobyReader: MobyReader): Observable<Boolean> {
        return Observable.defer {
            LogController.logInfo("Unzipping mobyReader")

            val tempDir = File(mobyReader.tempPath)

            if (tempDir.exists()) {
                FileManager.removeDirectory(mobyReader.tempPath)
            }
            try {
                FileManager.unzip(mobyReader.zipPath, mobyReader.tempPath)
            }
            catch(e: Exception){
                return@defer Observable.error<Boolean>(e)
            }
            if (File(mobyReader.zipPath).delete()) {
                LogController.logInfo("Success on deleting mobyReader zip file")
            } else {
                LogController.logError("Error on deleting mobyReader zip file")
            }
            Observable.just(true)
        }
    }
}
