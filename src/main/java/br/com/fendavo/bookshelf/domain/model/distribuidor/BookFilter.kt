/*
 * Holds the filter choices offered for the book list: subjects, grades grouped by segment, and
 * collections. It also holds the user's current title text and selected items. isFiltering is true
 * as soon as the title or any of the three selections is non-empty.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

class BookFilter {
    var title: String = ""

    /** All subjects available */
    var subjects: MutableList<Subject> = mutableListOf()

    /** All grades available */
    var gradesBySegments: MutableMap<Segment, List<Grade>> = mutableMapOf()

    /** All collections available */
    var collections: MutableList<Collection> = mutableListOf()

    var selectedSubjects = emptyList<Subject>()

    var selectedGrades = emptyList<Grade>()

    var selectedCollections = emptyList<Collection>()

    val isFiltering: Boolean
        get() = when {
            this.title.isNotEmpty() -> true
            selectedSubjects.isNotEmpty() -> true
            selectedCollections.isNotEmpty() -> true
            selectedGrades.isNotEmpty() -> true
            else -> false
        }
}
