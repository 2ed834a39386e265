package com.wenming.library.upload.http;

import android.content.Context;

/**
 * Stand-in for the com.wenming.library crash-log library's HTTP reporter: keeps its settings only,
 * as nothing in the app uploads.
 */
public class HttpReporter {

    private String url;
    private String titleParam;

    public HttpReporter(Context context) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitleParam(String titleParam) {
        this.titleParam = titleParam;
    }
}
