// Stand-in for the app's backend, not the real server: phone sign-in. Like a development server it
// hands the one-time code back in the reply (`code`) instead of sending a text message.
package com.zallator.stubs.server

private const val CODE_LIFETIME_MS = 5 * 60_000L
private const val RESEND_AFTER_MS = 60_000L
private const val CODES_PER_DAY = 10
private const val DAY_MS = 24 * 60 * 60_000L
private val PHONE = Regex("\\d{11}")

/** The last code sent to a phone; [sentToday] counts the sends of its [day]. */
class Otp(val code: String, val sentAt: Long, val day: Long, val sentToday: Int) {
    var used = false
}

fun authRoutes(routes: Routes) {
    routes.post("v1/auth/otp/send", signedIn = false) {
        val phone = string("target")
        if (string("target_type") != "phone" || !PHONE.matches(phone)) {
            fail(40001, "target must be an 11-digit phone number")
        }
        if (int("purpose") != 1) fail(40001, "purpose must be 1 (sign in)")
        val now = now()
        val last = state.otps[phone]
        if (last != null && now - last.sentAt < RESEND_AFTER_MS) fail(40010, "a code was sent less than a minute ago")
        val day = now / DAY_MS
        val sentToday = if (last?.day == day) last.sentToday else 0
        if (sentToday >= CODES_PER_DAY) fail(40011, "no more codes for this phone today")
        val otp = Otp(state.randomDigits(4), now, day, sentToday + 1)
        state.otps[phone] = otp
        ok(
            obj(
                "expireInSeconds" to CODE_LIFETIME_MS / 1000,
                "rateLimitRemaining" to CODES_PER_DAY - otp.sentToday,
                "code" to otp.code,
            ),
        )
    }

    // The app sends {type, identifier, code}; {target_type, target, code} is taken as well.
    routes.post("v1/auth/otp/login", signedIn = false) {
        val phone = stringOrNull("identifier") ?: string("target")
        if ((stringOrNull("type") ?: stringOrNull("target_type")) != "phone") fail(40001, "type must be phone")
        val otp = state.otps[phone]
        if (otp == null || otp.used || otp.code != string("code") || now() - otp.sentAt > CODE_LIFETIME_MS) {
            fail(40009, "the code is wrong or has expired")
        }
        otp.used = true
        val existing = state.accounts.values.find { it.phone == phone }
        val account = existing ?: Account(state.newId("u"), phone, now()).also { state.accounts[it.id] = it }
        account.logins++
        val token = state.randomHex(24)
        state.tokens[token] = account.id
        ok(
            obj(
                "userId" to account.id,
                "accessToken" to token,
                "refreshToken" to state.randomHex(24),
                "expiresIn" to 7 * 24 * 3600,
                "isNewUser" to (existing == null),
                "isFirstLogin" to (account.logins == 1),
                "roles" to listOf("USER"),
            ),
        )
    }

    // Drops the token sent, if any; the app clears its own token whatever the answer.
    routes.post("v1/auth/logout", signedIn = false) {
        token?.let { state.tokens.remove(it) }
        ok()
    }

    routes.post("v1/auth/cancel") {
        state.accounts.remove(user.id)
        state.tokens.values.removeAll { it == user.id }
        ok()
    }
}
