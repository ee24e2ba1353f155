/*
 * Generic write contract for one stored entity type: single and bulk add and update, plus single
 * removal.
 */
package br.com.fendavo.bookshelf.storage.database.repository;

public interface Repository<T> {

    void add(T entity);
    void add(Iterable<T> entities);

    void update(T entity);
    void update(Iterable<T> entities);

    void remove(T entity);
}
