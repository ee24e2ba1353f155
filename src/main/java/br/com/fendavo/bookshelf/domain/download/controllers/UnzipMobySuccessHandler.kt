/*
 * Success callback for moby unzips; it ignores the result and does nothing.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

internal object UnzipMobySuccessHandler : (Boolean) -> Unit {
	override fun invoke(unzipped: Boolean) {}
}
