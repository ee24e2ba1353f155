package br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.interfaces;

import org.json.JSONException;

/**
 * Callbacks used by activity templates.
 */
public interface ReaderTemplate {

    /**
     * Returns information about the current class.
     */
    String getClassInfo();

    /**
     * Saves all activities.
     *
     * @param json activities data
     */
    String saveActivity(String json);

    /**
     * Sends the result of a specific activity.
     *
     * @param activityId id of the activity
     * @param json       result data
     */
    void sendActivity(String activityId, String json);

    /**
     * Saves all activities and keeps reading.
     *
     * @param json activities data
     */
    String saveActivityKeepOpen(String json);

    /**
     * Closes the activity.
     */
    void closeActivity();

    /**
     * Returns the results of the given activity.
     *
     * @param activityId id of the activity
     */
    String getAllActivityResults(String activityId) throws JSONException;

}
