/*
 * Stand-in for com.android.volley.toolbox.MultiPartRequest of the modified Volley the app was
 * written against; the served Volley (com.mcxiaoke.volley 1.0.19) has no such class. It is a
 * working multipart/form-data upload request: the text parts and files added are sent as the body.
 */
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Multipart upload. Parts keep the order they were added in; the same name may be used for
 * several files. Files are read when the body is built, on the network thread.
 */
public abstract class MultiPartRequest<T> extends Request<T> {
    private static final String CRLF = "\r\n";
    private static final String CHARSET = "UTF-8";

    private final Listener<T> mListener;
    private final String boundary = "----VolleyMultiPart" + Long.toHexString(System.nanoTime());
    private final List<String[]> multipartParams = new ArrayList<String[]>();
    private final List<Object[]> fileUploads = new ArrayList<Object[]>();
    private final Map<String, String> headers = new HashMap<String, String>();

    public MultiPartRequest(int method, String url, Listener<T> listener, ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /**
     * Adds a text part.
     */
    public void addMultipartParam(String name, String value) {
        multipartParams.add(new String[]{name, value});
    }

    /**
     * Adds a file part; its file name is the file's own name.
     */
    public void addFile(String name, File file) {
        fileUploads.add(new Object[]{name, file});
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * A file that cannot be read fails the request.
     */
    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (String[] param : multipartParams) {
                write(out, "--" + boundary + CRLF);
                write(out, "Content-Disposition: form-data; name=\"" + param[0] + "\"" + CRLF);
                write(out, "Content-Type: text/plain; charset=" + CHARSET + CRLF + CRLF);
                write(out, (param[1] == null ? "" : param[1]) + CRLF);
            }
            for (Object[] upload : fileUploads) {
                String name = (String) upload[0];
                File file = (File) upload[1];
                String type = URLConnection.guessContentTypeFromName(file.getName());
                write(out, "--" + boundary + CRLF);
                write(out, "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + CRLF);
                write(out, "Content-Type: " + (type != null ? type : "application/octet-stream") + CRLF);
                write(out, "Content-Transfer-Encoding: binary" + CRLF + CRLF);
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                write(out, CRLF);
            }
            write(out, "--" + boundary + "--" + CRLF);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(CHARSET));
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
