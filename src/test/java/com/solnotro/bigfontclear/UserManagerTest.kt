/*
 * Checks that UserManager keeps sign-in data and the privacy flag in MMKV's default store. It
 * reads the raw keys straight from MMKV.defaultMMKV() to pin down each key name. Both tests start
 * by asserting that nothing is stored yet, so they need a fresh store.
 */
package com.solnotro.bigfontclear

import com.solnotro.bigfontclear.data.model.LoginUserInfo
import com.solnotro.bigfontclear.data.user.UserManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {

    @Test
    fun signInUpdateAndSignOutAreKeptInTheStore() {
        assertFalse(UserManager.isLoggedIn())
        UserManager.saveUserInfo(LoginUserInfo(7, "13800000000", "Ann", "a.png"), "token-1")
        // Only the nickname and avatar change here; the checks below show that the id, token and
        // phone keep their earlier values.
        UserManager.updateUserInfo("Bea", "b.png")
        val store = MMKV.defaultMMKV()
        assertTrue(UserManager.isLoggedIn())
        assertEquals(7, store.decodeInt("user_id", 0))
        assertEquals(listOf("token-1", "13800000000", "Bea", "b.png"),
            listOf("user_token", "user_phone", "user_nickname", "user_avatar").map { store.decodeString(it) })

        // After clearing, the user must count as logged out and userId must read 0.
        UserManager.clearUserInfo()
        assertFalse(UserManager.isLoggedIn())
        assertEquals(0, UserManager.userId)
    }

    @Test
    fun privacyFlagIsKeptUnderItsOwnKey() {
        assertFalse(UserManager.privacyAgreed)
        UserManager.privacyAgreed = true
        assertTrue(MMKV.defaultMMKV().decodeBool("privacy_agreed"))
        // Agreeing to the privacy terms must not count as signing in.
        assertFalse(UserManager.isLoggedIn())
    }
}
