// Stand-in for xUtils 2 (com.lidroid.xutils): real HTTP over HttpURLConnection on a background thread,
// callbacks on the main thread, cookies kept in an Apache CookieStore (getHttpClient() is a DefaultHttpClient
// that holds it, as the callers cast it).
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final int timeout;
    private DefaultHttpClient httpClient;

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    /**
     * Here the DefaultHttpClient only holds the cookie store and no request goes through it,
     * unlike xUtils, which sends its requests with this client.
     */
    public synchronized DefaultHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new DefaultHttpClient();
        }
        return httpClient;
    }

    public HttpUtils configCookieStore(CookieStore cookieStore) {
        getHttpClient().setCookieStore(cookieStore);
        return this;
    }

    /**
     * Returns nothing in this stub, unlike xUtils, whose send returns an HttpHandler the caller
     * can use to cancel the request.
     */
    public <T> void send(final HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callBack) {
        callBack.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = open(method, url, params);
                    final int status = conn.getResponseCode();
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    String charset = params != null ? params.getCharset() : "UTF-8";
                    final String text = in == null ? "" : new String(readAll(in), charset);
                    keepCookies(conn);
                    if (status >= 300) {
                        fail(callBack, new HttpException(status, text, null));
                        return;
                    }
                    MAIN.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<T>((T) text, status));
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, new HttpException(0, e.toString(), e));
                }
            }
        });
    }

    /**
     * autoResume and autoRename are ignored here: the file is always fetched from the start and
     * written to target, where xUtils can resume with a Range request and rename the file from the
     * response headers.
     */
    public void download(final String url, final String target, boolean autoResume, boolean autoRename, final RequestCallBack<File> callBack) {
        callBack.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = open(HttpMethod.GET, url, null);
                    int status = conn.getResponseCode();
                    if (status >= 300) {
                        fail(callBack, new HttpException(status, conn.getResponseMessage(), null));
                        return;
                    }
                    final File file = new File(target);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    final long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        final long current = done;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, current, false);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file, 200));
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, new HttpException(0, e.toString(), e));
                }
            }
        });
    }

    private HttpURLConnection open(HttpMethod method, String url, RequestParams params) throws IOException {
        String charset = params != null ? params.getCharset() : "UTF-8";
        StringBuilder full = new StringBuilder(url);
        if (params != null && !params.getQueryStringParams().isEmpty()) {
            full.append(url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?");
            full.append(encode(params.getQueryStringParams(), charset));
        }
        if (method == HttpMethod.GET && params != null && !params.getBodyParams().isEmpty()) {
            full.append(full.indexOf("?") >= 0 ? "&" : "?").append(encode(params.getBodyParams(), charset));
        }
        URL u = new URL(full.toString());
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(Math.max(timeout, 30 * 1000));
        conn.setRequestMethod(method.name());
        StringBuilder cookies = new StringBuilder();
        // Cookies are matched only by an expiry check and a host suffix; path and secure flags are
        // not checked, unlike the Apache client's cookie rules.
        for (Cookie c : getHttpClient().getCookieStore().getCookies()) {
            if (!c.isExpired(new Date()) && (c.getDomain() == null || u.getHost().endsWith(c.getDomain()))) {
                cookies.append(cookies.length() > 0 ? "; " : "").append(c.getName()).append('=').append(c.getValue());
            }
        }
        if (cookies.length() > 0) {
            conn.setRequestProperty("Cookie", cookies.toString());
        }
        if (method != HttpMethod.GET && params != null) {
            conn.setDoOutput(true);
            if (params.getFileParams().isEmpty()) {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                OutputStream out = conn.getOutputStream();
                out.write(encode(params.getBodyParams(), charset).getBytes(charset));
                out.close();
            } else {
                writeMultipart(conn, params, charset);
            }
        }
        return conn;
    }

    private static void writeMultipart(HttpURLConnection conn, RequestParams params, String charset) throws IOException {
        String boundary = "----xutils" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        for (String[] p : params.getBodyParams()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"\r\n\r\n"
                    + (p[1] == null ? "" : p[1]) + "\r\n").getBytes(charset));
        }
        for (Object[] f : params.getFileParams()) {
            RequestParams.FilePart part = (RequestParams.FilePart) f[1];
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"; filename=\""
                    + part.fileName + "\"\r\nContent-Type: " + part.mimeType + "\r\n\r\n").getBytes(charset));
            out.write(readAll(part.stream));
            out.write("\r\n".getBytes(charset));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(charset));
        out.close();
    }

    private void keepCookies(HttpURLConnection conn) {
        for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
            if (h.getKey() == null || !h.getKey().equalsIgnoreCase("Set-Cookie")) {
                continue;
            }
            for (String header : h.getValue()) {
                for (HttpCookie hc : HttpCookie.parse(header)) {
                    BasicClientCookie c = new BasicClientCookie(hc.getName(), hc.getValue());
                    // Only name, value, domain and path are kept, so an Expires or Max-Age sent by
                    // the server is dropped and the stored cookie never counts as expired.
                    c.setDomain(hc.getDomain() != null ? hc.getDomain() : conn.getURL().getHost());
                    c.setPath(hc.getPath() != null ? hc.getPath() : "/");
                    getHttpClient().getCookieStore().addCookie(c);
                }
            }
        }
    }

    private static String encode(List<String[]> pairs, String charset) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] p : pairs) {
            sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(p[0], charset)).append('=')
                    .append(p[1] == null ? "" : URLEncoder.encode(p[1], charset));
        }
        return sb.toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    private static <T> void fail(final RequestCallBack<T> callBack, final HttpException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }
}
