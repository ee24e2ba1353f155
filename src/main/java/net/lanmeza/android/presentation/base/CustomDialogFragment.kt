/*
 * Shows a bottom-anchored confirmation dialog whose texts, colors and button behavior are chosen
 * by a CustomType and CustomTheme read back from the arguments that newInstance fills.
 * onViewCreated fills the labels for the type, hides the cancel button when its label stays blank,
 * applies the theme's background and colors, shows the captcha field when a captcha was passed,
 * and wires both buttons. Button taps report outcomes through four PublishSubject streams and, for
 * box-answer types, through sendResult to the target fragment. onDismiss then may press back or
 * finish the host activity, depending on the type and the tag the dialog was shown with.
 */
package net.lanmeza.android.presentation.base

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.UserMessage
import net.lanmeza.android.presentation.task.subtask.BoxAnswerFragment

/**
 * All configuration comes from the arguments, so an instance built without newInstance has a null
 * customType and customTheme. Every when below then falls to its empty branch, and only the
 * blank-cancel-label rule changes the layout.
 */
class CustomDialogFragment : DialogFragment() {

    /**
     * Each argument is read once, on first use; the casts are nullable, so a missing key gives
     * null rather than an exception.
     */
    private val customType by lazy { arguments?.getSerializable("customType") as CustomType? }
    private val customTheme by lazy { arguments?.getSerializable("customTheme") as CustomTheme? }
    /**
     * Set only when the action button of a SUBTASK_USER_MESSAGE dialog is tapped; onDismiss reads
     * it to tell that tap apart from other ways of closing.
     */
    private var materialClick = false
    private val userMessage by lazy { arguments?.getSerializable("userMessage") as UserMessage? }
    private val captcha by lazy { arguments?.getString("captcha") }
    /**
     * -1 means not given: newInstance stores -1 for a null sendingType, and getInt returns -1 for
     * a missing key. Only the value 1 changes the DOUBT_OFFLINE message.
     */
    private val sendingType by lazy { arguments?.getInt("sendingType", -1) }
    /**
     * Holds the target of the user message's "url" button and is what notifyMaterialClick emits;
     * it stays empty when there is no such button or its url is null.
     */
    private var url = ""

    /**
     * These lookups are lazy and are first touched in onViewCreated, when view is already set;
     * each one resolves once and keeps that result for the life of the instance.
     */
    private val titleText by lazy {
        view?.findViewById<TextView>(R.id.titleText)
    }
    private val descriptionText by lazy {
        view?.findViewById<TextView>(R.id.descriptionText)
    }
    private val actionButton by lazy {
        view?.findViewById<Button>(R.id.actionButton)
    }
    private val cancelButton by lazy {
        view?.findViewById<Button>(R.id.cancelButton)
    }
    private val dialogLayout by lazy {
        view?.findViewById<ConstraintLayout>(R.id.dialogLayout)
    }
    private val imageView by lazy { view?.findViewById<ImageView>(R.id.imageView) }
    private val captchaText by lazy { view?.findViewById<TextView>(R.id.captchaLayout) }
    private val captchaEditText by lazy { view?.findViewById<EditText>(R.id.captcha) }

    /**
     * PublishSubject delivers only to current subscribers and stores nothing, so an event emitted
     * before a caller subscribes is lost. The public getters expose each subject as a plain
     * Observable, so callers can only listen.
     */
    private val notifyMaterialClickSubject = PublishSubject.create<String>()
    val notifyMaterialClick: Observable<String> get() = notifyMaterialClickSubject

    private val notifyCaptchaSubject = PublishSubject.create<String>()
    val notifyCaptcha: Observable<String> get() = notifyCaptchaSubject

    private val notifyInsertDataSubject = PublishSubject.create<Boolean>()
    val notifyInsertData: Observable<Boolean> get() = notifyInsertDataSubject

    private val notifyRemoveDataSubject = PublishSubject.create<Boolean>()
    val notifyRemoveData: Observable<Boolean> get() = notifyRemoveDataSubject


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because DialogFragment places the returned view into its dialog
        // itself.
        return inflater.inflate(R.layout.layout_custom_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_NoTitle_Bottom)

        // Each fixed branch sets the title, message and both labels from string resources, and a
        // branch that hides the title also blanks it; SUBTASK_USER_MESSAGE takes its texts from
        // the UserMessage instead.
        when (customType) {
            CustomType.FINISH_TASK_GROUP -> {
                titleText?.text = getString(R.string.to_deliver_task_group_title)
                titleText?.visibility = View.VISIBLE
                descriptionText?.text = getString(R.string.to_deliver_task_group_desc)
                actionButton?.text = getString(R.string.to_deliver_task_group)
                cancelButton?.text = getString(R.string.button_cancel)
            }
            CustomType.SUBTASK_HAS_ANSWER -> {
                titleText?.text = getString(R.string.title_discard)
                titleText?.visibility = View.VISIBLE
                descriptionText?.text = getString(R.string.descrition_discard)
                actionButton?.text = getString(R.string.button_keep)
                cancelButton?.text = getString(R.string.button_discard)
            }
            CustomType.SUBTASK_OFFLINE, CustomType.SUBTASK_BOX_ANSWER_OFFLINE, CustomType.DOUBT_OFFLINE -> {
                titleText?.text = ""
                titleText?.visibility = View.GONE
                // Both subtask offline types share the connection message. DOUBT_OFFLINE picks the
                // comment message when sendingType is 1 and the doubt message for any other value,
                // including the default -1.
                descriptionText?.text = if (customType == CustomType.SUBTASK_OFFLINE || customType == CustomType.SUBTASK_BOX_ANSWER_OFFLINE) {
                    getString(R.string.question_connection_off_msg)
                } else {
                    if (sendingType == 1) getString(R.string.comment_connection_off_msg) else getString(R.string.doubt_connection_off_msg)
                }
                actionButton?.text = getString(R.string.connection_off_yes_send)
                cancelButton?.text = getString(R.string.connection_off_dont_send)
            }
            CustomType.QUICK_ANSWER -> {
                titleText?.text = ""
                titleText?.visibility = View.GONE
                descriptionText?.text = getString(R.string.quick_answer_cancel_msg)
                actionButton?.text = getString(R.string.button_confirm)
                cancelButton?.text = getString(R.string.button_cancel)
            }
            CustomType.SUBTASK_BOX_ANSWER_SEND -> {
                titleText?.text = getString(R.string.title_confirm)
                titleText?.visibility = View.VISIBLE
                descriptionText?.text = getString(R.string.descrition_confirm)
                actionButton?.text = getString(R.string.button_confirm)
                cancelButton?.text = getString(R.string.button_cancel)
            }
            CustomType.SUBTASK_BOX_ANSWER -> {
                titleText?.text = getString(R.string.title_save)
                titleText?.visibility = View.VISIBLE
                descriptionText?.text = getString(R.string.descrition_save)
                actionButton?.text = getString(R.string.button_save)
                cancelButton?.text = getString(R.string.button_discard)
            }
            CustomType.SUBTASK_USER_MESSAGE -> {
                userMessage?.let { userMessage ->
                    titleText?.text = userMessage.title
                    titleText?.visibility = View.VISIBLE
                    descriptionText?.text = userMessage.text
                    // Buttons are scanned in order, with action names matched without regard to
                    // case. Each "url" button sets the action label and url, and each "close"
                    // button sets the cancel label, so with duplicates the last one wins; other
                    // actions are ignored.
                    if (userMessage.buttons.isNotEmpty()) {
                        for (i in userMessage.buttons.indices) {
                            if (userMessage.buttons[i].action.equals("url", ignoreCase = true)) {
                                actionButton?.text = userMessage.buttons[i].title
                                url = userMessage.buttons[i].url.orEmpty()
                            } else if (userMessage.buttons[i].action.equals("close", ignoreCase = true)) {
                                cancelButton?.text = userMessage.buttons[i].title
                            }
                        }
                    }
                }
            }
            else -> {}
        }

        // A cancel label that is still blank, for example a user message without a "close" button,
        // hides the cancel button, stretches the action button to full width and stops outside
        // touches from closing the dialog. Otherwise the action button wraps its text.
        if (cancelButton?.text.toString().isBlank()) {
            dialog?.setCanceledOnTouchOutside(false)
            cancelButton?.visibility = View.GONE
            val layoutParams = actionButton?.layoutParams
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            val layoutParams = actionButton?.layoutParams
            layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // A null theme leaves the layout's own background, image and text colors in place.
        when (customTheme) {
            CustomTheme.PRIMARY -> {
                imageView?.setBackgroundResource(R.drawable.material)
                activity?.let { activity ->
                    dialogLayout?.let {
                        // The drawable must be a layer-list holding a GradientDrawable with id
                        // itemId, or these casts throw. The stroke is 4 dp converted to pixels and
                        // truncated: at density 2.625, 4 × 2.625 = 10.5 becomes 10 px.
                        val backgroundDrawable = ContextCompat.getDrawable(activity, R.drawable.bg_primary_border_top_tertiary) as LayerDrawable
                        val shape = backgroundDrawable.findDrawableByLayerId(R.id.itemId) as GradientDrawable
                        val stroke = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            resources.displayMetrics
                        ).toInt()
                        shape.setStroke(stroke, ContextCompat.getColor(activity, R.color.color_red_light))
                        it.background = backgroundDrawable
                    }
                    cancelButton?.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                    titleText?.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                    descriptionText?.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                    captchaText?.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                }
            }
            CustomTheme.TERTIARY -> {
                imageView?.setBackgroundResource(R.drawable.icon_lamp)
                activity?.let { activity ->
                    dialogLayout?.let {
                        val backgroundDrawable = ContextCompat.getDrawable(activity, R.drawable.bg_tertiary_border_top_secondary) as LayerDrawable
                        val shape = backgroundDrawable.findDrawableByLayerId(R.id.itemId) as GradientDrawable
                        val stroke = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            resources.displayMetrics
                        ).toInt()
                        // In this theme only SUBTASK_BOX_ANSWER_SEND gets the button_action stroke
                        // color; every other type gets color_red_light.
                        val boxAnwer = if(customType ==CustomType.SUBTASK_BOX_ANSWER_SEND)
                            R.color.button_action else R.color.color_red_light
                        shape.setStroke(stroke,ContextCompat.getColor(activity, boxAnwer)
                        )
                        it.background = backgroundDrawable
                    }
                    cancelButton?.setTextColor(ContextCompat.getColor(activity, R.color.color_red_light))
                    titleText?.setTextColor(ContextCompat.getColor(activity, R.color.color_grey_darkest))
                    descriptionText?.setTextColor(ContextCompat.getColor(activity, R.color.color_grey_darkest))
                    captchaText?.setTextColor(ContextCompat.getColor(activity, R.color.color_grey_darkest))
                }
            }
            else -> {}
        }

        // The captcha row appears only for a non-null, non-blank captcha. The value is wrapped in
        // bold and font tags with a fixed color and inserted into captcha_hint, which HtmlCompat
        // then renders as styled text.
        captcha?.let { captcha ->
            captcha.ifBlank { null }?.let { cp ->
                captchaText?.visibility = View.VISIBLE
                captchaEditText?.visibility = View.VISIBLE
                captchaText?.text = HtmlCompat.fromHtml(
                    getString(R.string.captcha_hint, "<font color=${"#ff635f"}><b>$cp</b></font>"),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }

        // Every branch that reacts here closes the dialog, except a captcha mismatch, which keeps
        // it open.
        actionButton?.setOnClickListener {
            when (customType) {
                CustomType.FINISH_TASK_GROUP -> {
                    // The typed text is trimmed and then compared exactly: for captcha X9, " X9 "
                    // passes and "x9" fails. On failure the field shows an error; on success the
                    // trimmed text is emitted, which is empty when no captcha was asked.
                    val captchaEdit = captchaEditText?.text.toString().trim()
                    // Only a non-blank captcha has to be typed back correctly
                    if (!captcha.isNullOrBlank() && captchaEdit != captcha) {
                        captchaEditText?.error = getString(R.string.captcha_confirm, captcha)
                    } else {
                        notifyCaptchaSubject.onNext(captchaEdit)
                        dialog?.dismiss()
                    }
                }
                CustomType.QUICK_ANSWER -> {
                    // Confirming a quick-answer cancel is reported as a removal.
                    notifyRemoveDataSubject.onNext(true)
                    dialog?.dismiss()
                }
                CustomType.SUBTASK_OFFLINE, CustomType.SUBTASK_BOX_ANSWER_OFFLINE, CustomType.DOUBT_OFFLINE -> {
                    // cancel() fires the dialog's cancel callback before dismissing it. onDismiss
                    // runs afterwards either way and, with the connectionOff tag, leaves the
                    // screen.
                    notifyInsertDataSubject.onNext(true)
                    dialog?.cancel()
                }
                // The keep choice only closes the dialog and emits nothing.
                CustomType.SUBTASK_HAS_ANSWER -> dialog?.dismiss()
                CustomType.SUBTASK_BOX_ANSWER_SEND -> {
                    // The confirm result goes only to the target fragment, not to any stream.
                    sendResult(BoxAnswerFragment.ActionAnswer.CONFIRM.action)
                    dialog?.dismiss()
                }
                CustomType.SUBTASK_BOX_ANSWER -> {
                    // Save is reported to the target fragment first and then emitted on
                    // notifyInsertData.
                    sendResult(BoxAnswerFragment.ActionAnswer.SAVE.action)
                    notifyInsertDataSubject.onNext(true)
                    dialog?.dismiss()
                }
                CustomType.SUBTASK_USER_MESSAGE -> {
                    // The flag is set before dismiss(), so it is already true when onDismiss
                    // checks it and skips its back press.
                    materialClick = true
                    notifyMaterialClickSubject.onNext(url)
                    dialog?.dismiss()
                }
                else -> {}
            }
        }
        // For SUBTASK_HAS_ANSWER, whose cancel label is button_discard, a removal is emitted.
        // SUBTASK_BOX_ANSWER sends DISCARD to the target and then emits a removal, and every other
        // type just cancels.
        cancelButton?.setOnClickListener {
            if (customType == CustomType.SUBTASK_HAS_ANSWER) {
                notifyRemoveDataSubject.onNext(true)
            } else if (customType == CustomType.SUBTASK_BOX_ANSWER) {
                sendResult(BoxAnswerFragment.ActionAnswer.DISCARD.action)
                notifyRemoveDataSubject.onNext(true)
            }
            dialog?.cancel()
        }
    }

    /**
     * Runs whenever the dialog closes, whether by button, back or outside touch. A user message
     * with no cancel button presses back unless its action button was tapped. Box-answer and
     * subtask offline types press back, and DOUBT_OFFLINE finishes the activity, only when the
     * dialog was shown with the connectionOff tag.
     */
    override fun onDismiss(dialog: DialogInterface) {
        when (customType) {
            CustomType.SUBTASK_USER_MESSAGE -> {
                if (cancelButton?.text.toString().isBlank() && !materialClick) {
                    activity?.onBackPressed()
                }
            }
            CustomType.SUBTASK_BOX_ANSWER -> {
                if (tag == CustomTag.CONNECTION_OFF_TYPE.tag) activity?.onBackPressed()
            }
            CustomType.SUBTASK_OFFLINE, CustomType.SUBTASK_BOX_ANSWER_OFFLINE -> {
                if (tag == CustomTag.CONNECTION_OFF_TYPE.tag) activity?.onBackPressed()
            }
            CustomType.DOUBT_OFFLINE -> if (tag == CustomTag.CONNECTION_OFF_TYPE.tag) activity?.finish()
            else -> {}
        }

        super.onDismiss(dialog)
    }

    /**
     * Calls the target fragment's onActivityResult directly with targetRequestCode and an Intent
     * carrying the action string under "action". Nothing happens without an attached activity or a
     * target fragment, and resultCode is 1 in every call here.
     */
    private fun sendResult(action: String, resultCode: Int = 1) {
        activity?.let {
            targetFragment?.let { targetFragment ->
                val rc = targetRequestCode
                val i = Intent()
                i.putExtra("action", action)
                targetFragment.onActivityResult(rc, resultCode, i)
            }
        }
    }

    /**
     * Sets a full-width, bottom-anchored window with a transparent background, so only the themed
     * dialogLayout background shows. This runs on each start, so it is applied again whenever the
     * dialog restarts.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }


    /**
     * The type selects texts and button handling in onViewCreated and onDismiss; the offline types
     * and SUBTASK_BOX_ANSWER also depend on the tag.
     */
    enum class CustomType {
        DOUBT_OFFLINE,
        QUICK_ANSWER,
        FINISH_TASK_GROUP,
        SUBTASK_USER_MESSAGE,
        SUBTASK_HAS_ANSWER,
        SUBTASK_OFFLINE,
        SUBTASK_BOX_ANSWER,
        SUBTASK_BOX_ANSWER_OFFLINE,
        SUBTASK_BOX_ANSWER_SEND
    }

    /**
     * tag holds the string compared with the fragment tag in onDismiss, where only
     * CONNECTION_OFF_TYPE is checked.
     */
    enum class CustomTag(val tag: String) {
        CONNECTION_OFF_TYPE("connectionOff"),
        INTERACTIVE_BOX("InteractiveBox")
    }

    /**
     * PRIMARY uses white text and the material image; TERTIARY, the newInstance default, uses dark
     * grey text and the lamp image.
     */
    enum class CustomTheme {
        PRIMARY,
        TERTIARY
    }

    companion object {
        /**
         * Only customType is required. A null captcha or userMessage is stored as null and read
         * back as null, while a null sendingType is stored as -1.
         */
        fun newInstance(
            customType: CustomType,
            customTheme: CustomTheme = CustomTheme.TERTIARY,
            captcha: String? = null,
            sendingType: Int? = null,
            userMessage: UserMessage? = null
        ): CustomDialogFragment {
            // The values travel in the arguments, which a dialog the system recreates gets back;
            // the subscriptions to its notify* streams are not restored with it.
            val fragment = CustomDialogFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("customType", customType)
                putSerializable("customTheme", customTheme)
                putString("captcha", captcha)
                putInt("sendingType", sendingType ?: -1)
                putSerializable("userMessage", userMessage)
            }
            return fragment
        }
    }

}
