package br.com.fendavo.bookshelf.storage.database.module

import br.com.fendavo.bookshelf.BookshelfSettings
import io.realm.RealmConfiguration

/** The bookshelf's own Realm file: its module's classes, at the settings' version, with its migration. */
object BookshelfDatabase {
    /**
     * A different name opens a separate, empty Realm file, and existing data stays behind in the
     * old one.
     */
    private const val NAME = "bookshelf.realm"

    /**
     * Raise the settings' version whenever a class in BookshelfModule changes. Realm will not open
     * a file whose schema differs at the same version, and it runs BookshelfMigration from the
     * stored version upward.
     */
    @JvmStatic
    fun getRealmConfig(): RealmConfiguration = RealmConfiguration.Builder()
        .name(NAME)
        .schemaVersion(BookshelfSettings.BOOKSHELF_DATABASE_VERSION.toLong())
        .migration(BookshelfMigration())
        .modules(BookshelfModule())
        .build()
}
