// Stand-in for XPopup (com.lxj.xpopup, not served): the shrunk callback type `q` the app hands to setPopupCallback.
package com.lxj.xpopup.interfaces;

public interface q extends XPopupCallback {
}
