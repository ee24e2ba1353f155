/*
 * Implements LocalPreferences on one private SharedPreferences file chosen by name. Objects become
 * JSON strings through Gson, so a value written with setObjectToJson must be read back with the
 * same key and a matching class.
 */
package br.com.fendavo.bookshelf.storage.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.Set;

public class PreferencesManager implements LocalPreferences {

    private SharedPreferences prefs;

    public PreferencesManager(Context context, String nameOfPref) {
        // With a null context prefs stays null, so other methods must not be called.
        if (context != null) {
            prefs = context.getSharedPreferences(nameOfPref, Context.MODE_PRIVATE);
        }
    }

    @Override
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    @Override
    public Boolean setString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit blocks until written and returns true on success.
        return editor.commit();
    }

    @Override
    public Boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    @Override
    public Boolean setBoolean(String key, boolean b) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, b);
        return editor.commit();
    }

    @Override
    public <T> Boolean setObjectToJson(T object, String key) {
        final Gson gson = new Gson();
        String json = gson.toJson(object);
        return setString(key, json);
    }

    @Override
    public <T> T getObjectFromJson(String key, Class<T> objectClass) {
        final Gson gson = new Gson();
        // An absent key hands Gson an empty string rather than null.
        return gson.fromJson(prefs.getString(key, ""), objectClass);
    }

    @Override
    public Set<String> getListString(String key) {
        return prefs.getStringSet(key, null);
    }

    @Override
    public void setListString(String key, Set<String> value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, value);
        // apply writes in the background and reports no result.
        editor.apply();
    }

    @Override
    public <T> Observable<Boolean> setObjectToJsonAsync(T object, String key) {
        // Nothing runs until subscription; the subscriber's scheduler decides which thread
        // performs the commit.
        return Observable.fromCallable(() -> setObjectToJson(object, key));
    }

}
