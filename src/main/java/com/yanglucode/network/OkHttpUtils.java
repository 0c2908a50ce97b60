/*
 * Wraps one shared OkHttpClient for form posts, multipart uploads with upload progress, and file
 * downloads with download progress. Calls run asynchronously on OkHttp's threads, and each result,
 * failure or progress step is re-posted through a main-looper Handler, so listeners may touch
 * views. post and UploadMoreImg both end in enqueue, which reads the whole reply as text and turns
 * a non-2xx code into onFailure("HTTP <code>"). download streams straight to a file instead.
 * ProgressBody wraps the multipart body to count bytes as OkHttp writes them.
 */
package com.yanglucode.network;

import android.os.Handler;
import android.os.Looper;

import com.yanglucode.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.quabeza.quabeza.manage.MyApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The app's HTTP client: form posts, multipart uploads and downloads, every result on the main thread.
 */
public class OkHttpUtils {
    /**
     * Created lazily by getInstance; one client and one handler serve the whole process.
     */
    private static OkHttpUtils instance;
    /**
     * A connect may take up to 15 s, a read may stall up to 120 s and a write up to 300 s before
     * the call fails with an IOException.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so every lambda posted here runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * synchronized keeps two threads calling this for the first time from each creating an
     * instance.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /** A form POST; the stored token is added when there is one and the caller sent none. */
    public void post(String url, Map<String, String> params, final BaseListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        boolean hasToken = false;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are skipped, so a null entry neither reaches the form nor counts as a
            // token.
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
                // Any non-null "token" entry from the caller suppresses the stored one; for
                // example, params {token: "abc"} posts only abc.
                hasToken |= entry.getKey().equals("token");
            }
        }
        String token = SpUtils.getInstance(MyApplication.getContext()).getToken();
        // An empty stored token adds nothing; otherwise it is appended as the last form field.
        if (!hasToken && !token.equals("")) {
            form.add("token", token);
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), listener);
    }

    /**
     * A multipart POST: each param a text part, each non-null File of each File[] a file part
     * under its key as given.
     */
    public void UploadMoreImg(String url, Map<String, String> params, Map<String, ?> files,
                              final DownLoadListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, ?> entry : files.entrySet()) {
            // Every value must be a File[]; a key holding three files yields three parts, all
            // under that key.
            for (File file : (File[]) entry.getValue()) {
                if (file != null) {
                    // Each file part is labelled image/jpeg, whatever its extension.
                    body.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("image/jpeg"), file));
                }
            }
        }
        // Only the request body is wrapped, for upload progress; the reply still goes through
        // enqueue like a plain post.
        RequestBody counted = new ProgressBody(body.build(), listener);
        // Adapts the BaseListener result of enqueue to the caller's DownLoadListener.
        enqueue(new Request.Builder().url(url).post(counted).build(), new BaseListener() {
            @Override
            public void onResponse(String body) {
                listener.onResponse(body);
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /** Downloads url into target; onResponse gets the file's path. */
    public void download(String url, final File target, final DownLoadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // String.valueOf turns a null exception message into "null", so listeners never
                // get a null string.
                handler.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply becomes an IOException and takes the same failure path,
                        // before the target file is opened.
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; every progress step
                    // then reports 0.
                    long total = response.body().contentLength();
                    long done = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(target)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // For example, 3 MB done of 12 MB gives 25. The product done * 100 is
                            // computed in long before the cast, so large files do not overflow
                            // int.
                            final int p = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posting only when the percent changes keeps this to at most 101
                            // posts per download, instead of one per 8 KB buffer.
                            if (p != last) {
                                last = p;
                                handler.post(() -> listener.onProgress(p));
                            }
                        }
                    }
                    // Posted after try-with-resources has closed the output, so the file is
                    // complete when onResponse runs.
                    handler.post(() -> listener.onResponse(target.getAbsolutePath()));
                } catch (final IOException e) {
                    // A failure during the copy leaves whatever bytes were already written at
                    // target.
                    handler.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
                } finally {
                    // Closes the response whether the copy succeeded or threw.
                    response.close();
                }
            }
        });
    }

    private void enqueue(Request request, final BaseListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String text;
                try {
                    // string() blocks, so the body is read here on the OkHttp thread, and only the
                    // finished text crosses to the main thread.
                    text = response.body().string();
                } catch (IOException e) {
                    // A read error goes through this callback's own onFailure, so the listener
                    // sees it exactly like a network error.
                    onFailure(call, e);
                    return;
                }
                // The body of an error reply is read but dropped; the listener only gets "HTTP
                // <code>", for example "HTTP 500".
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                handler.post(() -> {
                    if (ok) {
                        listener.onResponse(text);
                    } else {
                        listener.onFailure("HTTP " + code);
                    }
                });
            }
        });
    }

    /** Reports the share of the body written, in percent, on the main thread. */
    private class ProgressBody extends RequestBody {
        /**
         * The wrapped multipart body; content type and length are passed through from it, so the
         * request headers are unchanged.
         */
        private final RequestBody body;
        private final DownLoadListener listener;

        ProgressBody(RequestBody body, DownLoadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Percent is measured against the wrapped body's length; an unknown length (-1)
            // reports 0 throughout.
            final long total = contentLength();
            // Okio.buffer in front of the forwarding sink hands writes over in chunks, so progress
            // advances per chunk rather than per byte.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int last = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Bytes are passed on first and counted afterwards, so the reported progress
                    // never runs ahead of what the sink has received.
                    super.write(source, byteCount);
                    written += byteCount;
                    final int p = total > 0 ? (int) (written * 100 / total) : 0;
                    // As in download, a post happens only when the percent changes.
                    if (p != last) {
                        last = p;
                        handler.post(() -> listener.onProgress(p));
                    }
                }
            });
            body.writeTo(counting);
            // Flushing pushes the last buffered bytes through the counting sink; without it the
            // final chunk, and the 100% step, would not be counted here.
            counting.flush();
        }
    }
}
