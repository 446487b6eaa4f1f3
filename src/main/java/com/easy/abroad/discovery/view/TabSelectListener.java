/*
 * Callback that receives the position of a tab when it is selected.
 */
package com.easy.abroad.discovery.view;

public interface TabSelectListener {
    void onTabSelected(int position);
}
