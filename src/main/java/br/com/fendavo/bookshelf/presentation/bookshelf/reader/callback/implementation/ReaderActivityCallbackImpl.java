/*
 * Exposes reader callbacks to JavaScript running in a WebView; each method carries
 * @JavascriptInterface so page scripts can call it. Class info requests and both save calls go to
 * ReaderActivity, and sendActivity goes to the ISendActivity. getAllActivityResults always returns
 * an empty result, and closeActivity does nothing. WebView runs these calls on its own thread
 * rather than the main thread.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.implementation;

import android.webkit.JavascriptInterface;

import br.com.fendavo.bookshelf.presentation.bookshelf.activity.ReaderActivity;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.interfaces.ReaderTemplate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReaderActivityCallbackImpl implements ReaderTemplate {

    private ReaderActivity readerActivity;
    private ISendActivity sendActivity;

    public ReaderActivityCallbackImpl(ReaderActivity readerActivity, ISendActivity sendActivity){
        this.readerActivity = readerActivity;
        this.sendActivity = sendActivity;
    }

    @Override
    @JavascriptInterface
    public String getClassInfo() {
        return this.readerActivity.onGetClassInfo();
    }

    @JavascriptInterface
    @Override
    public void sendActivity(String verb, String jsonData) {
         this.sendActivity.sendActivity(verb, jsonData);
    }

    @JavascriptInterface
    @Override
    public String getAllActivityResults(String data) throws JSONException {
        // Ignores data and always returns a JSON object whose statements array is empty.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonObject.put("statements", jsonArray);
        return jsonObject.toString();
    }

    @JavascriptInterface
    @Override
    public String saveActivity(String json) {
        readerActivity.saveActivity(json);
        // Both save variants behave the same: they pass the JSON to ReaderActivity and answer the
        // script with an empty JSON object.
        return "{}";
    }

    @JavascriptInterface
    @Override
    public String saveActivityKeepOpen(String json) {
        readerActivity.saveActivity(json);
        return "{}";
    }

    @JavascriptInterface
    @Override
    public void closeActivity() {

    }

}
