/*
 * Base of every API call: subclasses give the path, the HTTP method code and the result class,
 * callers fill query, and getUrl and getBody turn query plus baseQuery into what is sent. GET and
 * DELETE put both objects' public fields into the URL query string; any other method sends a JSON
 * body built from query and then baseQuery.
 */
package com.calbevel.net;

import java.lang.reflect.Field;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.calbevel.common.util.JsonMapper;
import com.calbevel.doctor.AppConfig;

public abstract class BaseRequest2<Q> {

    private static final String TAG = "BaseRequest";

    /**
     * Passed through AppConfig.serverUrl before path() is appended.
     */
    public String host = "https://api.clinic-service.example/";
    public BaseQuery baseQuery;
    public Q query;

    private static void appendParameter(StringBuilder sb, Object o) {

        if (o == null) {

            return;
        }

        try {

            // getFields returns public fields, inherited ones included, in no fixed order;
            // primitives box to non-null values, so an unset int goes out as 0, while null fields
            // are skipped.
            Field[] fs = o.getClass().getFields();

            for (Field f : fs) {

                Object v = f.get(o);

                if (v != null) {

                    // Values are URL-encoded as UTF-8, so a space becomes '+'.
                    sb.append(f.getName()).append('=').append(URLEncoder.encode(v.toString(), "UTF-8")).append('&');
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private static void appendBody(JSONObject jo, Object o) {

        if (o == null) {
            return;
        }

        try {

            Field[] fs = o.getClass().getFields();

            for (Field f : fs) {

                Object v = f.get(o);

                if (v != null) {

                    // Fields added here overwrite same-named keys already taken from query.
                    jo.putOpt(f.getName(), v);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    // GET (0) and DELETE (3) send their parameters in the URL instead of a body
    private boolean hasQuery() {
        return method() == 0 || 3 == method();
    }

    public String getUrl() {

        StringBuilder sb = new StringBuilder();

        sb.append(AppConfig.serverUrl(host)).append(path());

        if (hasQuery()) {

            sb.append('?');
            appendParameter(sb, query);
            appendParameter(sb, baseQuery);

            // Drops the trailing '&'; if nothing was appended, the URL keeps a bare '?'.
            if (sb.charAt(sb.length() - 1) == '&') {
                sb.deleteCharAt(sb.length() - 1);
            }
        }

        return sb.toString();
    }

    public String getBody() {

        if (hasQuery()) {

            return null;

        } else {

            JSONObject jo = null;

            try {

                // If query's JSON can't be parsed, the body falls back to an empty object holding
                // only baseQuery's fields.
                jo = new JSONObject(JsonMapper.toJson(query));

            } catch (JSONException e) {

            }

            if (jo == null) {
                jo = new JSONObject();
            }

            appendBody(jo, baseQuery);

            return jo.toString();
        }
    }

    public abstract String path();

    public abstract int method();

    public abstract Class getResultClass();

}
