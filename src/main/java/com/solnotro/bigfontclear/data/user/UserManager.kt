/*
 * Stores the signed-in user's token, id, phone, nickname and avatar, plus a privacy-consent flag,
 * in the default MMKV store. Each property reads or writes storage directly on every access.
 * saveUserInfo writes a whole login result, updateUserInfo rewrites only nickname and avatar, and
 * clearUserInfo resets the login fields but keeps the consent flag.
 */
package com.solnotro.bigfontclear.data.user

import android.content.Context
import com.tencent.mmkv.MMKV
import com.solnotro.bigfontclear.data.model.LoginUserInfo

/**
 * 用户信息管理
 */
object UserManager {

    /**
     * Assigned only in init, so init must run before any property is read or written, or access
     * throws.
     */
    private lateinit var mmkv: MMKV

    private const val KEY_TOKEN = "user_token"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_PHONE = "user_phone"
    private const val KEY_NICKNAME = "user_nickname"
    private const val KEY_AVATAR = "user_avatar"
    private const val KEY_PRIVACY_AGREED = "privacy_agreed"

    fun init(context: Context) {
        MMKV.initialize(context)
        mmkv = MMKV.defaultMMKV()
    }

    /** Token，为 null 时删除 */
    var token: String?
        get() = mmkv.decodeString(KEY_TOKEN)
        set(value) { if (value != null) mmkv.encode(KEY_TOKEN, value) else mmkv.removeValueForKey(KEY_TOKEN) }

    /** userId */
    var userId: Int
        get() = mmkv.decodeInt(KEY_USER_ID, 0)
        set(value) { mmkv.encode(KEY_USER_ID, value) }

    /** 手机号 */
    var phone: String?
        get() = mmkv.decodeString(KEY_PHONE)
        set(value) { mmkv.encode(KEY_PHONE, value ?: "") }

    /** 昵称 */
    var nickname: String?
        get() = mmkv.decodeString(KEY_NICKNAME)
        set(value) { mmkv.encode(KEY_NICKNAME, value ?: "") }

    /** 头像URL */
    var avatar: String?
        get() = mmkv.decodeString(KEY_AVATAR)
        set(value) { mmkv.encode(KEY_AVATAR, value ?: "") }

    /** 是否已同意隐私协议 */
    var privacyAgreed: Boolean
        get() = mmkv.decodeBool(KEY_PRIVACY_AGREED)
        set(value) { mmkv.encode(KEY_PRIVACY_AGREED, value) }

    /** 是否已登录（token 非空） */
    fun isLoggedIn(): Boolean = !token.isNullOrEmpty()

    /** 保存用户信息 */
    fun saveUserInfo(user: LoginUserInfo, accessToken: String) {
        token = accessToken
        userId = user.id
        phone = user.phone
        nickname = user.nickname
        avatar = user.avatar
    }

    /** 更新昵称和头像 */
    fun updateUserInfo(nickname: String?, avatar: String?) {
        this.nickname = nickname
        this.avatar = avatar
    }

    /** 清除用户信息 */
    fun clearUserInfo() {
        // Removing the token key makes isLoggedIn false. The fields below are written as empty
        // strings rather than removed.
        token = null
        userId = 0
        phone = null
        nickname = null
        avatar = null
    }
}
