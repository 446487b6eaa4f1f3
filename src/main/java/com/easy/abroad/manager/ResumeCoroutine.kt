package com.easy.abroad.manager

/** 刷新 IP 状态协程 block */
suspend fun resumeCoroutine() { VirtualAppManager.updateIpIsChinaMainland() }
