/*
 * Volley POST request for endpoints whose JSON reply holds "result" and "reason". The reply or
 * error is handled on the calling activity's screen.
 */
package com.norrivik.product.annadata.my_library;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norrivik.product.annadata.google_analytics.MyApplication;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A form POST whose reply carries result and reason: the reason is shown, and onSuccess runs when
 * result is true. The progress dialog is dismissed either way.
 */
public class ReasonRequest extends StringRequest {
    private final Map<String, String> params;

    public ReasonRequest(final Activity activity, String url, Map<String, String> params,
                         final ProgressDialog dialog, final Runnable onSuccess) {
        super(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so a malformed reply still clears it.
                dialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The reason is shown whether result is true or false. A reply of
                    // {"result":false,"reason":"x"} shows x and skips onSuccess.
                    Toast.makeText(activity, jObj.getString("reason"), Toast.LENGTH_LONG).show();
                    if (jObj.getBoolean("result")) {
                        onSuccess.run();
                    }
                } catch (JSONException e) {
                    MyApplication.getInstance().trackException(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the reply JSON is never read, and the error's string
                // is shown instead.
                Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
        this.params = params;
    }

    /**
     * Volley sends this map form-encoded as the POST body.
     */
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
