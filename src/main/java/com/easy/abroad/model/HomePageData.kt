package com.easy.abroad.model

/**
 * Base of the entries the home and discovery pages list (a news entry is one).
 */
open class HomePageData
