/*
 * Sets up process-wide state once, when the app process starts. This covers a Flutter engine
 * group, Firebase, the authentication and bookshelf settings, the Koin dependency graph, the book
 * storage folders, the WebView cookie policy and Realm. onCreate runs these steps in a fixed
 * order: both settings objects are set up before Koin starts, the token manager and paths are set
 * after it, and Realm is set up last. The two environment getters feed AuthenticationSettings and
 * BookshelfSettings.
 */
package net.lanmeza.android

import android.app.Application
import android.webkit.CookieManager

import br.com.fendavo.bookshelf.BookshelfEnvironment
import br.com.fendavo.bookshelf.BookshelfSettings
import br.com.fendavo.bookshelf.di.bookshelfModule
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues
import br.com.fendavo.bookshelf.domain.file.FileManager
import br.com.fendavo.bookshelf.storage.runtime.ApiState

import com.google.firebase.FirebaseApp

import io.flutter.embedding.engine.FlutterEngineGroup
import io.realm.Realm

import java.io.File

import net.lanmeza.android.di.getAppModule
import net.lanmeza.android.di.databaseModule
import net.lanmeza.android.di.networkModule
import net.lanmeza.android.di.rateModule
import net.lanmeza.android.di.userModule
import net.lanmeza.android.fcm.firebaseModule
import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.data.remote.IdentityEnvironment
import net.lanmeza.android.presentation.bookshelf.moby.reader.mobyModule
import net.lanmeza.android.presentation.bookshelf.moby.summary.mobySummaryModule
import net.lanmeza.android.presentation.bookshelf.util.BookshelfTokenManager
import net.lanmeza.android.presentation.content.contentModule
import net.lanmeza.android.presentation.device.deviceModule
import net.lanmeza.android.presentation.doubt.doubtModule
import net.lanmeza.android.presentation.message.messageModule
import net.lanmeza.android.presentation.myactivities.module.myActivityAlertModule
import net.lanmeza.android.presentation.myactivities.module.myActivitiesAnswerModule
import net.lanmeza.android.presentation.myactivities.module.myActivitiesContentHistoryModule
import net.lanmeza.android.presentation.myactivities.module.myActivitiesContentListModule
import net.lanmeza.android.presentation.myactivities.module.myActivitiesContentsModule
import net.lanmeza.android.presentation.myactivities.module.myActivitiesHomeModule
import net.lanmeza.android.presentation.myactivities.module.myActivitiesOpenContentModule
import net.lanmeza.android.presentation.myactivities.module.myActivitiesOpenMaterialModule
import net.lanmeza.android.presentation.myactivities.module.myActivitySubjectModule
import net.lanmeza.android.presentation.myactivities.module.myActivitiesTemplateModule
import net.lanmeza.android.presentation.myactivities.module.myActivitiesMaterialListModule
import net.lanmeza.android.presentation.myactivities.module.myActivitiesMaterialModule
import net.lanmeza.android.presentation.rate.rateDialogModule
import net.lanmeza.android.presentation.support.supportModule
import net.lanmeza.android.presentation.task.taskModule
import net.lanmeza.android.presentation.userinfo.userInfoModule

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class LanmezaApplication : Application() {

    /**
     * Assigned at the start of onCreate. Reading it before then throws
     * UninitializedPropertyAccessException. Engines created from one group share resources.
     */
    lateinit var engines: FlutterEngineGroup

    override fun onCreate() {
        super.onCreate()

        engines = FlutterEngineGroup(this)

        FirebaseApp.initializeApp(this)

        // Runs before initKoin, so the modules created afterwards can read these settings.
        AuthenticationSettings.init(
            authEnvironment,
            getString(R.string.app_name),
            getString(R.string.account_type),
            getString(R.string.content_provider)
        )

        BookshelfSettings.init(bookshelfEnvironment)

        initKoin()

        setPaths()

        // Wipes all stored WebView cookies on every app start. removeAllCookies works
        // asynchronously, and null means no completion callback is wanted. flush then writes the
        // cookie store to storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        CookieManager.setAcceptFileSchemeCookies(true)
        CookieManager.getInstance().setAcceptCookie(true)

        // Realm needs this call before any Realm instance is opened. Because it comes last, no
        // earlier step in onCreate may open one.
        Realm.init(this)
    }

    private fun initKoin() {
        startKoin {
            androidLogger(Level.DEBUG)
            androidContext(this@LanmezaApplication)
            // Loads every listed module into a single Koin container. androidContext lets
            // definitions get this Application, and Level.DEBUG makes Koin log its activity.
            modules(listOf(
                getAppModule(),
                networkModule,
                databaseModule,
                rateModule,
                messageModule,
                contentModule,
                taskModule,
                supportModule,
                doubtModule,
                myActivitiesTemplateModule,
                myActivitiesHomeModule,
                myActivityAlertModule,
                myActivitySubjectModule,
                myActivitiesMaterialListModule,
                myActivitiesMaterialModule,
                myActivitiesContentListModule,
                myActivitiesContentsModule,
                myActivitiesOpenContentModule,
                myActivitiesOpenMaterialModule,
                myActivitiesContentHistoryModule,
                myActivitiesAnswerModule,
                userModule,
                firebaseModule,
                userInfoModule,
                deviceModule,
                rateDialogModule,
                mobyModule,
                mobySummaryModule,
                bookshelfModule
            ))
        }
    }

    private fun setPaths() {
        // Gives the bookshelf runtime a token manager built on this Application.
        ApiState.tokenManager = BookshelfTokenManager(this)

        // Each path is built from the app's private files folder. For example, this one becomes
        // <filesDir>/books/pdf.
        BooksValues.bookRootPath = "$filesDir${File.separator}books${File.separator}pdf"
        BooksValues.bookEpubPath = "$filesDir${File.separator}books${File.separator}epub"
        BooksValues.bookMobyPath = "$filesDir${File.separator}books${File.separator}moby"
        BooksValues.oedPath = "$filesDir${File.separator}contents"
        // Nests under bookRootPath, giving <filesDir>/books/pdf/templates, so it must be set after
        // bookRootPath.
        BooksValues.templatePath = BooksValues.bookRootPath + File.separator + "templates"
        // This is the parent folder of the pdf, epub and moby folders above.
        BooksValues.mobyReaderPath = "$filesDir${File.separator}books"

        // Only the pdf, epub and moby folders are created here. oedPath, templatePath and
        // mobyReaderPath are only assigned.
        FileManager.createDirectory(BooksValues.bookRootPath)
        FileManager.createDirectory(BooksValues.bookEpubPath)
        FileManager.createDirectory(BooksValues.bookMobyPath)
    }

    /**
     * Both branches give IdentityEnvironment.RELEASE, so the result is the same whatever PROD_ENV
     * holds.
     */
    private val authEnvironment: IdentityEnvironment
        get() =
            when (PROD_ENV) {
                true -> IdentityEnvironment.RELEASE
                false -> IdentityEnvironment.RELEASE
            }

    /**
     * Both branches give BookshelfEnvironment.RELEASE, whatever PROD_ENV holds.
     */
    private val bookshelfEnvironment: BookshelfEnvironment
        get() =
            when (PROD_ENV) {
                true -> BookshelfEnvironment.RELEASE
                false -> BookshelfEnvironment.RELEASE
            }

    companion object {
        /**
         * A compile-time constant, and the only input to the two environment getters' when
         * branches.
         */
        const val PROD_ENV: Boolean = false
    }

}
