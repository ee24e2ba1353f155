/*
 * Binds one content row: its type icon, its data-binding variables, an optional authorship line
 * and an optional author hint. The hint can collapse to two lines. The hint's collapsed or
 * expanded look is set just before drawing, once its line count is known, from the item's
 * authorCommentExpanded flag. Tapping the see-more area flips that flag and asks the adapter to
 * rebind the row. The checkbox reports selection to ListActions and stores it on the item. A row
 * tap toggles the checkbox in selection mode, or otherwise opens the item.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.ContentItemBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.AuthorHintListener
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.ContentsFragmentListener

class ContentViewHolder(
    private val binding: ContentItemBinding,
    private val context: Context,
    private val listener: ContentsFragmentListener,
    private val actions: ListActions,
    private val authorListener: AuthorHintListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(content: ContentUI, selectionEnabled: Boolean, showComaptibility: Boolean) {
        val contentIcon = ContextCompat.getDrawable(
            binding.root.context,
            content.drawableId
        )

        binding.content = content
        binding.selectionEnabled = selectionEnabled
        binding.showComaptibility = showComaptibility
        binding.imvBookOedsType.setImageDrawable(contentIcon)

        // There are three cases: neither author nor hint hides all author views, a hint gets the
        // collapsible layout, and an author alone shows just the authorship line.
        when {
            !content.authorHint.isNullOrBlank() ||
                    !content.author.isNullOrBlank() -> {

                when {
                    !content.author.isNullOrBlank() -> {
                        // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the
                        // one-argument form. The author is formatted into the authorship string
                        // resource, which is then parsed as HTML.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.authorshipTxt.text = Html.fromHtml(
                                context.getString(R.string.authorship, content.author),
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            binding.authorshipTxt.text =
                                Html.fromHtml(context.getString(R.string.authorship, content.author))
                        }
                    }
                    else -> {
                        // Clears text that a recycled holder may still show from another item's
                        // author.
                        binding.authorshipTxt.text = null
                    }
                }

                when {
                    !content.authorHint.isNullOrBlank() -> {
                        // Starts in the collapsed labels; the pre-draw pass below corrects them
                        // once the text is laid out.
                        binding.authorHintTxt.text = content.authorHint
                        binding.authorHintTxt.visibility = View.VISIBLE
                        binding.showMoreLessTxt.text = context.getString(R.string.see_more)
                        binding.arrowImg.setImageResource(R.drawable.ic_arrow_down_white_24dp)

                        // lineCount is known only after layout, so the choice waits for the next
                        // pre-draw pass.
                        binding.authorHintTxt.viewTreeObserver.addOnPreDrawListener(
                            object :
                                ViewTreeObserver.OnPreDrawListener {
                                override fun onPreDraw(): Boolean {
                                    // Removed first, so each listener added by a bind runs once.
                                    binding.authorHintTxt.viewTreeObserver.removeOnPreDrawListener(
                                        this
                                    )

                                    // Only a hint that runs past one line gets the see-more
                                    // toggle; a one-line hint shows the authorship line and hides
                                    // the toggle.
                                    if (binding.authorHintTxt.lineCount > 1) {
                                        if (content.authorCommentExpanded) {
                                            // A cap of 2000 lines lets the whole hint show, and
                                            // removing the ellipsis keeps the last line from being
                                            // cut off.
                                            binding.authorHintTxt.maxLines = 2000
                                            binding.authorHintTxt.ellipsize = null

                                            binding.authorshipTxt.visibility = View.VISIBLE
                                            binding.showMoreLessTxt.text = context.getText(R.string.see_less)
                                            binding.arrowImg.setImageResource(R.drawable.ic_arrow_up_white_24dp)
                                            binding.showMoreLessGroup.visibility = View.VISIBLE
                                        } else {
                                            // Collapsed state: two lines ending in an ellipsis,
                                            // with the authorship line hidden.
                                            binding.authorHintTxt.maxLines = 2
                                            binding.authorHintTxt.ellipsize = TextUtils.TruncateAt.END

                                            binding.authorshipTxt.visibility = View.GONE
                                            binding.showMoreLessTxt.text = context.getString(R.string.see_more)
                                            binding.arrowImg.setImageResource(R.drawable.ic_arrow_down_white_24dp)
                                            binding.showMoreLessGroup.visibility = View.VISIBLE
                                        }
                                    } else {
                                        binding.showMoreLessGroup.visibility = View.GONE
                                        binding.authorshipTxt.visibility = View.VISIBLE
                                    }

                                    // Returning true lets this frame draw with the values just
                                    // set.
                                    return true
                                }
                            }
                        )
                    }
                    else -> {
                        // The author is present but there is no hint, so only the authorship line
                        // shows.
                        binding.authorHintTxt.visibility = View.GONE
                        binding.showMoreLessGroup.visibility = View.GONE
                        binding.authorshipTxt.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Neither author nor hint: the row shows no author section at all.
                binding.authorHintTxt.visibility = View.GONE
                binding.authorshipTxt.visibility = View.GONE
                binding.showMoreLessGroup.visibility = View.GONE
            }
        }

        // adapterPosition is read when the click happens, so it targets the row's current
        // position, not its position at bind time.
        binding.showMoreLessView.setOnClickListener {
            content.authorCommentExpanded = !content.authorCommentExpanded
            authorListener.onSeeMoreClick(adapterPosition)
        }

        // Each change tells ListActions first, then stores isSelected on the item.
        // executePendingBindings then refreshes the row at once rather than on the next frame.
        binding.ckbSelected.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                actions.selectContent(content)
            } else {
                actions.unselectContent(content)
            }

            content.isSelected = isChecked
            binding.content = content

            binding.executePendingBindings()
        }

        // In selection mode, a tap flips the checkbox, which fires the listener above. Items with
        // isTeacher set ignore the tap.
        binding.bookOedsItemMainlayout.setOnClickListener {
            if (selectionEnabled) {
                when {
                    !content.isTeacher -> {
                        binding.ckbSelected.isChecked = !binding.ckbSelected.isChecked
                    }
                    else -> {
                        // Do nothing
                    }
                }
            } else {
                // With selection off, a tap opens the item through the host.
                listener.onContentSelected(content)
            }
        }
    }
}
