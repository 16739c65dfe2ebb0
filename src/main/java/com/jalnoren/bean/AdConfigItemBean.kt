package com.jalnoren.bean

/**
 * 一条广告配置：广告位 ID 与广告格式
 */
class AdConfigItemBean(var adUnitId: String? = null, var adFormat: String? = null)
