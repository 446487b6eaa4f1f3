// Stand-in for Fetch2 core (com.tonyodev.fetch2core, not served): one block of a download split into parts (this stand-in downloads in one part).
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
