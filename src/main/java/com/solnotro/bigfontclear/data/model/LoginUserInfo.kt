package com.solnotro.bigfontclear.data.model

/**
 * 登录用户信息
 */
data class LoginUserInfo(
    val id: Int,
    val phone: String?,
    val nickname: String?,
    val avatar: String?
)
