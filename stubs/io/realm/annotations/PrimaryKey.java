// Stand-in for Realm's io.realm.annotations.PrimaryKey: marks the field the in-memory store keys rows by.
package io.realm.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
