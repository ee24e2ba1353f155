/*
 * Turns free text typed into a filter field into the bound filter's selected option, using the
 * text as both its id and its name. The text watcher updates currentFilter on every edit, but
 * queryObservable emits only when the keyboard's search action is pressed or the clear button is
 * tapped. The clear button shows only while the field holds text.
 */
package net.lanmeza.android.presentation.filter.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption
import net.lanmeza.android.presentation.base.setVisible

class FilterQueryViewHolder(view: View) : BaseFilterViewHolder(view) {

  /**
   * A filter emitted before anyone subscribes is not replayed to later subscribers.
   */
  private val notifyTextChange = PublishSubject.create<Filter>()

  private val clearButton by lazy { itemView.findViewById<ImageButton>(R.id.clearButton) }
  private val filterInputText by lazy { itemView.findViewById<EditText>(R.id.filterInputText) }

  val queryObservable: Observable<Filter>
    get() = notifyTextChange

  init {

    clearButton.setOnClickListener {
      // Setting empty text also runs the text watcher, so when a filter is bound its option's id
      // and name are already cleared there.
      filterInputText.setText("")

      if (currentFilter?.selectedOption == null){
        currentFilter?.selectedOption = FilterOption()
      } else {
        currentFilter?.selectedOption?.id = ""
        currentFilter?.selectedOption?.name = ""
      }

      // With nothing bound, subscribers get a fresh Filter, never null.
      notifyTextChange.onNext(currentFilter ?: Filter())
    }

    filterInputText.setOnEditorActionListener { v, actionId, event ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        notifyTextChange.onNext(currentFilter ?: Filter())
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        v.clearFocus()
        return@setOnEditorActionListener true
      }
      false
    }

    filterInputText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val s = s?.toString() ?: ""

        if (currentFilter?.selectedOption == null){
          currentFilter?.selectedOption = FilterOption(s, s)
        } else {
          currentFilter?.selectedOption?.id = s
          currentFilter?.selectedOption?.name = s
        }

        // Visibility is recomputed only on a pure insertion or a pure deletion. Typing "a" into an
        // empty field gives before 0 and count 1, so it refreshes. Replacing two characters with
        // one gives before 2 and count 1, so it does not.
        if (before > 0 && count <= 0 || before <= 0 && count > 0) {
          setupComponentsVisibility()
        }
      }
    })

    setupComponentsVisibility()
  }


  fun setupComponentsVisibility() {
    val textLength = filterInputText?.text?.length ?: 0
    clearButton.setVisible(textLength > 0)
  }

  override fun bindFilter(filter: Filter?) {
    this.currentFilter = filter

    this.currentFilter?.let {
      // This setText also fires the watcher, which writes the shown text back into the option and
      // may refresh the clear button.
      filterInputText.setText(it.selectedOption?.name, TextView.BufferType.SPANNABLE)
    }
  }
}
