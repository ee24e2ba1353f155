/*
 * Declares the set of Realm model classes that make up the bookshelf database schema, grouped in
 * one module so a Realm configuration can name them together.
 */
package br.com.fendavo.bookshelf.storage.database.module;

import br.com.fendavo.bookshelf.domain.model.distribuidor.Activity;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book;
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Category;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Collection;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Content;
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Epub;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Moby;
import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage;
import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Segment;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Session;
import br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Subject;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Template;

import io.realm.annotations.RealmModule;

/**
 * Only the classes listed here belong to this module's schema; any new model class must be added
 * or Realm will not manage it under this module. With library = true the module is a library
 * module, so an app configuration has to include it explicitly through its modules setting rather
 * than getting these classes by default.
 */
@RealmModule(classes = {Book.class, Collection.class, Grade.class, Subject.class, Content.class, Category.class, Epub.class, Template.class,
        BookshelfUser.class, Segment.class, Activity.class, Session.class, SessionItem.class, ContentBook.class, Moby.class,
        MobyReader.class, MobyBookLastPage.class,}, library = true)
public class BookshelfModule {
}
