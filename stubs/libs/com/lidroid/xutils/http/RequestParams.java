// Stand-in for xUtils 2 (com.lidroid.xutils): form fields, query fields and file parts of a request.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    /** A file part of a multipart body. */
    public static class FilePart {
        public final InputStream stream;
        public final String fileName;
        public final String mimeType;

        FilePart(InputStream stream, String fileName, String mimeType) {
            this.stream = stream;
            this.fileName = fileName;
            this.mimeType = mimeType;
        }
    }

    private final String charset;
    private final List<String[]> bodyParams = new ArrayList<>();
    private final List<String[]> queryParams = new ArrayList<>();
    private final List<Object[]> fileParams = new ArrayList<>();

    public RequestParams() {
        this("UTF-8");
    }

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        try {
            // Opens the file at once, so a missing file throws IllegalArgumentException here,
            // where xUtils only reads the file when the request is sent.
            addBodyParameter(name, new FileInputStream(file), file.length(), file.getName(), "application/octet-stream");
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void addBodyParameter(String name, InputStream stream, long length, String fileName, String mimeType) {
        // The length is dropped; the multipart body copies the whole stream.
        fileParams.add(new Object[]{name, new FilePart(stream, fileName, mimeType)});
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public String getCharset() {
        return charset;
    }

    public List<String[]> getBodyParams() {
        return bodyParams;
    }

    public List<String[]> getQueryStringParams() {
        return queryParams;
    }

    public List<Object[]> getFileParams() {
        return fileParams;
    }
}
