// Stand-in for Fetch2 (com.tonyodev.fetch2, not served): why a download failed.
package com.tonyodev.fetch2;

public enum Error {
    NONE,
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN_IO_ERROR,
    REQUEST_DOES_NOT_EXIST
}
