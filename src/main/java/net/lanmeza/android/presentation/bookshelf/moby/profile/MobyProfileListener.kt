/*
 * Callback contract through which the profile dialog reports a student-mode toggle or a book-info
 * tap.
 */
package net.lanmeza.android.presentation.bookshelf.moby.profile

interface MobyProfileListener {
    fun onStudentModeSelected(studentProfileEnabled: Boolean)
    fun onBookInfoSelected()
}
