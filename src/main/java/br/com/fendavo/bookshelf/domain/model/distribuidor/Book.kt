package br.com.fendavo.bookshelf.domain.model.distribuidor

import io.realm.RealmList

/**
 * Fills an existing Book in place; every field is overwritten, and the nullable arguments replace
 * existing values with null.
 */
fun Book.init(
    id: String,
    title: String,
    bookType: String?,
    coverPath: String?,
    file: BookFile,
    oedLength: Long,
    authors: List<Author>?,
    grade: Grade,
    subjectList: RealmList<Subject>?,
    collection: Collection?,
    expiredDistribution: Boolean,
    endDateDistribution: String?,
    expires: Boolean,
    accessStatus: String?,
    allowOedDownload: Boolean,
    primaryInfo: String?,
    secondaryInfo: String?,
    pageRecognitionEnabled: Boolean,
    segments: RealmList<Segment>?
) {
    this.id = id
    this.title = title
    this.bookType = bookType
    this.coverPath = coverPath
    this.file = file
    this.oedLength = oedLength
    this.authors = authors
    this.grade = grade
    this.subjectList = subjectList
    this.collection = collection
    this.expiredDistribution = expiredDistribution
    this.endDateDistribution = endDateDistribution
    this.expires = expires
    this.accessStatus = accessStatus
    this.allowOedDownload = allowOedDownload
    this.primaryInfo = primaryInfo
    this.secondaryInfo = secondaryInfo
    this.pageRecognitionEnabled = pageRecognitionEnabled
    this.segments = segments
}
