// Stand-in for Fetch2 (com.tonyodev.fetch2, not served): one file to download, from url to file, in a group.
package com.tonyodev.fetch2;

public class Request {
    private final String url;
    private final String file;
    private int groupId;
    String tag;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
