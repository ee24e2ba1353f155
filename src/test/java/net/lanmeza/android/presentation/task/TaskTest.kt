package net.lanmeza.android.presentation.task

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.inspector.WindowInspector
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.R
import net.lanmeza.android.presentation.base.ContentWebviewActivity
import net.lanmeza.android.presentation.social.backend
import net.lanmeza.android.presentation.social.findViewsOf
import net.lanmeza.android.presentation.social.openFromHome
import net.lanmeza.android.presentation.social.pickPhoto
import net.lanmeza.android.presentation.social.put
import net.lanmeza.android.presentation.social.shows
import net.lanmeza.android.presentation.social.startNext
import net.lanmeza.android.presentation.social.texts
import net.lanmeza.android.presentation.task.subtask.SubtaskActivity
import net.lanmeza.android.presentation.task.subtaskgroup.SubtaskGroupActivity
import net.lanmeza.android.presentation.task.taskgroup.TaskGroupActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Tasks from the user's menu: materials, task groups, a task's subtasks, answers and quick answers. */
@RunWith(RobolectricTestRunner::class)
class TaskTest {
    /**
     * Robolectric property set to "true" just before a question screen starts, and cleared in
     * tearDown so it does not carry into the next test.
     */
    private val ACTIVITY_CONTEXTS = "robolectric.createActivityContexts"
    private val api = "api.learnhub.example/api/"
    /** The typed answer as the backend keeps the multipart part the app sends it in. */
    private val ANSWER = "Um inteiro"
    /**
     * Subtask 11. Its url ends in /questions/11, the page question() expects to load, and sending
     * is enabled.
     */
    private val subtask = """{"id": 11, "title": "Questão 1", "url": "https://${api}questions/11", "task_type": "open_response",
        "answer_type": "text", "send_answer_enabled": true}"""
    /**
     * Task 7 with one part holding subtask 11. The same JSON serves the group list and the task's
     * own reply.
     */
    private val task = """{"id": 7, "title": "Frações", "name": "Frações", "progress": {"total": 1},
        "finish_task_in_words": "Entregar tarefa", "subtask_groups": [{"title": "Parte 1", "subtasks": [$subtask]}]}"""

    @After
    fun tearDown() {
        // The property is cleared before the app stops.
        System.clearProperty(ACTIVITY_CONTEXTS)
        AppUnderTest.stop()
    }

    /**
     * seed() runs first and more() after it, so a test's own entries replace the seeded ones.
     */
    private fun open(uri: String, more: JsonObject.() -> Unit = {}): Activity {
        return openFromHome(uri, listOf("http:app.tasks")) { seed(); more() }
    }

    private fun JsonObject.seed() {
        // Seeds path with an empty items list and data under one.
        fun reply(path: String, data: String) = put(api + path, """{"items": [], "one": {"data": $data}}""")
        put("${api}filters/node_groups", """{"body": {"data": {"param_name": "node_group", "values": [{"id": "G1", "value": "Apostila 1"}]}}}""")
        put("${api}filters", """{"body": {"data": [{"param_name": "status", "name": "Situação", "values": [{"id": "todo", "value": "A fazer"}]}]}}""")
        // The group's finish key ABC12 is the code the delivery box shows. The delivery request
        // must carry it.
        put("${api}task_workflows", """{"items": [{"node_id": "G1", "title": "Semana 1", "subtitle": "Matemática",
            "finish_button": {"key": "ABC12", "text": "Entregar grupo"}, "tasks": [$task]}], "list": {"data": "${'$'}items", "total": "${'$'}total"}}""")
        put("${api}task_workflows/7", """{"body": {"data": $task}}""")
        put("${api}task_workflows/7/subtasks/11/help_options", """{"body": {"data": {"links": []}}}""")
        // Quick answers for group G2: one task with one two-option question.
        put("${api}quick_answers/G2", """{"body": {"data": {"node_id": "G2", "title": "Revisão", "tasks": [{"id": 9, "title": "Rápida",
            "subtasks": [{"id": 21, "title": "Quanto é 1/2 + 1/2?", "type": "multiple_choice", "options": [{"sequence": "A"}, {"sequence": "B"}]}]}]}}}""")
        reply("task_workflows/finish_task_group/G1", """{"msg": "Grupo entregue"}""")
        reply("task_workflows/7/finish", """{"msg": "Tarefa entregue"}""")
        reply("task_workflows/7/subtasks/11/answer", """{"progress_in_words": "1 de 1", "subtask": $subtask}""")
        reply("quick_answers/G2/answer", """{"node_id": "G2", "rate": "1/1"}""")
    }

    /** A person taps the row showing [text]. */
    private fun Activity.tap(text: String) {
        // On failure the message lists every text on screen.
        assertTrue(texts(window.decorView).toString(), shows(text))
        var v: View = window.decorView.findViewsOf<TextView>().first { text in it.text.toString() }
        // Climbs from the text to the nearest clickable ancestor. If none exists, the cast of the
        // decor view's parent throws.
        while (!v.hasOnClickListeners()) v = v.parent as View
        AppUnderTest.tap(v)
    }

    private fun FragmentActivity.dialog(tag: String): View {
        // The dialog fragment is added asynchronously. requireView throws if it has no view yet.
        AppUnderTest.waitFor { supportFragmentManager.findFragmentByTag(tag) != null }
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /**
     * Presses the positive button of the latest AppCompat AlertDialog.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    private fun sent(path: String, what: String): Boolean {
        // Polls until what appears in the backend's record of path. The result is then checked
        // again and returned for the caller to assert.
        AppUnderTest.waitFor { what in backend(api + path) }
        return what in backend(api + path)
    }

    @Test
    fun materialOpensItsTaskGroupsWhichFinishWithTheCaptcha() {
        val materials = open("lanmeza://tasks")
        materials.tap("Apostila 1")
        val groups = startNext(materials) as TaskGroupActivity
        assertTrue(groups.shows("Semana 1"))
        val filters = groups.findViewById<RecyclerView>(R.id.filterView).adapter!!
        AppUnderTest.waitFor { filters.itemCount > 0 }
        assertEquals(2, filters.itemCount) // the seeded filter and the app's own "to do only"
        // Opens the status filter's list, then picks its second row after the loop idles.
        groups.tap("Situação") // the person picks a status in the filter's list
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 1, 1)
        assertTrue(groups.shows("A fazer"))
        AppUnderTest.tap(groups.findViewById(R.id.actionButton))
        val box = groups.dialog("InteractiveBox")
        val code = box.findViewById<TextView>(R.id.captchaLayout).text.split(" ").last() // the person reads the code
        // A wrong code must be refused, with an error ending in the right code.
        box.findViewById<EditText>(R.id.captcha).setText("XYZ")
        AppUnderTest.tap(box.findViewById(R.id.actionButton))
        assertTrue(box.findViewById<EditText>(R.id.captcha).error.toString().endsWith(code))
        box.findViewById<EditText>(R.id.captcha).setText(code)
        AppUnderTest.tap(box.findViewById(R.id.actionButton))
        assertTrue(sent("task_workflows/finish_task_group/G1", "ABC12"))
        // Exactly one "key" in the record means only the correct code was delivered.
        assertEquals(1, Regex("key").findAll(backend("${api}task_workflows/finish_task_group/G1")).count())
    }

    @Test
    fun aGroupWithoutAButtonOffersNoDelivery() {
        // The group has no finish_button, so no delivery button shows.
        val groups = open("lanmeza://tasks/group/G1#Semana 1") {
            put("${api}task_workflows", """{"items": [{"node_id": "G1", "title": "Semana 1", "tasks": [$task]}],
                "list": {"data": "${'$'}items", "total": "${'$'}total"}}""")
        }
        assertTrue(groups.shows("Frações"))
        assertFalse(groups.findViewById<View>(R.id.actionButton).isShown)
    }

    @Test
    fun aGroupWhoseDeliveryFailsTellsThePerson() {
        val groups = open("lanmeza://tasks/group/G1#Semana 1") {
            // A 500 delivery reply must end in the generic error toast.
            put("${api}task_workflows/finish_task_group/G1", """{"status": 500, "body": {"msg": "Falhou"}}""")
        } as TaskGroupActivity
        assertTrue(groups.shows("Frações"))
        AppUnderTest.tap(groups.findViewById(R.id.actionButton))
        val box = groups.dialog("InteractiveBox")
        box.findViewById<EditText>(R.id.captcha).setText(box.findViewById<TextView>(R.id.captchaLayout).text.split(" ").last())
        AppUnderTest.tap(box.findViewById(R.id.actionButton))
        AppUnderTest.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(groups.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDeliveryBoxKeepsItsTextsAndCodeWhenTheDeviceTurns() {
        val groups = open("lanmeza://tasks/group/G1#Semana 1") as TaskGroupActivity
        assertTrue(groups.shows("Frações"))
        AppUnderTest.tap(groups.findViewById(R.id.actionButton))
        groups.dialog("InteractiveBox")
        // After recreate the restored box keeps its title and the code ABC12.
        groups.recreate() // the person turns the device
        shadowOf(Looper.getMainLooper()).idle()
        val box = ShadowDialog.getLatestDialog()
        assertEquals(groups.getString(R.string.to_deliver_task_group_title), box.findViewById<TextView>(R.id.titleText).text.toString())
        assertTrue(box.findViewById<TextView>(R.id.captchaLayout).text.endsWith("ABC12"))
    }

    @Test
    fun aSuggestedFilterShowsItsNameAndOffersItsOptions() {
        val groups = open("lanmeza://tasks/group/G1#Semana 1") {
            // A suggested filter opens its options dialog without a tap.
            put("${api}filters", """{"body": {"data": [{"param_name": "status", "name": "Situação", "suggested": true,
                "values": [{"id": "todo", "value": "A fazer"}]}]}}""")
        }
        assertTrue(groups.shows("Situação"))
        AppUnderTest.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog() is android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aTaskOfTheGroupShowsItsSubtasksAndIsDelivered() {
        val groups = open("lanmeza://tasks/group/G1#Semana 1")
        groups.tap("Frações")
        val task = startNext(groups) as SubtaskGroupActivity
        assertTrue(task.shows("Questão 1"))
        AppUnderTest.tap(task.findViewById(R.id.actionButton))
        // The delivery goes through a confirmation dialog.
        confirm()
        assertTrue(sent("task_workflows/7/finish", "id"))
        assertTrue(task.shows("Tarefa entregue") || ShadowToast.getTextOfLatestToast() == "Tarefa entregue")
    }

    @Test
    fun onlyTheFirstPartOfATaskShowsTheTasksHeaderAsTheListScrolls() {
        // Twelve parts, each with one question; subtask ids run from 21 to 32.
        val parts = (1..12).joinToString { """{"title": "Parte $it", "layout_type": "list", "subtasks": [{"id": ${20 + it}, "title": "Questão $it"}]}""" }
        val task = open("lanmeza://tasks/subtaskgroup/7/false#Frações") {
            put("${api}task_workflows/7", """{"body": {"data": {"id": 7, "title": "Frações", "name": "Frações",
                "status_in_words": "Até 10/05", "subtask_groups": [$parts]}}}""")
        }
        assertTrue(task.shows("Parte 1"))
        val list = task.findViewById<View>(R.id.subtask_group_list_view).findViewsOf<RecyclerView>().first()
        // Forty scrolls of 100 px. Every row at adapter position above 0 must keep taskTitleText
        // hidden.
        repeat(40) { // the person scrolls down the list
            list.scrollBy(0, 100)
            for (i in 0 until list.childCount) if (list.getChildAdapterPosition(list.getChildAt(i)) > 0) {
                assertFalse(list.getChildAt(i).findViewById<View>(R.id.taskTitleText).isShown)
            }
        }
    }

    /** From the task's subtasks, the question screen with its page loaded. */
    private fun question(more: JsonObject.() -> Unit = {}): SubtaskActivity {
        val task = open("lanmeza://tasks/subtaskgroup/7/false#Frações", more)
        task.tap("Questão 1")
        // The property is set after the tap but before the screen is started.
        System.setProperty(ACTIVITY_CONTEXTS, "true") // as on a device, the question screen has a display
        val question = startNext(task) as SubtaskActivity
        AppUnderTest.waitFor { question.window.decorView.findViewsOf<WebView>().isNotEmpty() }
        val web = question.window.decorView.findViewsOf<WebView>().single()
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/questions/11"))
        // The page finish is fired by hand before the screen is handed back.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        return question
    }

    /** The question screen with its text-answer box open. */
    private fun answerBox(): Pair<SubtaskActivity, View> {
        val question = question()
        AppUnderTest.tap(question.findViewById(R.id.sendTextButton))
        // The answer box is the dialog fragment tagged "Box Answer".
        return question to question.dialog("Box Answer")
    }

    @Test
    fun aTextAnswerIsRefusedEmptyAndReachesTheBackend() {
        val (question, box) = answerBox()
        // An empty answer is refused with the empty_answer toast.
        box.findViewById<View>(R.id.sendAnswerButton).performClick()
        assertEquals(question.getString(R.string.empty_answer), ShadowToast.getTextOfLatestToast())
        box.findViewById<EditText>(R.id.answerText).setText("Um inteiro")
        box.findViewById<View>(R.id.sendAnswerButton).performClick()
        // The text is sent only after the confirmation box's action button.
        question.dialog("InteractiveBox").findViewById<View>(R.id.actionButton).performClick()
        assertTrue(sent("task_workflows/7/subtasks/11/answer", ANSWER))
    }

    @Test
    fun anAnswerWrittenOfflineIsKeptAndSentWhenTheConnectionReturns() {
        val (question, box) = answerBox()
        val manager = question.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cm = shadowOf(manager)
        val online = manager.activeNetworkInfo
        // No active network, so the answer goes to the connectionOff box.
        cm.setActiveNetworkInfo(null)
        box.findViewById<EditText>(R.id.answerText).setText("Um inteiro")
        box.findViewById<View>(R.id.sendAnswerButton).performClick()
        question.dialog("connectionOff").findViewById<View>(R.id.actionButton).performClick()
        AppUnderTest.waitFor { question.isFinishing }
        assertTrue(question.isFinishing)
        // After the screen finishes, the backend still holds no answer.
        assertTrue(ANSWER !in backend("${api}task_workflows/7/subtasks/11/answer"))
        cm.setActiveNetworkInfo(online)
        // Restores the network and calls every registered callback's onAvailable. That must send
        // the kept answer.
        cm.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        assertTrue(sent("task_workflows/7/subtasks/11/answer", ANSWER))
    }

    @Test
    fun aQuickAnswerIsChosenSavedAndSent() {
        val quick = open("lanmeza://tasks/quickAnswer/G2#Revisão")
        quick.tap("B")
        val saved = quick.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The choice is saved as JSON under sharedPreferencesQuickAnswer, with "B" quoted.
        AppUnderTest.waitFor { "\"B\"" in saved.getString("sharedPreferencesQuickAnswer", "")!! }
        assertTrue("\"B\"" in saved.getString("sharedPreferencesQuickAnswer", "")!!)
        // Send then confirm posts the answer as "answer":"B".
        AppUnderTest.tap(quick.findViewById(R.id.sendButton))
        confirm()
        assertTrue(sent("quick_answers/G2/answer", "\"answer\":\"B\""))
    }

    @Test
    fun aQuickAnswerRowScrolledBackToKeepsItsUnansweredQuestions() {
        // Ten tasks, ids 9 to 18. Each holds questions id*10+1 and id*10+2, for example 91 and 92.
        val tasks = (9..18).joinToString { """{"id": $it, "title": "Rápida $it", "subtasks": [
            {"id": ${it * 10 + 1}, "title": "Quanto é 1/2 + 1/2?", "type": "multiple_choice", "options": [{"sequence": "A"}, {"sequence": "B"}]},
            {"id": ${it * 10 + 2}, "title": "Quanto é 2 + 2?", "type": "multiple_choice", "options": [{"sequence": "C"}, {"sequence": "D"}]}]}""" }
        val quick = open("lanmeza://tasks/quickAnswer/G2#Revisão") {
            put("${api}quick_answers/G2", """{"body": {"data": {"node_id": "G2", "title": "Revisão", "tasks": [$tasks]}}}""")
        }
        quick.tap("B")
        val list = quick.findViewById<View>(R.id.quick_answer_list_view).findViewsOf<RecyclerView>().first()
        repeat(40) { list.scrollBy(0, 200) } // the person scrolls down the list and back up
        repeat(40) { list.scrollBy(0, -200) }
        // After the first row is scrolled away and back, its inner list must still hold both
        // questions.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, first.adapter!!.itemCount)
    }

    /** A pick among seven options marks the official answer on its own option only. */
    @Test
    fun aQuickAnswerPickKeepsTheOfficialAnswerMarkOnItsOption() {
        // Seven options A to G; only C is marked correct.
        val options = ('A'..'G').joinToString { """{"sequence": "$it", "correct": ${it == 'C'}}""" }
        val quick = open("lanmeza://tasks/quickAnswer/G2#Revisão") {
            put("${api}quick_answers/G2", """{"body": {"data": {"node_id": "G2", "title": "Revisão", "tasks": [{"id": 9, "title": "Rápida",
                "subtasks": [{"id": 21, "title": "Quanto é 1/2 + 1/2?", "type": "multiple_choice", "options": [$options]}]}]}}}""")
        }
        quick.tap("B")
        // Idles one second so the options are redrawn after the pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the options are drawn again
        val marked = quick.window.decorView.findViewsOf<ImageView>().filter { it.id == R.id.quickAnswerOptionImage && it.drawable != null }
        // Exactly one option image may carry a drawable, and that row's text is expected to be
        // empty.
        assertEquals(listOf(""), marked.map { (it.parent as View).findViewById<TextView>(R.id.quickAnswerOptionText).text.toString() })
    }

    @Test
    fun aQuickAnswerChosenAfterARestartKeepsTheAnswersSavedForOtherGroups() {
        val saved = AppUnderTest.app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A saved entry for G1 exists before the screen opens. After B is picked in G2, the saved
        // string must hold both groups.
        saved.edit().putString("sharedPreferencesQuickAnswer", """[{"nodeId": "G1", "tasks": []}]""").commit()
        val quick = open("lanmeza://tasks/quickAnswer/G2#Revisão")
        quick.tap("B")
        AppUnderTest.waitFor { "\"B\"" in saved.getString("sharedPreferencesQuickAnswer", "")!! }
        assertTrue(saved.getString("sharedPreferencesQuickAnswer", "")!!.let { "\"B\"" in it && "\"G1\"" in it })
    }

    @Test
    fun aQuestionReCreatedWhenTheDeviceTurnsKeepsItsPageAndTakesTheAnswer() {
        val task = open("lanmeza://tasks/subtaskgroup/7/false#Frações")
        task.tap("Questão 1")
        System.setProperty(ACTIVITY_CONTEXTS, "true")
        // Builds the screen from the started intent, so the controller can recreate it.
        val screen = Robolectric.buildActivity(SubtaskActivity::class.java, shadowOf(task).nextStartedActivity).setup()
        AppUnderTest.waitFor { screen.get().window.decorView.findViewsOf<WebView>().isNotEmpty() }
        val question = screen.recreate().get() // the person turns the device
        AppUnderTest.waitFor { question.window.decorView.findViewsOf<WebView>().isNotEmpty() }
        val web = question.window.decorView.findViewsOf<WebView>().single()
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/questions/11"))
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        AppUnderTest.tap(question.findViewById(R.id.sendTextButton))
        question.dialog("Box Answer").findViewById<EditText>(R.id.answerText).setText(ANSWER)
        question.dialog("Box Answer").findViewById<View>(R.id.sendAnswerButton).performClick()
        question.dialog("InteractiveBox").findViewById<View>(R.id.actionButton).performClick()
        assertTrue(sent("task_workflows/7/subtasks/11/answer", ANSWER))
        assertTrue(question.shows("1 de 1")) // the screen hears of the answer's progress
    }

    @Test
    fun anImageFromTheGalleryIsSentAsTheAnswer() {
        val question = question()
        // Picks a gallery photo through the image button, then confirms and sends it.
        pickPhoto(question, R.id.sendImageButton)
        question.dialog("Box Answer").findViewById<View>(R.id.sendAnswerButton).performClick()
        question.dialog("InteractiveBox").findViewById<View>(R.id.actionButton).performClick()
        assertTrue(sent("task_workflows/7/subtasks/11/answer", "send_foto.jpg"))
    }

    @Test
    fun backOnAPickedPhotoAsksWhetherToKeepIt() {
        val question = question()
        pickPhoto(question, R.id.sendImageButton)
        question.dialog("Box Answer")
        (question.supportFragmentManager.findFragmentByTag("Box Answer") as DialogFragment).requireDialog().onBackPressed()
        // Back on the answer box must bring up the InteractiveBox question.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(question.supportFragmentManager.findFragmentByTag("InteractiveBox") != null)
    }

    @Test
    fun theHelpMenuListsTheSubtasksOptionsAndOpensOne() {
        val url = "https://${api}files/3.pdf"
        // One help link of type file.
        val question = question { put("${api}task_workflows/7/subtasks/11/help_options",
            """{"body": {"data": {"links": [{"title": "Ler o capítulo", "url": "$url", "key": "file", "type": "file"}]}}}""") }
        AppUnderTest.waitFor { question.findViewById<View>(R.id.menu_help) != null }
        question.findViewById<View>(R.id.menu_help).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The help popup is the last window on screen. Its single list shows the link's title.
        val list = WindowInspector.getGlobalWindowViews().last().findViewsOf<ListView>().single()
        assertEquals("Ler o capítulo", list.adapter.getItem(0).toString())
        list.performItemClick(null, 0, 0)
        val page = shadowOf(question).nextStartedActivity
        assertEquals(ContentWebviewActivity::class.java.name, page.component!!.className)
        // Choosing the link starts ContentWebviewActivity with the link's url.
        assertEquals(url, page.getStringExtra("url"))
    }

    @Test
    fun aGroupWithAnEndDateCountsDownAndDownloadsItsReceipt() {
        // The end is 3725 s away, that is 1 h 2 min 5 s, or 01:02:05. The timer is checked against
        // its "01:0" start.
        val end = System.currentTimeMillis() / 1000 + 3725
        val groups = open("lanmeza://tasks/group/G1#Semana 1") {
            put("${api}task_workflows", """{"items": [{"node_id": "G1", "title": "Semana 1", "end_date": $end, "tasks": [$task],
                "receipt_button": {"key": "receipt", "type": "document", "title": "Comprovante", "url": "https://${api}receipts/G1.pdf"}}],
                "list": {"data": "${'$'}items", "total": "${'$'}total"}}""")
            // Seeds the receipt url with a PDF body, marked public.
            put("${api}receipts/G1.pdf", """{"text": "%PDF-1.4", "type": "application/pdf", "public": true}""")
        }
        val timer = groups.findViewById<TextView>(R.id.timerText)
        AppUnderTest.waitFor { timer.text.startsWith("01:0") }
        assertTrue(timer.text.toString(), timer.text.startsWith("01:0"))
        assertTrue(timer.isShown && timer.height > 0)
        val receipt = groups.findViewById<TextView>(R.id.receiptButton)
        assertEquals("Comprovante", receipt.text.toString())
        // Storage is granted before the receipt is tapped.
        shadowOf(groups.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppUnderTest.tap(receipt)
        AppUnderTest.waitFor { shadowOf(groups).peekNextStartedActivity() != null }
        // The started activity wraps the viewing intent in EXTRA_INTENT. That intent carries the
        // PDF type and the receipt's uri.
        val pdf = shadowOf(groups).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", pdf.type)
        assertTrue(pdf.data.toString().endsWith("G1.pdf"))
        // The download is written under the external files dir, at LANMEZA FILES/G1/G1.pdf.
        assertEquals("%PDF-1.4", java.io.File(groups.getExternalFilesDir(null), "LANMEZA FILES/G1/G1.pdf").readText())
    }
}
