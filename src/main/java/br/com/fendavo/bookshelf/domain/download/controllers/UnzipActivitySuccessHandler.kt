/*
 * Success callback for activity unzips; it ignores the result and does nothing.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

internal object UnzipActivitySuccessHandler : (Boolean) -> Unit {
	override fun invoke(unzipped: Boolean) {}
}
