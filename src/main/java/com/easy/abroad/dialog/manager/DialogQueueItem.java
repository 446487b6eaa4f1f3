/*
 * Contract for an item ranked by an integer priority, which can be shown and dismissed.
 */
package com.easy.abroad.dialog.manager;

public interface DialogQueueItem {
    int priority();

    void show();

    void dismiss();
}
