/*
 * Maps content type strings to a key, then formats that key into a pattern supplied by the caller.
 */
package net.lanmeza.android.presentation.content

enum class ContentTypes(val contentType: String, val keenioKey: String) {

  MATERIALS("didactic_materials", "materials"),
  VIDEO_MATERIALS("didactic_material_videos", "materials"),
  FILE_MATERIALS("didactic_material_files", "materials"),

  CHAPTERS("chapters", "chapter"),

  QUESTIONS("questions", "question"),
  TESTS("tests", "test"),
  EXAMS("exams", "exam"),

  VIDEOS("videos", "video"),
  FILES("files", "file");

  companion object {
    /**
     * Matching is by substring in declaration order, so the entries listed first win. For example,
     * didactic_material_videos also contains videos, but it resolves to materials. With a pattern
     * holding one %s, the key replaces it. A contentType that matches nothing returns an empty
     * string without any formatting.
     */
    fun getKeenioKey(contentType: String, type: String): String {
      val keenioKey = when {
        contentType.contains(MATERIALS.contentType) -> MATERIALS.keenioKey
        contentType.contains(VIDEO_MATERIALS.contentType) -> VIDEO_MATERIALS.keenioKey
        contentType.contains(FILE_MATERIALS.contentType) -> FILE_MATERIALS.keenioKey
        contentType.contains(CHAPTERS.contentType) -> CHAPTERS.keenioKey
        contentType.contains(QUESTIONS.contentType) -> QUESTIONS.keenioKey
        contentType.contains(TESTS.contentType) -> TESTS.keenioKey
        contentType.contains(EXAMS.contentType) -> EXAMS.keenioKey
        contentType.contains(VIDEOS.contentType) -> VIDEOS.keenioKey
        contentType.contains(FILES.contentType) -> FILES.keenioKey
        else -> ""
      }

      return if (keenioKey.isNotEmpty()) {
        String.format(type, keenioKey)
      } else {
        ""
      }
    }
  }
}
