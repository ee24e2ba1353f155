/*
 * Subject repository contract; it adds nothing to the generic Repository operations.
 */
package br.com.fendavo.bookshelf.storage.database.repository.subject;

import br.com.fendavo.bookshelf.domain.model.distribuidor.Subject;
import br.com.fendavo.bookshelf.storage.database.repository.Repository;

public interface SubjectSpecification extends Repository<Subject> {
}
