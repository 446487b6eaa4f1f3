package com.easy.abroad.response;

/**
 * 返回数据无固定类型的接口通用
 */
public final class AnyResponse extends BaseResponse<Object> {}
