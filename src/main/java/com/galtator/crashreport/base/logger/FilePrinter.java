/*
 * Base for log printers tied to a file: keeps the file and reports itself enabled, so Logger
 * writes to it even with debug off.
 */
package com.galtator.crashreport.base.logger;

import com.galtator.crashreport.base.logger.Logger.LogPrinter;

import java.io.File;

public abstract class FilePrinter implements LogPrinter {

    public final File file;

    public FilePrinter(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
