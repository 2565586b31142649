// Stand-in for the app's backend, not the real server: its state, in memory only. Global things
// (accounts, tokens, codes sent, uploads, speech assessments) live in StandInState, each user's
// own things (flashcards, dub works, ...) in their Account. A new area adds its fields here.
package com.zallator.stubs.server

import java.security.SecureRandom
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class StandInState(val seed: Seed, private val clock: () -> Long) {
    /** Accounts by user id. */
    val accounts = LinkedHashMap<String, Account>()

    /** Signed-in sessions: access token → user id. */
    val tokens = HashMap<String, String>()

    /** The last code sent to each phone. */
    val otps = HashMap<String, Otp>()

    /** Upload slots and the bytes put there, by object key. */
    val uploads = HashMap<String, Upload>()

    /** Speech assessments by id. */
    val assessments = HashMap<String, Assessment>()

    private val random = SecureRandom()
    private var lastId = 0

    fun now(): Long = clock()

    /** A new id, unique in this stand-in: `prefix` + a number. */
    fun newId(prefix: String): String = "$prefix${++lastId}"

    fun randomHex(bytes: Int): String = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }
    fun randomDigits(count: Int): String = (1..count).joinToString("") { random.nextInt(10).toString() }

    fun accountOf(token: String?): Account? = token?.let { tokens[it] }?.let { accounts[it] }
}

/** One user and everything of theirs. */
class Account(val id: String, val phone: String, val createdAt: Long) {
    var nickname: String = "User${phone.takeLast(4)}"
    var avatarKey: String? = null
    var level: Int = 1
    var logins: Int = 0
    val flashcards = mutableListOf<Flashcard>()
    val dubWorks = mutableListOf<DubWork>()
    val strokeAssessments = mutableListOf<StrokeAssessment>()
    val dictationRecords = mutableListOf<DictationRecord>()
    val course = CourseState()
}

/** A dub work of a user; the dub endpoints fill it in. User stats count these. */
class DubWork(val id: String, val materialId: String, val createdAt: Long) {
    var status: String = "IN_PROGRESS"
    var overallScore: Double? = null
    var completedAt: Long? = null

    /** The speech assessment id recorded for each sentence, by its 0-based position. */
    val records = HashMap<Int, String>()
}

/** ISO-8601 with an offset (China time), as the app's `createdTime` fields expect. */
fun iso(millis: Long): String =
    OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.ofHours(8))
        .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
