package com.alvivik.jxyhsystem.ui.home.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * An uploaded file: its address on the server and its stored name (filename and systemName are
 * what the delete call takes).
 */
public class FileImageBean extends BaseBean {

    private String url;
    private String filename;
    private String systemName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
