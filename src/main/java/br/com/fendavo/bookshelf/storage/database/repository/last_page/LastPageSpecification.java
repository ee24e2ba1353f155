/*
 * Repository contract for last-page records that adds lookup by id and explicit opening and
 * closing of the Realm.
 */
package br.com.fendavo.bookshelf.storage.database.repository.last_page;

import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage;
import br.com.fendavo.bookshelf.storage.database.repository.Repository;

public interface LastPageSpecification extends Repository<MobyBookLastPage> {

    MobyBookLastPage getById(String id);

    void openRealm();

    void closeRealm();
}
