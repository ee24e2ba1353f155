/*
 * Repository contract for Author entities, adding no operations beyond the generic add, update and
 * remove.
 */
package br.com.fendavo.bookshelf.storage.database.repository.author;

import br.com.fendavo.bookshelf.domain.model.distribuidor.Author;
import br.com.fendavo.bookshelf.storage.database.repository.Repository;

public interface AuthorSpecification extends Repository<Author> {
}
