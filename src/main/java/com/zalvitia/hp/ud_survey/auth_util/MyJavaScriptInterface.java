package com.zalvitia.hp.ud_survey.auth_util;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJavaScriptInterface {

    /**
     * Callable from page JavaScript once registered with addJavascriptInterface. It runs on a
     * WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public void onFormSubmit(String formData) {
        // This method will be called from JavaScript when the form is submitted
        try {
            JSONObject dataObject = new JSONObject(formData);
            // Log the captured form data
            Log.d("FormData", "Captured form data: " + dataObject.toString());
        } catch (JSONException e) {
            // Malformed JSON is only printed and nothing goes back to the page.
            e.printStackTrace();
        }
    }
}
