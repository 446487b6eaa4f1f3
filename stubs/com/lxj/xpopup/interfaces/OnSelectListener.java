// Stand-in for XPopup (com.lxj.xpopup, not served): picks an entry of an attached list.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
