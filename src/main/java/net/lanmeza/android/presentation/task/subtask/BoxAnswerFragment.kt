/*
 * Shows one subtask answer in a full-width dialog pinned to the top of the screen, either as text
 * or as an image loaded from a file path, and lets the user send it or back out of it. Sending and
 * backing out both open a CustomDialogFragment that has this fragment as its target. That dialog's
 * insert and remove events are relayed to outside observers through three PublishSubjects. Results
 * that come back with the ACTION request code are handled in onActivityResult, where a confirm
 * removes the answer and then sends it. Type and answer must be set through newInstance before the
 * view is built, because onViewCreated reads them.
 */
package net.lanmeza.android.presentation.task.subtask

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.google.android.material.snackbar.Snackbar

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import java.io.File

import net.lanmeza.android.R
import net.lanmeza.android.presentation.base.CustomDialogFragment
import net.lanmeza.android.presentation.base.ImageActivity
import net.lanmeza.android.presentation.base.isConnected
import net.lanmeza.android.presentation.base.isEmpty
import net.lanmeza.android.presentation.base.ui.ScalingUtilities

class BoxAnswerFragment : DialogFragment() {
    /**
     * Each lookup runs once on first access and is then cached, so first access must come after
     * the view exists; an earlier access would keep null for good.
     */
    private val answerImage by lazy { view?.findViewById<ImageView>(R.id.answerImage) }
    private val answerText by lazy { view?.findViewById<TextView>(R.id.answerText) }
    private val ibClose by lazy { view?.findViewById<ImageButton>(R.id.ibClose) }
    private val sendAnswerButton by lazy { view?.findViewById<ImageView>(R.id.sendAnswerButton) }

    /**
     * Only "text" and "image" change the views in onViewCreated; answer holds either the answer
     * text or an image file path.
     */
    private var type: String = ""
    private var answer: String = ""
    private var taskId: Int =0
    private var subtaskId: Int = 0
    private var disposable = CompositeDisposable()

    /**
     * Insert emits a pair of the answer (or scaled file path) and a mode label:
     * "sendAfterRetrievingConnection" from the send button, "saveAnswer" from back.
     */
    private val insertAnswerSubject = PublishSubject.create<Pair<String, String>>()
    private val removeAnswerSubject = PublishSubject.create<Boolean>()
    private val sendAnswerSubject = PublishSubject.create<String>()


    /**
     * The subjects are exposed as plain Observables, so callers can subscribe but cannot emit.
     */
    val notifyInsertAnswer: Observable<Pair<String, String>>
        get() = insertAnswerSubject

    val notifyRemoveAnswer: Observable<Boolean>
        get() = removeAnswerSubject

    val notifySendAnswer: Observable<String>
        get() = sendAnswerSubject

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_box_send_answer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_NoTitle_Bottom)

        if (type == "text") {
            answerImage?.visibility = View.GONE
            answerText?.visibility = View.VISIBLE
            answerText?.text = answer
        } else if (type == "image") {
            try {
                answerText?.visibility = View.GONE
                answerImage?.visibility = View.VISIBLE
                // If decoding throws IllegalArgumentException, the image view is hidden and a
                // snackbar reports the failure instead.
                answerImage?.setImageBitmap(ScalingUtilities.decodeFile(answer))
            } catch (error: IllegalArgumentException) {
                answerImage?.visibility = View.GONE
                Snackbar.make(view, R.string.file_fail_title, Snackbar.LENGTH_LONG).show()
            }
        }

        val displaymetrics = DisplayMetrics()
        // On API R and newer the activity's display gives real metrics; older versions use the
        // default display. With no activity, the width stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.display?.getRealMetrics(displaymetrics)
        } else {
            @Suppress("DEPRECATION")
            activity?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
        }
        val width = displaymetrics.widthPixels

        requireDialog().window?.let {
            val params = dialog?.window?.attributes
            // The window gets the top gravity and the full screen width measured above.
            params?.gravity = Gravity.TOP or Gravity.FILL_HORIZONTAL

            params?.width = width
            it.attributes = params
        }

        // Closing goes through the dialog's overridden onBackPressed, so it follows the same
        // empty-check and save flow as the back key.
        ibClose?.setOnClickListener { _ ->
            dialog?.onBackPressed()
        }

        // Only an empty text answer is blocked with a toast; image answers skip this check.
        sendAnswerButton?.setOnClickListener { _ ->
            if (answerText?.text.toString().equals("", true) && type.equals(
                    "text",
                    true
                )
            ) {
                Toast.makeText(
                    activity,
                    getString(R.string.empty_answer),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                activity?.let { activity ->
                    val typeDialog = when {
                        // The same connectivity check also chooses the tag the dialog is shown
                        // under below.
                        !isConnected(activity) -> CustomDialogFragment.CustomType.SUBTASK_BOX_ANSWER_OFFLINE
                        else -> CustomDialogFragment.CustomType.SUBTASK_BOX_ANSWER_SEND
                    }

                    // The edited text is copied into answer before the child dialog opens, so its
                    // subscriber and sendAnswer see the latest text.
                    answer = if (type.equals("text", true)) {
                        answerText?.text.toString()
                    } else {
                        answer
                    }
                    val fragment = CustomDialogFragment.newInstance(typeDialog)
                    fragment.apply {
                        setTargetFragment(this@BoxAnswerFragment, BoxAnswerFragment.ACTION)
                    }.notifyInsertData.subscribe { _ ->
                        // Images are rescaled before sending; a missing scaled file yields a blank path
                        val filepath = fragment.activity?.let {
                            // For a text answer this yields null and the answer itself is used;
                            // for example, "42" is emitted as "42". An image whose scaled file
                            // exists yields its absolute path. If the child has no activity, the
                            // raw answer is used even for images.
                            if (type.equals("image", true))
                                it
                            else
                                null
                        }?.let {
                            val scaledImagePath =
                                ScalingUtilities.decodeFileToSend(it, answer)
                            val file = File(scaledImagePath)
                            if (file.exists() && file.isFile) {
                                file.absolutePath
                            } else {
                                ""
                            }
                        }
                        // A blank result emits nothing, so a failed rescale or an empty answer
                        // never reaches observers.
                        val filename = (filepath ?: answer).takeIf { it.isNotBlank() }
                        if (filename != null) {
                            insertAnswerSubject
                                .onNext(Pair(filename, "sendAfterRetrievingConnection"))
                        }
                    }.addTo(disposable)
                    // Remove events from the child are passed on unchanged.
                    fragment.notifyRemoveData.subscribe {
                        removeAnswerSubject.onNext(it)
                    }.addTo(disposable)

                    if (!isConnected(activity)) {
                        fragment.show(
                            activity.supportFragmentManager,
                            CustomDialogFragment.CustomTag.CONNECTION_OFF_TYPE.tag
                        )

                    } else {
                        fragment.show(
                            activity.supportFragmentManager,
                            CustomDialogFragment.CustomTag.INTERACTIVE_BOX.tag
                        )
                    }
                }
            }
        }
        answerImage?.setOnClickListener {
            activity?.let { activity ->
                startActivity(
                    ImageActivity.buildIntent(
                        activity, "file://$answer", null
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        // clear() disposes the child-dialog subscriptions but keeps the composite usable, so later
        // subscriptions still work if the view is created again.
        disposable.clear()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached when the dialog is created.
        return object : Dialog(context!!, theme) {
            override fun onBackPressed() {
                // An empty text answer is discarded at once: remove emits true and the dialog
                // closes without asking.
                if (answerText?.text.toString().equals("", true) &&
                    this@BoxAnswerFragment.type.equals("text", true)
                ) {
                    removeAnswerSubject.onNext(true)
                    this@BoxAnswerFragment.dialog?.dismiss()
                } else {

                    // The typed text is captured before asking, so the "saveAnswer" emission
                    // carries what the user entered.
                    this@BoxAnswerFragment.answer = if (this@BoxAnswerFragment.type.equals(
                            "text",
                            true
                        )
                    ) {
                        answerText?.text.toString()
                    } else {
                        this@BoxAnswerFragment.answer
                    }
                    activity?.let { activity ->
                        val fragment =
                            CustomDialogFragment.newInstance(CustomDialogFragment.CustomType.SUBTASK_BOX_ANSWER)
                        fragment.apply {
                            setTargetFragment(this@BoxAnswerFragment, BoxAnswerFragment.ACTION)
                        }.notifyInsertData.subscribe {
                            insertAnswerSubject
                                .onNext(Pair(this@BoxAnswerFragment.answer, "saveAnswer"))
                        }.addTo(disposable)
                        fragment.notifyRemoveData.subscribe {
                            removeAnswerSubject.onNext(it)
                        }.addTo(disposable)

                        if (!isConnected(activity)) {
                            fragment.show(
                                activity.supportFragmentManager,
                                CustomDialogFragment.CustomTag.CONNECTION_OFF_TYPE.tag
                            )

                        } else {
                            fragment.show(
                                activity.supportFragmentManager,
                                CustomDialogFragment.CustomTag.INTERACTIVE_BOX.tag
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Images are rescaled by decodeFileToSend and the returned path is emitted; text is emitted as
     * is. Nothing is emitted when the fragment has no activity.
     */
    private fun sendAnswer() {
        activity?.let {
            val answerToSend = if (type.equals("image", true)) {
                ScalingUtilities.decodeFileToSend(it, answer)
            } else {
                answer
            }
            sendAnswerSubject.onNext(answerToSend)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The isAdded guard skips results that arrive after the fragment is detached.
        if (isAdded) {
            if (requestCode == ACTION) {
                // DISCARD only removes the answer, while CONFIRM removes it and then sends it.
                // SAVE or a missing extra matches no branch, yet the dialog is still dismissed.
                when (data?.getStringExtra("action")) {
                    ActionAnswer.DISCARD.action -> removeAnswerSubject.onNext(true)
                    ActionAnswer.CONFIRM.action -> {
                        removeAnswerSubject.onNext(true)
                        sendAnswer()
                    }
                }
                dialog?.dismiss()
            }
        }
    }

    /**
     * These strings are compared against the "action" extra in onActivityResult.
     */
    enum class ActionAnswer(val action: String) {
        DISCARD("discard"), CONFIRM("confirm"), SAVE("save")
    }

    companion object {
        const val BAX_TAG = "Box Answer"
        /**
         * This request code links the child dialogs' target registration to the check in
         * onActivityResult.
         */
        const val ACTION = 1

        fun newInstance(
            type: String, answer: String, taskId: Int, subtaskId: Int,
        ) = BoxAnswerFragment().apply {
            // An empty type falls back to "text", so onViewCreated shows the text view.
            this.type = if (type.isEmpty()) "text" else type
            this.answer = if (answer.isEmpty()) "" else answer
            this.taskId = taskId
            this.subtaskId = subtaskId
        }
    }
}
