/*
 * Carries a server-reported failure through Volley's error path; statusCode holds the response
 * body's errcode, not the HTTP status.
 */
package com.calbevel.net;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class ApiError extends VolleyError {

    public final int statusCode;
    public final String message;

    public ApiError(NetworkResponse response, int statusCode, String message) {
        super(response);
        this.statusCode = statusCode;
        this.message = message;
    }

}
