package com.easy.abroad.viewmodels

import com.easy.abroad.model.ExchangeCard

/**
 * 汇率换算页保存的选择：换算的源币种与目标币种（以 JSON 存于 MMKV）
 */
class ExchangeRateCacheData(
    var currencyFrom: ExchangeCard? = null,
    var currencyTo: ExchangeCard? = null
)
