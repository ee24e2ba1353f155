/*
 * Template repository contract adding retrieval of the last stored template and control over
 * opening and closing the Realm.
 */
package br.com.fendavo.bookshelf.storage.database.repository.template;

import br.com.fendavo.bookshelf.domain.model.distribuidor.Template;
import br.com.fendavo.bookshelf.storage.database.repository.Repository;

public interface TemplateSpecification extends Repository<Template> {

    Template getLastTemplate();

    void closeRealm();

    void openRealm();

}
