/*
 * Keeps one service instance of each kind for the process, built from its generator on first
 * access and reused afterwards. Only the bookshelf service takes the token manager, so
 * tokenManager must be assigned before bookshelfService is first read, or the lateinit access
 * throws. clear() resets the token and drops the bookshelf and template instances so the next
 * access rebuilds them; the Moby reader instance survives it.
 */
package br.com.fendavo.bookshelf.storage.runtime

import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfServiceGenerator
import br.com.fendavo.bookshelf.service.distribuidor.TokenManager
import br.com.fendavo.bookshelf.service.moby.MobyReaderService
import br.com.fendavo.bookshelf.service.moby.MobyServiceGenerator
import br.com.fendavo.bookshelf.service.template.TemplateService
import br.com.fendavo.bookshelf.service.template.TemplateServiceGenerator

/**
 * [ApiState] is a class implementation created to retrieve service instances
 * using a shared singleton token manager
 */
object ApiState {

    private var bookshelfServiceInstance: BookshelfService? = null
    private var templateServiceInstance: TemplateService? = null
    private var mobyReaderServiceInstance: MobyReaderService? = null

    @JvmStatic
    lateinit var tokenManager: TokenManager

    /** Built on first use with the token manager, which must be set before. */
    @JvmStatic
    val bookshelfService: BookshelfService
        get() = bookshelfServiceInstance
            ?: BookshelfService(BookshelfServiceGenerator.createService(tokenManager)).also { bookshelfServiceInstance = it }

    @JvmStatic
    val templateService: TemplateService
        get() = templateServiceInstance
            ?: TemplateService(TemplateServiceGenerator.createService()).also { templateServiceInstance = it }

    @JvmStatic
    val mobyReaderService: MobyReaderService
        get() = mobyReaderServiceInstance
            ?: MobyReaderService(MobyServiceGenerator.createService()).also { mobyReaderServiceInstance = it }

    @JvmStatic
    fun clear() {
        // The isInitialized check lets clear() run even when no token manager was ever assigned.
        if (::tokenManager.isInitialized) tokenManager.resetToken()
        templateServiceInstance = null
        bookshelfServiceInstance = null
    }
}
