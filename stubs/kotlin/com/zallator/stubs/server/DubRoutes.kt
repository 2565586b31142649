// Stand-in for the app's backend, not the real server: dub materials (from the seed) and each
// user's dubbing works (Account.dubWorks). A work has one sentence per material sentence; recording
// a sentence links it to one of the user's speech assessments, whose total is the sentence's score.
// Completing a work averages the recorded sentences' scores and lists, as weak words, the seed
// vocabulary its assessments found weak; its "video mix" reads PENDING for a few seconds, then
// SUCCESS. The media are small files made here: a solid-colour JPEG cover, and for video and audio
// a WAV tone of the right length (no video encoder here; under Robolectric, no decoder either).
package com.zallator.stubs.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.serialization.json.JsonObject

/** How long the stand-in's "video mix" of a completed work takes. */
private const val MIX_MS = 3_000L

fun dubRoutes(routes: Routes) {
    routes.get("v1/materials/scenarios", signedIn = false) {
        ok(seed.scenarios.map { sc -> obj("code" to sc.code, "title" to sc.title, "items" to materialsOf(sc.code)) }.toJson())
    }

    // The first material the user has not completed a work of (signed out: the first one).
    routes.get("v1/materials/recommend", signedIn = false) {
        val done = account?.dubWorks.orEmpty().filter { it.status == "COMPLETED" }.map { it.materialId }.toSet()
        ok(materialItem(seed.materials.firstOrNull { it.id !in done } ?: seed.materials.first()))
    }

    routes.get("v1/materials", signedIn = false) {
        val list = seed.materials.filter { m -> query("scenario").let { it == null || it == m.scenario } }
        val ordered = if (query("shuffle") == "false") list else list.shuffled(Random(now()))
        ok(page(ordered, 1, queryInt("size", 6)) { materialItem(it) })
    }

    routes.get("v1/materials/{id}", signedIn = false) {
        val m = material(param("id"))
        ok(JsonObject(materialItem(m) + obj("description" to m.description)))
    }

    routes.get("v1/materials/{id}/sentences", signedIn = false) {
        val m = material(param("id"))
        ok(
            m.sentences.mapIndexed { i, s ->
                obj(
                    "id" to s.id, "textZh" to s.textZh, "pinyin" to s.pinyin, "translationEn" to s.translationEn,
                    "audioUrl" to sentenceAudio(m, i), "seq" to i, "startTime" to s.startMs, "endTime" to s.endMs,
                )
            }.toJson(),
        )
    }

    routes.get("v1/materials/{id}/vocabularies", signedIn = false) {
        ok(material(param("id")).keyWordIds.mapNotNull(seed::word).map { vocabulary(it) }.toJson())
    }

    routes.get("v1/materials/{id}/progress") {
        val m = material(param("id"))
        val done = user.dubWorks.filter { it.materialId == m.id && it.status == "COMPLETED" }
        ok(
            obj(
                "hasPracticed" to done.isNotEmpty(),
                "practiceCount" to done.size,
                "bestScore" to done.mapNotNull { it.overallScore }.maxOrNull()?.roundToInt(),
                "lastPracticedAt" to done.mapNotNull { it.completedAt }.maxOrNull()?.let(::iso),
            ),
        )
    }

    routes.post("v1/dubbing-works") {
        val m = material(string("materialId"))
        val work = DubWork(state.newId("dw"), m.id, now()).also { user.dubWorks += it }
        ok(workJson(work))
    }

    routes.get("v1/dubbing-works/{workId}") { ok(workJson(work())) }

    routes.post("v1/dubbing-works/{workId}/sentences/{index}/record") {
        val work = work()
        val m = material(work.materialId)
        val index = param("index").toIntOrNull()?.takeIf { it in m.sentences.indices }
            ?: fail(40001, "no sentence ${param("index")} in this work")
        val assessment = state.assessments[string("assessmentId")]?.takeIf { it.owner == user.id }
            ?: fail(40406, "no such assessment")
        work.records[index] = assessment.id
        ok(sentenceJson(work, m, index))
    }

    // Completing twice changes nothing.
    routes.post("v1/dubbing-works/{workId}/complete") {
        val work = work()
        if (work.status != "COMPLETED") {
            work.status = "COMPLETED"
            work.completedAt = now()
            work.overallScore = average(work) { it.totalScore }
        }
        ok(workJson(work))
    }

    routes.get("v1/users/me/dubbing-works") {
        val works = user.dubWorks.sortedByDescending { it.createdAt }.filter { w -> query("status").let { it == null || it == w.status } }
        ok(page(works, queryInt("page", 1), queryInt("size", 20)) { listItem(it) })
    }

    // media/<material or work id>/cover.jpg | video.mp4 | <sentence index>.wav; media/words/<vocabulary id>.wav
    routes.get("media/{name}/{file}", signedIn = false) {
        val name = param("name")
        val file = param("file")
        val work = state.accounts.values.flatMap { it.dubWorks }.find { it.id == name }
        val m = seed.material(work?.materialId ?: name)
        when {
            name == "words" -> seed.word(file.removeSuffix(".wav"))?.let { Raw(200, "audio/wav", tone(600 * it.word.length, 440)) }
            m == null -> null
            file == "cover.jpg" -> Raw(200, "image/jpeg", cover(m.id))
            file == "video.mp4" -> Raw(200, "audio/wav", tone(m.durationSec * 1000, 330))
            else -> m.sentences.getOrNull(file.removeSuffix(".wav").toIntOrNull() ?: -1)
                ?.let { Raw(200, "audio/wav", tone(it.endMs - it.startMs, 523)) }
        } ?: text(404, "no media $name/$file")
    }
}

private fun Call.material(id: String): SeedMaterial = seed.material(id) ?: fail(40420, "no material $id")

private fun Call.work(): DubWork = user.dubWorks.find { it.id == param("workId") } ?: fail(40421, "no dubbing work ${param("workId")}")

private fun Call.materialsOf(scenario: String) = seed.materials.filter { it.scenario == scenario }.map { materialItem(it) }

private fun Call.materialItem(m: SeedMaterial) = obj(
    "id" to m.id,
    "title" to m.title,
    "coverUrl" to baseUrl + m.coverPath,
    "videoUrl" to baseUrl + m.videoPath,
    "duration" to m.durationSec,
    "vocabularyCount" to m.keyWordIds.size,
    "level" to m.level,
    "scenario" to m.scenario,
)

private fun Call.vocabulary(w: SeedWord) =
    obj("id" to w.id, "word" to w.word, "pinyin" to w.pinyin, "meaningEn" to w.meaningEn, "audioUrl" to "$baseUrl/media/words/${w.id}.wav")

private fun Call.sentenceAudio(m: SeedMaterial, index: Int) = "$baseUrl/media/${m.id}/$index.wav"

private fun Call.assessments(work: DubWork) = work.records.values.mapNotNull { state.assessments[it] }

/** The recorded sentences' mean of one score, to one decimal; null before any recording. */
private fun Call.average(work: DubWork, score: (Assessment) -> Int): Double? =
    assessments(work).takeIf { it.isNotEmpty() }?.map(score)?.average()?.let { (it * 10).roundToInt() / 10.0 }

private fun Call.mixStatus(work: DubWork) = work.completedAt?.let { if (now() - it < MIX_MS) "PENDING" else "SUCCESS" }

/** A sentence of a work: the material's text and timing, the standard audio as audioKey, the take and its score. */
private fun Call.sentenceJson(work: DubWork, m: SeedMaterial, index: Int): JsonObject {
    val s = m.sentences[index]
    val a = work.records[index]?.let { state.assessments[it] }
    return obj(
        "sentenceIndex" to index, "text" to s.textZh, "pinyin" to s.pinyin, "translationEn" to s.translationEn,
        "audioKey" to sentenceAudio(m, index), "audioUrl" to a?.let { objectUrl(it.audioKey) },
        "assessmentId" to a?.id, "score" to a?.totalScore, "status" to if (a == null) "PENDING" else "ASSESSED",
        "startMs" to s.startMs, "endMs" to s.endMs,
    )
}

/** One payload for DubbingWork and MyWorkDetail alike; the averages once the work is completed. */
private fun Call.workJson(work: DubWork): JsonObject {
    val m = material(work.materialId)
    val done = work.status == "COMPLETED"
    val weak = if (done) assessments(work).flatMap { it.weakVocabularies }.distinct().mapNotNull(seed::word) else emptyList()
    return JsonObject(listItem(work) + obj(
        "accuracyScore" to if (done) average(work) { it.accuracyScore } else null,
        "fluencyScore" to if (done) average(work) { it.fluencyScore } else null,
        "completenessScore" to if (done) average(work) { it.completenessScore } else null,
        "createdAt" to iso(work.createdAt),
        "completedAt" to work.completedAt?.let(::iso),
        "videoMixStatus" to mixStatus(work),
        "videoUrl" to if (mixStatus(work) == "SUCCESS") "$baseUrl/media/${work.id}/video.mp4" else null,
        "sentences" to m.sentences.indices.map { sentenceJson(work, m, it) },
        "weakVocabularies" to weak.map { obj("id" to it.id, "word" to it.word, "pinyin" to it.pinyin, "meaningEn" to it.meaningEn) },
    ))
}

private fun Call.listItem(work: DubWork): JsonObject {
    val m = material(work.materialId)
    return obj(
        "workId" to work.id,
        "materialId" to m.id,
        "title" to m.title,
        "coverUrl" to baseUrl + m.coverPath,
        "status" to work.status,
        "overallScore" to work.overallScore,
        "sentenceCount" to m.sentences.size,
        "assessedCount" to work.records.size,
        "createdTime" to iso(work.createdAt),
        "completedTime" to work.completedAt?.let(::iso),
    )
}

/** A mono 8-bit 8 kHz WAV: a quiet tone of [ms] milliseconds at [hz]. */
private fun tone(ms: Int, hz: Int): ByteArray {
    val n = 8 * ms
    val out = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN)
    out.put("RIFF".toByteArray()).putInt(36 + n).put("WAVE".toByteArray())
    out.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
    out.put("data".toByteArray()).putInt(n)
    for (i in 0 until n) out.put((128 + 24 * sin(2 * PI * hz * i / 8000)).toInt().toByte())
    return out.array()
}

/** A small JPEG of one colour, picked from [name]. */
private fun cover(name: String): ByteArray {
    val image = BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply {
        color = Color(0x808080 or (name.hashCode() and 0x7F7F7F))
        fillRect(0, 0, 160, 90)
        dispose()
    }
    return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
}
