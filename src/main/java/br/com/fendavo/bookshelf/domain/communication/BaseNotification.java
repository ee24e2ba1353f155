/*
 * Builds the shared message shape: a JSON object with an integer "action" and a "data" array
 * holding the given strings in order.
 */
package br.com.fendavo.bookshelf.domain.communication;

import br.com.fendavo.bookshelf.domain.log.LogController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseNotification {
    private static final String ACTION = "action";
    private static final String DATA = "data";

    public static JSONObject build(int action, List<String> data) {
        JSONObject jsonObject = new JSONObject();
        // Built before the try, so an exception from the JSONArray constructor is not caught by
        // the handler below.
        JSONArray jsonArray = new JSONArray(data);
        try {
            jsonObject.put(ACTION, action);
            jsonObject.put(DATA, jsonArray);
        } catch (JSONException e) {
            // Errors are only logged; the possibly incomplete object is still returned, never
            // null.
            LogController.INSTANCE.logError(e.getMessage());
        }
        return jsonObject;
    }
}
