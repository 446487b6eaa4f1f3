// Stand-in for Fetch2 (com.tonyodev.fetch2, not served): the downloads of one group and their joint progress.
package com.tonyodev.fetch2;

import java.util.ArrayList;
import java.util.List;

public class FetchGroup {
    private final int id;
    private final List<Download> downloads;
    private final List<Download> downloading;

    FetchGroup(int id, List<Download> downloads, List<Download> downloading) {
        this.id = id;
        this.downloads = new ArrayList<>(downloads);
        this.downloading = new ArrayList<>(downloading);
    }

    public int getId() {
        return id;
    }

    public List<Download> getDownloadingDownloads() {
        return downloading;
    }

    /** Average progress of the group's downloads, 0..100. */
    public int getGroupDownloadProgress() {
        if (downloads.isEmpty()) return 0;
        int sum = 0;
        for (Download d : downloads) sum += Math.max(0, d.getProgress());
        return sum / downloads.size();
    }
}
