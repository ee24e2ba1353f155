// Stand-in for Realm's io.realm.annotations.RealmModule: names the model classes a configuration may store.
package io.realm.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    /**
     * Realm's RealmModule also has allClasses and naming-policy members, which this stub lacks.
     */
    Class<?>[] classes() default {};

    boolean library() default false;
}
