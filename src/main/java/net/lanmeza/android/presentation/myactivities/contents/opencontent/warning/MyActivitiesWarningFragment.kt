/*
 * Shows a warning screen about content limits, choosing its wording and icon from three flags: a
 * time limit, a date limit, and whether it was opened from a list. newInstance stores the flags in
 * the arguments, the lazy properties read them, and the binding receives this fragment as its view
 * variable. Cancel and view clicks go to a host that implements MyActivitiesWarningListener and
 * are dropped otherwise.
 */
package net.lanmeza.android.presentation.myactivities.contents.opencontent.warning

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import java.util.Locale

import net.lanmeza.android.R
import net.lanmeza.android.databinding.FragmentContentTimeLimitWarningBinding

class MyActivitiesWarningFragment : Fragment() {
    private lateinit var binding: FragmentContentTimeLimitWarningBinding
    private var listener: MyActivitiesWarningListener? = null

    /**
     * Each flag is read from the arguments on first access and then cached. Missing arguments or
     * keys give false.
     */
    private val hasTimeLimit: Boolean by lazy {
        arguments?.getBoolean(HAS_TIME_LIMIT_BUNDLE, false) ?: false
    }

    private val hasDateLimit: Boolean by lazy {
        arguments?.getBoolean(HAS_DATE_LIMIT_BUNDLE, false) ?: false
    }

    private val isConfigFromList: Boolean by lazy {
        arguments?.getBoolean(LIST_CONFIG, false) ?: false
    }

    companion object {
        private const val HAS_TIME_LIMIT_BUNDLE = "hasTimeLimit"
        private const val HAS_DATE_LIMIT_BUNDLE = "hasDateLimit"
        private const val LIST_CONFIG = "listConfig"

        /**
         * The flags go into the arguments Bundle rather than fields, so a recreated fragment keeps
         * them.
         */
        fun newInstance(hasTimeLimit: Boolean, hasDateLimit: Boolean, listConfig: Boolean) =
            MyActivitiesWarningFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(HAS_TIME_LIMIT_BUNDLE, hasTimeLimit)
                    putBoolean(HAS_DATE_LIMIT_BUNDLE, hasDateLimit)
                    putBoolean(LIST_CONFIG, listConfig)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_content_time_limit_warning,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setView(this)
    }

    fun onCancelClick() {
        listener?.onCancelClick()
    }

    fun onViewClick() {
        listener?.onViewClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host context that implements MyActivitiesWarningListener is kept; otherwise
        // onCancelClick and onViewClick do nothing.
        if (context is MyActivitiesWarningListener) listener = context
    }

    /**
     * Builds the headline as HTML by inserting a bold, coloured label for each active limit into
     * the list or non-list message, then parsing the result into styled text. Reading resources
     * requires the fragment to be attached.
     */
    fun setPrimaryWarning(): Spanned? {
        val resources = resources

        // Despite its name, dateLimit starts as the time-limit label and ends up holding the final
        // label text, while timeLimit holds the date-limit label.
        var dateLimit =
            " <b><font color=${ResourcesCompat.getColor(
                resources, R.color.my_activity_warning_limit, null
            )}>" +
                    "${context?.getString(R.string.my_activities_time_limit)}</font></b>"
        val timeLimit =
            " <b><font color=${ResourcesCompat.getColor(
                resources, R.color.my_activity_warning_limit, null
            )}>" +
                    "${context?.getString(R.string.my_activities_date_limit)}</font></b>"

        // With both flags, the label becomes "<date label> and <time label>". With only the time
        // flag, it keeps the time label. With only the date flag, it takes the date label. With
        // neither, it is an empty string.
        if (hasDateLimit && hasTimeLimit) {
            dateLimit = "$timeLimit ${getContext()?.getString(R.string.and)} $dateLimit"
        } else if (!hasTimeLimit) {
            dateLimit = if (hasDateLimit) timeLimit else ""
        }

        // The whole label, including its markup and colour value, is uppercased before it fills
        // the format argument of the chosen string.
        val htmlStringMessage = if (isConfigFromList) {
            context?.getString(
                R.string.my_activities_list_warning,
                dateLimit.uppercase(Locale.getDefault())
            )
        } else {
            context?.getString(
                R.string.my_activities_warning,
                dateLimit.uppercase(Locale.getDefault())
            )
        }

        // FROM_HTML_MODE_LEGACY turns the b and font tags into styled spans.
        return htmlStringMessage?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    }

    /**
     * Picks the detail text from a two-way choice: first which limits are set, then list or
     * non-list wording. With neither limit it returns an empty string, and it returns null only
     * when no context is attached.
     */
    fun setSecondaryWarning(): String? {
        val dateTimeMessage = if (hasDateLimit && hasTimeLimit) {
            if (isConfigFromList) {
                context?.getString(R.string.my_activities_list_date_time_limit_message)
            } else {
                context?.getString(R.string.my_activities_date_time_limit_message)
            }
        } else if (hasTimeLimit) {
            if (isConfigFromList) {
                context?.getString(R.string.my_activities_list_time_limit_message)
            } else {
                context?.getString(R.string.my_activities_time_limit_message)
            }
        } else if (hasDateLimit) {
            if (isConfigFromList) {
                context?.getString(R.string.my_activities_list_date_limit_message)
            } else {
                context?.getString(R.string.my_activities_date_limit_message)
            }
        } else {
            ""
        }
        return dateTimeMessage
    }

    /**
     * Chooses the icon by the same rules as setSecondaryWarning. With neither limit it falls back
     * to the non-list date-expiration icon, whatever isConfigFromList says. The null argument
     * loads the drawable without a theme.
     */
    fun getImageStatus(): Drawable? {
        return if (hasDateLimit && hasTimeLimit) {
            if (isConfigFromList) {
                resources.getDrawable(R.drawable.ic_content_list_date_time_expiration, null)
            } else {
                resources.getDrawable(R.drawable.ic_content_date_and_time_expiration, null)
            }
        } else if (hasTimeLimit) {
            if (isConfigFromList) {
                resources.getDrawable(R.drawable.ic_content_list_time_expiration, null)
            } else {
                resources.getDrawable(R.drawable.ic_content_time_expiration, null)
            }
        } else if (hasDateLimit) {
            if (isConfigFromList) {
                resources.getDrawable(R.drawable.ic_content_list_date_expiration, null)
            } else {
                resources.getDrawable(R.drawable.ic_content_date_expiration, null)
            }
        } else {
            resources.getDrawable(R.drawable.ic_content_date_expiration, null)
        }
    }
}
