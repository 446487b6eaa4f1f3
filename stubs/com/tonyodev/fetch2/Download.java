// Stand-in for Fetch2 (com.tonyodev.fetch2, not served): the state of one download.
package com.tonyodev.fetch2;

public class Download {
    private final int id;
    private final String url;
    private final String file;
    private final int group;
    private final String tag;
    volatile long downloaded;
    volatile long total = -1;

    Download(int id, String url, String file, int group, String tag) {
        this.id = id;
        this.url = url;
        this.file = file;
        this.group = group;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public int getGroup() {
        return group;
    }

    public String getTag() {
        return tag;
    }

    /** Percent done, or -1 while the size is unknown. */
    public int getProgress() {
        if (total <= 0) return total == 0 ? 100 : -1;
        return (int) (downloaded * 100 / total);
    }
}
