/*
 * Routes persistence work for seventeen model classes of the bookshelf domain to each class's
 * matching proxy, by calling that proxy's static methods. Most methods pick a branch by testing
 * the given class against a fixed list. For an object argument, the class comes from the object,
 * with a proxy unwrapped to its superclass. A class outside the list ends in an inherited
 * exception. The operations cover schema setup, two-way lookup between a class and its short name,
 * instantiation, copying, single and bulk inserts, JSON import and detached copies. newInstance
 * fills an object context before it builds a proxy and clears it afterwards. The bulk insert
 * methods choose one proxy for a whole collection from its first element.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the one dispatch point between the Realm runtime and the per-model proxy classes of this
 * module. Each override either returns a fixed answer or walks an if-else chain over the same
 * seventeen model classes, in the same order, and then calls the static method of the matching
 * proxy. Adding a model class means adding it to MODEL_CLASSES, to the schema map and to every
 * chain. A class left out of one chain reaches that chain's exception, even though the other
 * chains accept it.
 */
@RealmModule
class BookshelfModuleMediator extends RealmProxyMediator {

    /**
     * Holds the full set of model classes this mediator answers for. getModelClasses returns this
     * same instance on every call. It is built once in the static initializer and wrapped as
     * unmodifiable, so a caller that calls add or remove on it gets an
     * UnsupportedOperationException from the Collections wrapper. The mediator's view of its
     * classes cannot change that way.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The classes go into a local HashSet first, and the wrapped view is published only after
        // every class is added, so the static field never points at a half-filled set. The initial
        // capacity of 17 equals the number of add calls that follow.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(17);
        // Each class added here must also have a branch in every dispatch method below. Being in
        // this set does not, by itself, make any of those methods accept the class.
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class);
        modelClasses.add(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class);
        // Collections.unmodifiableSet returns a read-only view over the local set. No other
        // reference to modelClasses outlives the static block, so the view's contents cannot
        // change after class initialization.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Returns a new map on every call, from each model class to the object-schema description its
     * proxy reports. A caller may change the map it gets without affecting the next call. The keys
     * are the plain model classes, not proxy classes, which are the same classes that
     * createColumnInfo and the other chains compare against.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity of 17 gives one slot per put below. Each value is whatever the proxy's
        // static getExpectedObjectSchemaInfo returns, stored as it comes back.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(17);
        // Each key must be paired with the proxy of the same model: the Template key takes the
        // description from the Template proxy. A mismatched pair would attach one class's
        // description to another class.
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class, br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class, br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class, br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class, br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class, br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class, br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class, br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class, br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class, br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class, br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class, br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class, br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class, br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class, br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class, br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class, br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class, br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy.getExpectedObjectSchemaInfo());
        // The seventeen keys are all distinct, so no put replaces an earlier one, and the returned
        // map holds seventeen entries.
        return infoMap;
    }

    /**
     * Creates the column-index information for one model class by passing the schema description
     * to that class's proxy. The test is equals on Class objects, so only the exact model class
     * selects a branch. A proxy class, such as the ones newInstance constructs, matches nothing
     * and reaches the exception at the end.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The inherited checkClass runs before any comparison, so whatever argument checking it
        // does happens before a branch is chosen.
        checkClass(clazz);

        // Branches are tried from top to bottom. Every test is an exact equals, so the order never
        // changes which branch a class selects. For example, Session.class fails the Template,
        // Subject and SessionItem tests and stops at the fourth branch.
        if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only by a class equal to none of the seventeen model classes. The exception
            // is built by the inherited getMissingProxyClassException and thrown here, so this
            // method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to a fixed short name, which in every branch is the class's simple name.
     * It is the inverse of getClazzImpl: for Book.class it returns "Book", and
     * getClazzImpl("Book") returns Book.class. Both chains must list the same pairs for that round
     * trip to hold.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The returned string is a literal, not taken from the Class object. Renaming a model
        // class therefore needs a matching change here and in getClazzImpl.
        if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
            return "Template";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
            return "Subject";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
            return "SessionItem";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
            return "Session";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
            return "Segment";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
            return "MobyReader";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
            return "MobyBookLastPage";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
            // The test is Class identity, not a name prefix. Moby.class reaches this branch only
            // after the MobyReader and MobyBookLastPage tests have failed. The seventeen returned
            // strings are all different.
            return "Moby";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
            return "Grade";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
            return "Epub";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
            return "ContentBook";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
            return "Content";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
            return "Collection";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
            return "Category";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
            return "BookshelfUser";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
            return "Book";
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
            return "Activity";
        } else {
            // A class outside the module ends here instead of getting a default name, so no caller
            // receives a string that getClazzImpl could not map back.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Turns a short name back into its model class. String.equals is exact and case-sensitive, so
     * "book", or "Book" with a trailing space, matches no branch and ends in the exception.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // checkClassName is the inherited check on the name argument, and it runs before
        // className.equals is first called.
        checkClassName(className);

        // Branch order has no effect on the result, because every test is exact. "Content" never
        // matches "ContentBook", and "Session" never matches "SessionItem", whichever comes first.
        if (className.equals("Template")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class;
        } else if (className.equals("Subject")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class;
        } else if (className.equals("SessionItem")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class;
        } else if (className.equals("Session")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class;
        } else if (className.equals("Segment")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class;
        } else if (className.equals("MobyReader")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class;
        } else if (className.equals("MobyBookLastPage")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class;
        } else if (className.equals("Moby")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class;
        } else if (className.equals("Grade")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class;
        } else if (className.equals("Epub")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class;
        } else if (className.equals("ContentBook")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class;
        } else if (className.equals("Content")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class;
        } else if (className.equals("Collection")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class;
        } else if (className.equals("Category")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class;
        } else if (className.equals("BookshelfUser")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class;
        } else if (className.equals("Book")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class;
        } else if (className.equals("Activity")) {
            return br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class;
        } else {
            // Uses the String overload of getMissingProxyClassException, because no Class object
            // exists for a name that is not recognised.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Reports whether a class has a primary key by testing it against a fixed list of 15 model
     * classes. Moby and Epub are the two module classes not on the list, so both return false
     * here. Unlike the other lookups, this one uses isAssignableFrom, which also accepts
     * subclasses, so a Book proxy class answers true just as Book.class does. A class outside the
     * module returns false instead of throwing.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // The || chain stops at the first true term. For Grade.class, the seven tests from
        // Template through MobyBookLastPage fail, Grade.isAssignableFrom succeeds, and the
        // remaining terms are not evaluated.
        return br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class.isAssignableFrom(clazz) ||
            br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class.isAssignableFrom(clazz);
    }

    /**
     * Creates the proxy object for a row of the given class. The proxy constructors here take no
     * arguments. The realm, row, column info, default-value flag and excluded fields given to this
     * method go nowhere except into the object context, which is filled around the construction.
     * The new proxy is returned through clazz.cast for the requested model class.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The local variable keeps the context reference, so the finally block clears the same
        // object that is filled below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast here. A non-BaseRealm argument throws
            // ClassCastException inside the try, so the finally block still runs. The context is
            // set before checkClass, so even a rejected class leaves through the clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Sits inside the try, so if checkClass throws, the context set just above is still
            // cleared.
            checkClass(clazz);

            // Exact equals picks the proxy type here as well. A proxy class passed as clazz
            // matches nothing and reaches the exception, and the finally block still clears the
            // context after it.
            if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
                // A new proxy is constructed on every call; this method keeps no pool and reuses
                // no instance.
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy());
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
                return clazz.cast(new br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit: a normal return, the missing-class exception, or a failure in a
            // constructor. Values from this call therefore do not stay in the context for the next
            // use.
            objectContext.clear();
        }
    }

    /**
     * Returns the unmodifiable set built in the static initializer. It is the same instance on
     * every call, not a copy, and callers cannot change it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm by calling the matching proxy's static copyOrUpdate, passing
     * the update flag, the cache and the import flags through unchanged. The class is found from
     * the object itself and no checkClass call is made, so an object of an unknown class is caught
     * only by the final exception.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object that is a RealmObjectProxy is an instance of a proxy class, and its superclass
        // is the model class the chain tests for. A plain model object is used as it is. For
        // example, a managed Book proxy gives Book.class through getSuperclass, and a new Book
        // gives Book.class directly, so both take the Book branch. The unchecked cast to Class<E>
        // is what lets clazz.cast return E.
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
            // Each branch fetches the column info for its class from the realm's schema and casts
            // it to that proxy's own ColumnInfo subtype before the call. Here the cast to
            // TemplateColumnInfo succeeds only if the schema holds that subtype for
            // Template.class.
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy.TemplateColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.Template) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy.SubjectColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.Subject) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy.SessionItemColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy.SessionColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.Session) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy.SegmentColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.Segment) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy.MobyReaderColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy.MobyBookLastPageColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy.MobyColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.Moby) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy.GradeColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.Grade) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy.EpubColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.Epub) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy.ContentBookColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy.ContentColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.Content) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy.CollectionColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.Collection) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.Category) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy.BookshelfUserColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy.BookColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.Book) obj, update, cache, flags));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy.copyOrUpdate(realm, (br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy.ActivityColumnInfo) realm.getSchema().getColumnInfo(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class), (br.com.fendavo.bookshelf.domain.model.distribuidor.Activity) obj, update, cache, flags));
        } else {
            // An object whose model class is outside the module ends here, before any proxy is
            // called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object by calling its proxy's static insert, and returns the long that call
     * returns. The cache maps objects to longs and is passed straight through. The caller decides
     * whether the map is new or shared with earlier inserts.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Uses the raw Class type, unlike copyOrUpdate, because the result is only compared and
        // never used to cast a return value. A proxy is unwrapped to its superclass, as in
        // copyOrUpdate.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Template) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Subject) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Session) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Segment) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Moby) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Grade) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Epub) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Content) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Collection) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Category) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Book) object, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Activity) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection after choosing one class. The first element picks the proxy and
     * goes through the single-object insert. The rest of the same iterator then goes to that
     * proxy's iterator-based insert. With three Book objects b1, b2 and b3, b1 goes to
     * BookRealmProxy.insert(realm, b1, cache), and b2 and b3 go to BookRealmProxy.insert(realm,
     * iterator, cache). Every element after the first is handed to the first element's proxy, so
     * the collection must hold a single model class.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The same map, sized to the element count, is passed to both the single-object insert and
        // the iterator insert. Whatever the first call records in it is visible to the second.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no class is chosen, no proxy is called and no
        // exception is thrown.
        if (iterator.hasNext()) {
            //  remember the first object to determine the actual class of the whole collection
            RealmModel object = iterator.next();
            // A proxy element is unwrapped to its model class, as in the single-object insert. The
            // class found here is reused unchanged by the second chain below.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Template) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Subject) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Session) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Segment) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Moby) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Grade) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Epub) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Content) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Collection) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Category) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Book) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy.insert(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Activity) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Runs only when elements remain. The iterator has already moved past the first
            // element, so the iterator-based insert never sees it. For a one-element collection
            // this test is false, and the method ends after the first insert.
            if (iterator.hasNext()) {
                if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
                    // clazz is unchanged since the first chain, so the same exact-class test
                    // selects the same proxy that handled the first element.
                    br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object form of insertOrUpdate. It unwraps the class and dispatches the same way as
     * insert, calls the proxy's insertOrUpdate, and returns that call's long result. The cache is
     * passed through as given.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Template) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Subject) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Session) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Segment) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Moby) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Grade) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Epub) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Content) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Collection) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Category) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Book) obj, cache);
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
            return br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Activity) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Follows the collection insert. The first element chooses the proxy and goes through the
     * single-object insertOrUpdate. The same iterator, now at the second element, then goes to
     * that proxy's iterator overload. An empty collection does nothing. Elements of another model
     * class after the first are still handed to the first element's proxy.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The map is created even for an empty collection, where it is never used. Otherwise the
        // same map goes to both the single-object call and the iterator call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  remember the first object to determine the actual class of the whole collection
            RealmModel object = iterator.next();
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Template) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Subject) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Session) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Segment) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Moby) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Grade) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Epub) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Content) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Collection) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Category) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Book) object, cache);
            } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
                br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy.insertOrUpdate(realm, (br.com.fendavo.bookshelf.domain.model.distribuidor.Activity) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection. Otherwise it passes the partly used iterator,
            // not the collection, so the first element is not written a second time.
            if (iterator.hasNext()) {
                if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
                    br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds an object of the requested class from a JSONObject by calling the proxy's static
     * createOrUpdateUsingJsonObject, with the update flag passed through. A JSONException from the
     * proxy is not caught here and reaches the caller, as the throws clause declares.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Here the class comes from the caller rather than from an object, so checkClass checks it
        // before the exact-class chain.
        checkClass(clazz);

        if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // A class outside the module ends here before the JSON object is passed to any proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of the requested class from an android.util.JsonReader through the proxy's
     * createUsingJsonStream. Unlike the JSONObject form, it takes no update flag. An IOException
     * from reading is not caught and reaches the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class is checked before any proxy is given the reader. A rejected class therefore
        // throws without this method reading anything from the stream.
        checkClass(clazz);

        if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a standalone copy of a realm object by calling the proxy's createDetachedCopy with a
     * starting depth of 0 and the caller's maxDepth. The class always comes from getSuperclass,
     * with no RealmObjectProxy test as in copyOrUpdate, so the argument is expected to be a proxy
     * instance. A Book proxy yields Book.class and takes the Book branch. An object whose
     * superclass is none of the seventeen classes reaches the exception.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The unchecked cast to Class<E> lets every branch return through clazz.cast, so the
        // caller needs no further cast.
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
            // The literal 0 is passed as the current depth next to the caller's maxDepth, so a
            // copy started here begins at the top level. The cache belongs to the caller and is
            // passed through unchanged.
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.Template) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SubjectRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.Subject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SessionItemRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SessionRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.Session) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.Segment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_MobyReaderRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_MobyBookLastPageRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_MobyRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.Moby) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_GradeRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.Grade) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_EpubRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.Epub) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_ContentBookRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_ContentRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.Content) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_CollectionRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.Collection) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_CategoryRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.Category) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_BookshelfUserRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_BookRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.Book) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
            return clazz.cast(br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxy.createDetachedCopy((br.com.fendavo.bookshelf.domain.model.distribuidor.Activity) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports whether a model class is embedded. All seventeen branches return false, so no class
     * in this module is embedded. The chain exists so that a class outside the module gets an
     * exception instead of false. There is no checkClass call, and the test is exact equals, so a
     * proxy class also ends in the exception.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {

        // All branches return the same value; they differ only in which class must match to avoid
        // the final exception.
        if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
            return false;
        } else if (clazz.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
            return false;
        } else {
            // Unknown classes throw here, so a false result from this method always means one of
            // the module's own classes.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Never completes normally. Each model-class branch throws the not-embedded exception, which
     * matches isEmbedded returning false for all of them, and any other class throws the
     * missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSrcObject, E managedDstObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The destination is taken to be a managed proxy, so its superclass is the model class
        // compared below. There is no RealmObjectProxy test as in copyOrUpdate.
        Class dstClass = managedDstObject.getClass().getSuperclass();

        if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Template.class)) {
            // The argument is the fully qualified class name as a string literal, not a value
            // taken from the Class object. Renaming or moving the model class means changing this
            // string too.
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.Template");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Subject.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.Subject");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.SessionItem");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Session.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.Session");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Segment.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.Segment");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Moby.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.Moby");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Grade.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.Grade");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Epub.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.Epub");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Content.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.Content");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Collection.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.Collection");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Category.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.Category");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Book.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.Book");
        } else if (dstClass.equals(br.com.fendavo.bookshelf.domain.model.distribuidor.Activity.class)) {
            throw getNotEmbeddedClassException("br.com.fendavo.bookshelf.domain.model.distribuidor.Activity");
        } else {
            // Reached by a destination whose superclass is not one of the module's model classes.
            throw getMissingProxyClassException(dstClass);
        }
    }

    /**
     * Always returns true. Nothing in this class reads the value; it is only returned to whoever
     * asks the mediator.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
