/*
 * Upgrades a Realm database schema one step at a time, from schema version 1 through the changes
 * made at version 13, inside Realm's migration callback. Each block checks a running version
 * counter, applies its changes, then advances the counter so the next block also runs; this lets
 * one call carry an old database through every later step in order. Steps create classes, add,
 * rename or remove fields, and use transform passes to copy or convert data before the old fields
 * are dropped. Most class lookups are nullable, so most changes are skipped when a class is
 * absent.
 */
package br.com.fendavo.bookshelf.storage.database.module

import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.log.LogController
import io.realm.DynamicRealm
import io.realm.FieldAttribute.PRIMARY_KEY
import io.realm.FieldAttribute.REQUIRED
import io.realm.RealmMigration

/**
 * Realm calls migrate once when the stored schema version is older than the configured one.
 */
class BookshelfMigration : RealmMigration {

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long
    ) {
        // Both versions are logged, but only oldVersion decides which steps run; newVersion is not
        // read afterwards.
        LogController.logInfo("oldVersion -> $oldVersion")
        LogController.logInfo("newVersion -> $newVersion")

        val schema = realm.schema
        // A local counter that each step advances. For example, oldVersion 11 runs the steps for
        // 11, 12 and 13 in sequence, while an oldVersion of 0 or above 13 matches no block.
        var version = oldVersion

        // Renames only when the field exists, so a schema that lacks it does not make renameField
        // throw.
        if (version == 1L) {
            schema["Oed"]?.let {
                if (it.hasField("name"))
                    it.renameField("name", "title")
            }
            version++
        }

        // Version 2 needs no schema change and only advances the counter.
        if (version == 2L) {
            version++
        }

        // Book swaps its authors link for flat string fields. The Author class is removed only
        // after Book has dropped the field that pointed at it.
        if (version == 3L) {
            schema["Book"]?.let {
                it
                    .addField("primaryInfo", String::class.java)
                    ?.addField("secondaryInfo", String::class.java)
                    ?.addField("authorsNames", String::class.java)
                    ?.addField("bookType", String::class.java)
                    ?.removeField("authors")
            }

            schema.remove("Author")

            // Oed gains a string pages field, and the old page field is dropped only when it is
            // present.
            schema["Oed"]?.let {
                it.addField("pages", String::class.java)
                if (it.hasField("page"))
                    it.removeField("page")
            }

            version++
        }

        // Adds mobile and file-type fields to Oed, and renames compactedPath only when that field
        // exists.
        if (version == 4L) {
            schema["Oed"]?.let {
                it.addField("mobileCompatible", Boolean::class.java)
                it.addField("type", String::class.java)
                it.addField("extension", String::class.java)

                if (it.hasField("compactedPath"))
                    it.renameField("compactedPath", "downloadedPath")
            }

            version++
        }

        // Creates the Content class with id as a required primary key. Every other field is also
        // required, so none of them can hold null.
        if (version == 5L) {
            var contentSchema = schema.create("Content")
                .addField("id", String::class.java, PRIMARY_KEY, REQUIRED)
                .addField("compatibleWithMobile", Boolean::class.java, REQUIRED)
                .addField("contentEditionId", String::class.java, REQUIRED)
                .addField("isDownloadable", Boolean::class.java, REQUIRED)
                .addField("downloadedPath", String::class.java, REQUIRED)
                .addField("categoryName", String::class.java, REQUIRED)
                .addField("iDownloadStatus", Int::class.java, REQUIRED)
                .addField("subjectType", String::class.java, REQUIRED)
                .addField("linkPreview", String::class.java, REQUIRED)
                .addField("contentPath", String::class.java, REQUIRED)
                .addField("categoryId", String::class.java, REQUIRED)
                .addField("isSecure", Boolean::class.java, REQUIRED)
                .addField("excluded", Boolean::class.java, REQUIRED)
                .addField("supertype", String::class.java, REQUIRED)
                .addField("extension", String::class.java, REQUIRED)
                .addField("filePath", String::class.java, REQUIRED)
                .addField("tenantId", String::class.java, REQUIRED)
                .addField("tempPath", String::class.java, REQUIRED)
                .addField("password", String::class.java, REQUIRED)
                .addField("fileLength", Long::class.java, REQUIRED)
                .addField("brkPath", String::class.java, REQUIRED)
                .addField("bookId", String::class.java, REQUIRED)
                .addField("origin", String::class.java, REQUIRED)
                .addField("title", String::class.java, REQUIRED)
                .addField("type", String::class.java, REQUIRED)
                .addField("role", String::class.java, REQUIRED)
                .addField("page", Int::class.java, REQUIRED)

            // Book gets three Content lists, and its download counters change from float to int.
            // The change goes through _tmp fields: each new int field is added and filled by the
            // transform, then the float field is removed and the _tmp field takes its name.
            schema["Book"]?.let {
                it
                    .addRealmListField("activityList", contentSchema)
                    ?.addRealmListField("trailContents", contentSchema)
                    ?.addRealmListField("oedContents", contentSchema)
                    ?.addField("currentBytesDownloaded_tmp", Int::class.java, REQUIRED)
                    ?.addField("totalBytesToDownload_tmp", Int::class.java, REQUIRED)
                    ?.addField("offset", Int::class.java)
                    ?.transform { obj ->
                        val totalBytesToDownload = obj.getFloat("totalBytesToDownload")
                        val currentBytesDownloaded = obj.getFloat("currentBytesDownloaded")
                        // Math.round on a Float returns an Int, rounding halves upward. For
                        // example, 2047.5 becomes 2048 and 1023.4 becomes 1023.
                        obj.set("totalBytesToDownload_tmp", Math.round(totalBytesToDownload))
                        obj.set("currentBytesDownloaded_tmp", Math.round(currentBytesDownloaded))
                    }
                    ?.removeField("totalBytesToDownload")
                    ?.renameField("totalBytesToDownload_tmp", "totalBytesToDownload")
                    ?.removeField("currentBytesDownloaded")
                    ?.renameField("currentBytesDownloaded_tmp", "currentBytesDownloaded")
            }

            version++
        }

        // Creates Category, and gives Book a categories list and one contentList in place of the
        // three lists added in the previous step.
        if (version == 6L) {
            val categorySchema = schema.create("Category")
                .addField("id", String::class.java, PRIMARY_KEY, REQUIRED)
                .addField("darkColor", String::class.java, REQUIRED)
                .addField("name", String::class.java, REQUIRED)
                .addField("order", Int::class.java, REQUIRED)
                .addField("color", String::class.java, REQUIRED)
                .addField("icon", String::class.java, REQUIRED)

            // This lookup relies on Content having been created in step 5; the !! below throws if
            // it is missing.
            val contentSchema = schema["Content"]

            schema["Book"]?.let {
                it
                    .addRealmListField("categories", categorySchema)
                    ?.addRealmListField("contentList", contentSchema!!)
                    ?.removeField("activityList")
                    ?.removeField("trailContents")
                    ?.removeField("oedContents")
            }

            version++
        }

        // Moves Content's int page into a string pages field (for example 12 becomes "12"). The
        // transform reads page before it is removed, so this order must be kept.
        if (version == 7L) {
            schema
                .also {
                    it["Content"]
                        ?.addField("pages", String::class.java, REQUIRED)
                        ?.transform { obj ->
                            obj.set("pages", obj.getInt("page").toString())
                        }
                        ?.removeField("page")
                }
                .also {
                    // Epub holds download paths and byte counters. Book links to one Epub, and
                    // some Book flags stay nullable because they are not marked REQUIRED.
                    val epubSchema = it
                        .create("Epub")
                        .addField("key", String::class.java, REQUIRED)
                        .addField("brkPath", String::class.java, REQUIRED)
                        .addField("filePath", String::class.java, REQUIRED)
                        .addField("epubPath", String::class.java, REQUIRED)
                        .addField("tempPath", String::class.java, REQUIRED)
                        .addField("compactedPath", String::class.java, REQUIRED)
                        .addField("totalBytesToDownload", Long::class.java, REQUIRED)
                        .addField("currentBytesDownloaded", Long::class.java, REQUIRED)

                    it["Book"]?.let { bookSchema ->
                        bookSchema
                            .addRealmObjectField("epub", epubSchema)
                            .addField("hasEpub", Boolean::class.java)
                            .addField("epubDownloadStatus", Int::class.java)
                            .addField("epubLength", Long::class.java, REQUIRED)
                    }

                    // The user flag added here is removed again in step 11.
                    it["BookshelfUser"]?.let { userSchema ->
                        userSchema.addField("hideEpubMessage", Boolean::class.java)
                    }
                }

            version++
        }

        // Session owns a list of SessionItem objects, so SessionItem must be created first to be
        // passed as the list's element type. Book then holds a list of Session.
        if (version == 8L) {
            val tabItemSchema = schema.create("SessionItem")
                .addField("id", String::class.java, PRIMARY_KEY, REQUIRED)
                .addField("title", String::class.java, REQUIRED)
                .addField("pages", String::class.java, REQUIRED)
                .addField("offset", Int::class.java, REQUIRED)
                .addField("isRoman", Boolean::class.java, REQUIRED)

            val tabSchema = schema.create("Session")
                .addField("id", String::class.java, PRIMARY_KEY, REQUIRED)
                .addField("title", String::class.java, REQUIRED)
                .addField("pages", String::class.java, REQUIRED)
                .addField("offset", Int::class.java, REQUIRED)
                .addRealmListField("items", tabItemSchema)

            schema["Book"]?.let { bookSchema ->
                bookSchema.addRealmListField("sessions", tabSchema)
            }

            version++
        }

        // Adds two required fields to Category, each through its own nullable lookup.
        if (version == 9L) {
            schema["Category"]?.let {
                it.addField("url", String::class.java, REQUIRED)
            }
            schema["Category"]?.let {
                it.addField("drawBackground", Boolean::class.java, REQUIRED)
            }

            version++
        }

        // Turns the direct Book-to-Content list into a ContentBook join object keyed per pair, so
        // a page range can be stored for each book-content pair.
        if (version == 10L) {
            val contentBookSchema = schema.create("ContentBook")
            val contentSchema = schema["Content"]
            val bookSchema = schema["Book"]

            // The join class's fields are added only when both Book and Content exist.
            if (bookSchema != null && contentSchema != null && contentBookSchema != null) {
                contentBookSchema
                    .addField("bookContentId", String::class.java, PRIMARY_KEY, REQUIRED)
                    ?.addRealmObjectField("book", bookSchema)
                    ?.addRealmObjectField("content", contentSchema)
                    ?.addField("pages", String::class.java, REQUIRED)
            }

            // Order matters here: both transforms read contentList, and the second also reads
            // Content.pages and writes into contentBooksRelation. The relation field is therefore
            // added before that transform, while contentList and Content.pages are removed only
            // afterwards.
            bookSchema
                ?.setRequired("id", true)
                ?.addField("pdfLastUpdate", String::class.java, REQUIRED)
                ?.addField("epubLastUpdate", String::class.java, REQUIRED)
                ?.addField("contentLastUpdate", String::class.java, REQUIRED)
                ?.addField("pageRecognitionEnabled", Boolean::class.java, REQUIRED)
                ?.addField("contentDownloadStatus", Int::class.java, REQUIRED)
                ?.addField("errorType", Int::class.java, REQUIRED)
                ?.transform { obj ->
                    obj.getList("contentList")
                        .filter { it.getString("categoryName").contains("OED", true) }
                        .let {
                            // Checks the items whose categoryName contains "OED", ignoring case,
                            // for any status other than SUCCESSFUL or UPDATE.
                            val isAnyItemNotSuccessful = it.any { item ->
                                item.getInt("iDownloadStatus").let { status ->
                                    status != DownloadStatus.SUCCESSFUL.id && status != DownloadStatus.UPDATE.id
                                }
                            }

                            // With statuses [SUCCESSFUL, UPDATE] the book becomes SUCCESSFUL; with
                            // [SUCCESSFUL, NEW] it becomes NEW. When no item matches, any() is
                            // false, so the result is SUCCESSFUL.
                            val contentDownloadStatus = when {
                                !isAnyItemNotSuccessful -> DownloadStatus.SUCCESSFUL.id
                                else -> DownloadStatus.NEW.id
                            }

                            obj.set("contentDownloadStatus", contentDownloadStatus)
                        }
                }
                ?.addRealmListField("contentBooksRelation", contentBookSchema)
                ?.transform { obj ->
                    val contentBookList =
                        obj.getList("contentList")
                    // The relation list is read from the object being transformed, so the
                    // ContentBook objects added to it become attached to this Book.
                    val relationList =
                        obj.getList("contentBooksRelation")

                    // Each ContentBook gets the primary key "<bookId>-<contentId>", so the same
                    // Content shared by two books yields two distinct keys. Creating an object
                    // with a key already in use fails, so a content listed twice in one book would
                    // clash.
                    contentBookList?.forEach { item ->
                        realm.createObject(
                            "ContentBook",
                            "${obj.getString("id")}-${item.getString("id")}"
                        )
                            .also {
                                // Links both sides and copies the Content's pages into the join
                                // object before the Content field is removed below.
                                it.set("book", obj)
                                it.set("content", item)
                                it.setString("pages", item.getString("pages"))
                            }
                            .also {
                                relationList.add(it)
                            }
                    }
                }
                ?.removeField("educationalObjects")
                ?.removeField("contentList")

            // These fields are dropped only after the transform has copied pages into each
            // ContentBook.
            contentSchema?.removeField("pages")
            contentSchema?.removeField("bookId")
            contentSchema?.addField("author", String::class.java)
            contentSchema?.addField("authorHint", String::class.java)

            // Oed is removed after its data role has been replaced by Content.
            schema.remove("Oed")

            version++
        }

        // Replaces the epub message flag, adds a Moby class like Epub for Book, and turns Book's
        // single segment field into a segments list.
        if (version == 11L) {
            val bookshelfUserSchema = schema["BookshelfUser"]
            val bookSchema = schema["Book"]
            val segmentSchema = schema["Segment"]
            bookshelfUserSchema?.removeField("hideEpubMessage")
            val mobySchema = schema
                .create("Moby")
                .addField("key", String::class.java, REQUIRED)
                .addField("brkPath", String::class.java, REQUIRED)
                .addField("filePath", String::class.java, REQUIRED)
                .addField("mobyPath", String::class.java, REQUIRED)
                .addField("tempPath", String::class.java, REQUIRED)
                .addField("compactedPath", String::class.java, REQUIRED)
                .addField("totalBytesToDownload", Long::class.java, REQUIRED)
                .addField("currentBytesDownloaded", Long::class.java, REQUIRED)


            bookSchema?.addRealmObjectField("moby", mobySchema)
                ?.addField("mobyDownloadStatus", Int::class.java)
                ?.addField("mobyLength", Long::class.java, REQUIRED)
                ?.addField("isDigital", Boolean::class.java, REQUIRED)
                ?.addField("digitalBookPath", String::class.java, REQUIRED)
                ?.addField("mobyLastUpdate", String::class.java, REQUIRED)
                ?.removeField("segment")
                ?.let {
                    // The segments list is added only when the schema has a Segment class.
                    // Otherwise Book just loses its segment field.
                    if (segmentSchema != null)
                        it.addRealmListField("segments", segmentSchema)
                }

            // MobyReader stores one object per eTag string, which is its required primary key.
            schema
                .create("MobyReader")
                .addField("eTag", String::class.java, PRIMARY_KEY, REQUIRED)

            version++
        }

        // accessStatus is added without REQUIRED, so existing books can hold null there.
        if (version == 12L) {

            val bookSchema = schema["Book"]
            bookSchema?.addField("accessStatus", String::class.java)

            version++

        }

        // The last step does not advance the counter, because no later block reads it.
        // MobyBookLastPage allows lastSection to be null, while its other fields are required.
        if (version == 13L) {
            val mobyBookLastPageSchema = schema
                .create("MobyBookLastPage")
                .addField("id", String::class.java, PRIMARY_KEY, REQUIRED)
                .addField("lastModule", String::class.java, REQUIRED)
                .addField("lastChapter", String::class.java, REQUIRED)
                .addField("lastSection", String::class.java)

            schema["BookshelfUser"]
                ?.addRealmListField("lastPages", mobyBookLastPageSchema)

            // Existing MobyReader objects receive the new required fileVersion field with Realm's
            // default value.
            schema["MobyReader"]
                ?.addField("fileVersion", String::class.java, REQUIRED)
        }
    }
}
