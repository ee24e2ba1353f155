// Stand-in for Realm's io.realm.annotations.Ignore: a field the in-memory store does not keep.
package io.realm.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
