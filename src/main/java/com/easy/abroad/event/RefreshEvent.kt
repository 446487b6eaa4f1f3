package com.easy.abroad.event

/** The "reload the app lists" event; the same event the list screens post as EventSubscriber. */
typealias RefreshEvent = EventSubscriber
