package com.calbevel.net;

import com.b.a.ad;
import com.b.a.m;

/**
 * Carries errcode and msg so ErrorListenerAdapter can report them unchanged.
 */
public class ApiError extends ad {

    public final int statusCode;
    public final String message;

    public ApiError(m response, int statusCode, String message) {
        super(response);
        this.statusCode = statusCode;
        this.message = message;
    }

}
