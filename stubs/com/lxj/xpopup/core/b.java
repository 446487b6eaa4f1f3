// Stand-in for XPopup (com.lxj.xpopup, not served): the shrunk name `b` of PopupInfo.
package com.lxj.xpopup.core;

public class b extends PopupInfo {
}
