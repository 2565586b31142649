// Stand-in for the app's backend, not the real server. PRONUNCIATION IS NOT SCORED HERE: real
// speech assessment cannot be had, so this plain stand-in scores deterministically from the
// uploaded audio's size and bytes and the reference text's characters. The same recording of the
// same text always gets the same scores; a recording too short for the text leaves its last
// characters unscored (0, "OMISSION"). An assessment reads PENDING on the first poll and SUCCESS
// from the second on.
package com.zallator.stubs.server

import java.util.zip.CRC32
import kotlin.math.roundToInt

/** Audio bytes that count as enough for one character. */
private const val BYTES_PER_HANZI = 2000

/** One character's result; [pinyin] is null for a character the seed does not know. */
class Syllable(val hanzi: Char, val pinyin: String?, val score: Int) {
    val errorType: String? = when {
        score == 0 -> "OMISSION"
        score < 60 -> "MISPRONUNCIATION"
        else -> null
    }
}

/** A speech assessment of [owner]'s recording [audioKey] against [referenceText]. */
class Assessment(
    val id: String,
    val owner: String,
    val referenceText: String,
    val audioKey: String,
    val syllables: List<Syllable>,
    val accuracyScore: Int,
    val fluencyScore: Int,
    val completenessScore: Int,
    /** Vocabulary ids of seed words in the text with a character below 60. */
    val weakVocabularies: List<String>,
) {
    val totalScore = (accuracyScore * 0.6 + fluencyScore * 0.2 + completenessScore * 0.2).roundToInt()
    var polls = 0

    fun toJson() = obj(
        "id" to id,
        "status" to "SUCCESS",
        "totalScore" to totalScore,
        "accuracyScore" to accuracyScore,
        "fluencyScore" to fluencyScore,
        "completenessScore" to completenessScore,
        "weakVocabularies" to weakVocabularies,
        "pinyinDetails" to syllables.map {
            obj(
                "word" to it.hanzi.toString(),
                "pinyin" to it.pinyin,
                "isCorrect" to (it.score >= 60),
                "score" to it.score,
                "errorType" to it.errorType,
            )
        },
    )
}

/** The stand-in scoring (see the top of this file). */
fun assess(id: String, owner: String, text: String, audioKey: String, audio: ByteArray, seed: Seed): Assessment {
    val hanzi = text.filter(::isHanzi)
    if (hanzi.isEmpty()) fail(40001, "referenceText has no Chinese characters")
    val crc = CRC32().apply { update(audio) }.value
    val completeness = (audio.size * 100L / (hanzi.length * BYTES_PER_HANZI)).coerceAtMost(100).toInt()
    val covered = (hanzi.length * completeness + 99) / 100
    val syllables = hanzi.mapIndexed { i, c ->
        val mixed = (crc xor (c.code.toLong() * 31 + i) * 0x9E3779B1L).let { it xor (it ushr 15) }
        Syllable(c, seed.pinyinOf(c), if (i < covered) 45 + Math.floorMod(mixed, 56L).toInt() else 0)
    }
    val weak = seed.vocabulary.filter { word ->
        hanzi.indices.any { start ->
            hanzi.startsWith(word.word, start) &&
                (start until start + word.word.length).any { syllables[it].score < 60 }
        }
    }.map { it.id }
    return Assessment(
        id, owner, text, audioKey, syllables,
        accuracyScore = syllables.map { it.score }.average().roundToInt(),
        fluencyScore = if (covered == 0) 0 else 55 + Math.floorMod(crc ushr 7, 46L).toInt(),
        completenessScore = completeness,
        weakVocabularies = weak,
    )
}

fun speechRoutes(routes: Routes) {
    routes.post("v1/assessments/speech") {
        val text = string("referenceText")
        val key = string("audioKey")
        val audio = state.uploads[key]?.takeIf { it.owner == user.id }?.bytes
            ?: fail(40001, "audioKey names no uploaded recording")
        val assessment = assess(state.newId("sa"), user.id, text, key, audio, seed)
        state.assessments[assessment.id] = assessment
        ok(obj("id" to assessment.id))
    }

    routes.get("v1/assessments/speech/{id}") {
        val assessment = state.assessments[param("id")]?.takeIf { it.owner == user.id }
            ?: fail(40406, "no such assessment")
        assessment.polls++
        ok(if (assessment.polls < 2) obj("id" to assessment.id, "status" to "PENDING") else assessment.toJson())
    }
}
