/*
 * Declares the MobyReader repository contract, adding the last stored MobyReader, which may be
 * null, and explicit realm open and close calls.
 */
package br.com.fendavo.bookshelf.storage.database.repository.moby

import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader
import br.com.fendavo.bookshelf.storage.database.repository.Repository

interface MobyReaderSpecification : Repository<MobyReader> {

    val lastMobyReader: MobyReader?

    fun openRealm()
    fun closeRealm()
}
