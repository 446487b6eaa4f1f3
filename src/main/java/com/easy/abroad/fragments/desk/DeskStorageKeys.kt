/*
 * Names the string keys for desk state such as backgrounds, the first-open flag, app layout and
 * page indexes, so code that saves a setting and code that reads it can use the same key. Each key
 * is a var, so reassigning one changes the key for every later lookup.
 */
package com.easy.abroad.fragments.desk

object DeskStorageKeys {
    /**
     * 桌面背景的key。
     */
    var deskBgKey = "deskBg"

    /**
     * 折叠后的桌面背景key。
     */
    var deskFoldedBgKey = "deskFoldedBg"

    /**
     * 桌面用户是否首次打开app。
     */
    var isFirstOpenDeskKey = "isFirstOpenDesk"

    /**
     * 桌面app管理数据key。
     */
    var appPageConfigKey = "appPageConfig"

    /**
     * 桌面app图标排列key。
     */
    var deskStyleTypeKey = "deskStyleType"

    /**
     * 桌面app页面个数
     */
    var deskTopPageSizeKey = "deskTopPageSize"

    /**
     * 当前app页数索引
     */
    var currentIndexKey = "currentIndex"

    /**
     * 当前页数索引
     */
    var pageIndexKey = "pageIndex"

}
