// Stand-in for the app's backend, not the real server: the user's profile, stats and level, the
// level definitions, and "about us" with the small legal pages the stand-in serves itself.
package com.zallator.stubs.server

fun userRoutes(routes: Routes) {
    routes.get("v1/users/me") { ok(profile(user)) }

    routes.patch("v1/users/me") {
        val nickname = stringOrNull("nickname")?.trim()
        val avatarKey = stringOrNull("avatarKey")
        if (nickname == null && avatarKey == null) fail(40001, "nothing to change")
        if (nickname != null && nickname.length !in 1..20) fail(40001, "a nickname has 1 to 20 characters")
        if (avatarKey != null && state.uploads[avatarKey]?.bytes == null) {
            fail(40001, "avatarKey names no uploaded file")
        }
        nickname?.let { user.nickname = it }
        avatarKey?.let { user.avatarKey = it }
        ok(profile(user))
    }

    routes.get("v1/users/me/stats") {
        ok(
            obj(
                "workCount" to user.dubWorks.count { it.status == "COMPLETED" },
                "maxScore" to user.dubWorks.mapNotNull { it.overallScore }.maxOrNull(),
                "learnedFlashCardCount" to user.flashcards.count { it.status != "REMOVED" },
            ),
        )
    }

    routes.get("v1/users/me/level") { ok(level(user.level)) }

    routes.put("v1/users/me/level") {
        val level = int("level")
        if (seed.levels.none { it.level == level }) fail(40001, "no level $level")
        user.level = level
        ok(level(level))
    }

    routes.get("v1/level/definitions", signedIn = false) { ok(seed.levels.map { level(it.level) }.toJson()) }

    routes.get("v1/system/aboutus", signedIn = false) {
        ok(
            obj(
                "privacyPolicyUrl" to "$baseUrl/pages/privacy",
                "userAgreementUrl" to "$baseUrl/pages/agreement",
                "email" to seed.about.email,
                "openSourceAndroidUrl" to "$baseUrl/pages/open-source",
            ),
        )
    }

    routes.get("pages/{name}", signedIn = false) {
        val page = seed.about.pages[param("name")] ?: return@get text(404, "no such page")
        val html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>${page.title}</title></head><body>" +
            "<h1>${page.title}</h1>" + page.paragraphs.joinToString("") { "<p>$it</p>" } + "</body></html>"
        text(200, html, "text/html; charset=utf-8")
    }
}

private fun Call.profile(account: Account) = obj(
    "userId" to account.id,
    "nickname" to account.nickname,
    "avatarUrl" to account.avatarKey?.let { objectUrl(it) },
    "createdTime" to iso(account.createdAt),
)

private fun Call.level(level: Int) = seed.levels.first { it.level == level }.let {
    obj("level" to it.level, "name" to it.name, "description" to it.description)
}
