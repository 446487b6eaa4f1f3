/*
 * Callback that is invoked with a changed boolean value.
 */
package com.easy.abroad.listeners;

public interface BooleanListener {
    void onChanged(boolean value);
}
