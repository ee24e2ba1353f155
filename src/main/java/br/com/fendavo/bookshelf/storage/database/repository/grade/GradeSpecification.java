/*
 * Grade repository contract, adding no operations beyond the generic Repository ones.
 */
package br.com.fendavo.bookshelf.storage.database.repository.grade;

import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade;
import br.com.fendavo.bookshelf.storage.database.repository.Repository;

public interface GradeSpecification extends Repository<Grade> {
}
