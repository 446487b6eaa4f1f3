/*
 * Integer codes for a dialog's shown, dismissed or unknown state.
 */
package com.easy.abroad.dialog;

public final class DialogStatus {
    public static final int STATUS_SHOWN     = 1;
    public static final int STATUS_DISMISSED = 2;
    public static final int STATUS_UNKNOWN   = -1;
}
