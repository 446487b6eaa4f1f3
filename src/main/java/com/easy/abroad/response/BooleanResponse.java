package com.easy.abroad.response;

/**
 * 返回数据为布尔类型的接口通用
 */
public final class BooleanResponse extends BaseResponse<Boolean> {}
