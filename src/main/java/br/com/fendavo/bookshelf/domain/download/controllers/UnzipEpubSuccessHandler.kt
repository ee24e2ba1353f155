/*
 * Success callback for epub unzips; it ignores the result and does nothing.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

internal object UnzipEpubSuccessHandler : (Boolean) -> Unit {
	override fun invoke(unzipped: Boolean) {}
}
