/*
 * Builds activity messages on top of BaseNotification's action/data object; sendActivityTry also
 * adds the activity id under "activityId".
 */
package br.com.fendavo.bookshelf.domain.communication;

import br.com.fendavo.bookshelf.domain.log.LogController;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNotification extends BaseNotification {
    private static final String ACTIVITY = "activityId";

    public static JSONObject sendActivity(int action, List<String> data) {
        // Returns exactly what build returns, with no extra keys.
        return build(action, data);
    }

    public static JSONObject sendActivityTry(int action, List<String> data, String activityId) {
        JSONObject jsonObject = build(action, data);
        try {
            jsonObject.put(ACTIVITY, activityId);
        } catch (JSONException e) {
            // If the put fails, the error is only logged and the object comes back without the id,
            // so callers cannot tell the key is absent.
            LogController.INSTANCE.logError(e.getMessage());
        }
        return jsonObject;
    }
}
