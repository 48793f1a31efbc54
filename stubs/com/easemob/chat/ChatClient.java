/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: its link to the chat service
 * of stubs/apiserver, JSON over HTTP. The base URL is the system property doctor.server; without
 * it the SDK points at a local port that takes no connections, so every call fails.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

final class ChatClient {

    static final String DEFAULT_SERVER = "http://localhost:0";
    /** Code of the EaseMobException thrown when the service can't be reached. */
    static final int ERROR_NETWORK = -1001;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TIMEOUT_MS = 15000;

    private ChatClient() {
    }

    static JSONObject get(String path, String... query) throws EaseMobException {
        StringBuilder url = new StringBuilder(path);
        try {
            for (int i = 0; i < query.length; i += 2) {
                url.append(i == 0 ? '?' : '&').append(query[i]).append('=')
                        .append(URLEncoder.encode(query[i + 1], "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return call("GET", url.toString(), null);
    }

    static JSONObject post(String path, JSONObject body) throws EaseMobException {
        return call("POST", path, body);
    }

    private static JSONObject call(String method, String path, JSONObject body) throws EaseMobException {
        String server = System.getProperty("doctor.server");
        if (server == null || server.isEmpty()) {
            server = DEFAULT_SERVER;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(server + path).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : read(in);
            JSONObject json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            if (code != HttpURLConnection.HTTP_OK) {
                throw new EaseMobException(code, json.optString("error", "HTTP " + code));
            }
            return json;
        } catch (IOException e) {
            throw new EaseMobException(ERROR_NETWORK, e.toString());
        } catch (JSONException e) {
            throw new EaseMobException(ERROR_NETWORK, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
