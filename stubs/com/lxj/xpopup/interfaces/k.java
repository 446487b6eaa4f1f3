// Stand-in for XPopup (com.lxj.xpopup, not served): the shrunk name `k` of XPopupImageLoader.
package com.lxj.xpopup.interfaces;

public interface k extends XPopupImageLoader {
}
