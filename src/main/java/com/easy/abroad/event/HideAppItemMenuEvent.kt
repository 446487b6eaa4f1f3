package com.easy.abroad.event

/** EventBus event: any app item menu still open is closed. */
class HideAppItemMenuEvent
