/*
 * Keeps process-wide settings in mutable companion fields that init overwrites. The fields start
 * as RELEASE, version 10 and the default preference name, so a read before init sees those values.
 */
package br.com.fendavo.bookshelf

internal class BookshelfSettings {

    companion object {

        private const val CURRENT_DATABASE_VERSION = 10

        private const val DEFAULT_PREF_NAME = "br.com.fendavo.bookshelf"

        @JvmField
        internal var ENVIRONMENT: BookshelfEnvironment? = BookshelfEnvironment.RELEASE

        @JvmField
        internal var BOOKSHELF_DATABASE_VERSION = 10
        @JvmField
        internal var BOOKSHELF_PREF_NAME = "br.com.fendavo.bookshelf"

        fun init(
            environment: BookshelfEnvironment? = null,
            prefName: String? = null,
            databaseVersion: Int? = null
        ) {
            // A null argument falls back to RELEASE, so ENVIRONMENT is non-null after init even
            // though its type allows null.
            ENVIRONMENT = environment ?: BookshelfEnvironment.RELEASE

            BOOKSHELF_DATABASE_VERSION = databaseVersion ?: CURRENT_DATABASE_VERSION
            // A null or blank name falls back to DEFAULT_PREF_NAME.
            BOOKSHELF_PREF_NAME = if (prefName.isNullOrBlank()) {
                DEFAULT_PREF_NAME
            } else prefName
        }
    }
}
