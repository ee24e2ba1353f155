/*
 * Repository contract for Collection entities, adding no operations beyond the generic add, update
 * and remove.
 */
package br.com.fendavo.bookshelf.storage.database.repository.collection;

import br.com.fendavo.bookshelf.domain.model.distribuidor.Collection;
import br.com.fendavo.bookshelf.storage.database.repository.Repository;

public interface CollectionSpecification extends Repository<Collection> {
}
