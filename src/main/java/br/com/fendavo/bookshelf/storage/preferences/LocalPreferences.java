package br.com.fendavo.bookshelf.storage.preferences;

import io.reactivex.Observable;

import java.util.Set;

/**
 * {@link LocalPreferences} is an interface to implement the following functionalities :
 * - Receiving data from android preferences
 * - Sending data to android preferences
 * - Receiving objects in json format from the preferences
 * - Set list string
 */

public interface LocalPreferences {

    /**
     * Returns null when the key is absent.
     */
    String getString(String key);

    /**
     * Returns whether the write was saved.
     */
    Boolean setString(String key, String value);

    /**
     * Returns false when the key is absent.
     */
    Boolean getBoolean(String key);

    Boolean setBoolean(String key, boolean b);

    <T> Boolean setObjectToJson(T object, String key);

    <T> T getObjectFromJson(String key, Class<T> objectClass);

    Set<String> getListString(String key);

    /**
     * This write is not confirmed to the caller.
     */
    void setListString(String key, Set<String> value);

    <T> Observable<Boolean> setObjectToJsonAsync(T value, String key);
}
