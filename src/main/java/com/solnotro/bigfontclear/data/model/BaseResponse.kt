package com.solnotro.bigfontclear.data.model

/**
 * 接口统一返回体
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T?
) {
    val isSuccess: Boolean get() = code == 200
}
