// Stand-in for XPopup (com.lxj.xpopup, not served): the shrunk name `e` of SmartGlideImageLoader.
package com.lxj.xpopup.util;

public class e extends SmartGlideImageLoader {
}
