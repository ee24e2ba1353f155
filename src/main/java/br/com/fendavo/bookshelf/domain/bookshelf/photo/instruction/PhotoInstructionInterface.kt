/*
 * Contract for saving and reading one boolean flag per preference key.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.photo.instruction

interface PhotoInstructionInterface {

    fun setConfigBoolean(value: Boolean, prefKey: String)

    fun shouldNotShowScreen(prefKey: String) : Boolean
}
