/*
 * Saves and reads a boolean flag in LocalPreferences, one per preference key chosen by the caller.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.photo.instruction

import br.com.fendavo.bookshelf.storage.preferences.LocalPreferences

class PhotoInstructionInteractor(private val pref: LocalPreferences) : PhotoInstructionInterface {

    override fun setConfigBoolean(value: Boolean, prefKey: String) {
        pref.setBoolean(prefKey, value)
    }

    /**
     * Reads back the flag that setConfigBoolean stored under the same key.
     */
    override fun shouldNotShowScreen(prefKey: String) = pref.getBoolean(prefKey)

}
