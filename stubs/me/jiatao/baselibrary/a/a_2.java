/*
 * Stand-in for the me.jiatao.baselibrary HTTP client: a form POST over HttpURLConnection on a
 * background thread; the JSON answer's "code" goes to the callback on the main thread, any failure
 * to its a(Exception). The system property BASE_URL_PROPERTY ("http://127.0.0.1:PORT") replaces the
 * URL's scheme, host and port.
 */
package me.jiatao.baselibrary.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class a_2 {

    public static final String BASE_URL_PROPERTY = "awgame.http.base";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private final Map<String, String> params = new HashMap<String, String>();

    public static a_2 a(Context context) {
        return new a_2();
    }

    public a_2 a(String url) {
        this.url = url;
        return this;
    }

    public a_2 a(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    /** a POST request */
    public a_2 a() {
        return this;
    }

    public <T> void a(final me.jiatao.baselibrary.a.b.a_2<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final int code = post();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(new me.jiatao.baselibrary.a.a.b<T>(code));
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(e);
                        }
                    });
                }
            }
        }).start();
    }

    private int post() throws Exception {
        URL target = new URL(url);
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base != null) {
            target = new URL(base + target.getFile());
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(10 * 1000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        InputStream in = connection.getInputStream();
        String body = new String(in.readAllBytes(), "UTF-8");
        in.close();
        return new JSONObject(body).getInt("code");
    }
}
