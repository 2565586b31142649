// Stand-in for the app's backend, not the real server: the practice area. Stroke data is read from
// the npm package hanzi-writer-data (installed under stubs/node, see the README), one JSON file per
// character whose `strokes` and `medians` are handed over as the `strokeData` string. Dictation
// words are the user's learning vocabulary flashcards; stroke assessments and dictation records
// are kept per user as the app submits them.
package com.zallator.stubs.server

import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray

/** The package's folder: `-Dstubs.strokes=<dir>`, else under stubs/node in the working directory. */
private val STROKE_DIR = File(System.getProperty("stubs.strokes") ?: "stubs/node/node_modules/hanzi-writer-data")

/** The stroke data of [character] (`{"strokes", "medians"}`), or null when the package has none. */
fun strokeJson(character: String): String? {
    if (character.codePointCount(0, character.length) != 1) return null
    val file = File(STROKE_DIR, "$character.json").takeIf { it.isFile } ?: return null
    val all = Json.parseToJsonElement(file.readText()) as JsonObject
    return JsonObject(all.filterKeys { it == "strokes" || it == "medians" }).toString()
}

/** A stroke assessment of one word; the scores are those submitted, null until then. */
class StrokeAssessment(val id: String, val vocabularyId: String, val characters: List<String>) {
    var scores: JsonObject? = null
}

/** One dictation answer as the app reported it. */
class DictationRecord(val wordId: String, val mode: String, val score: Int, val correct: Boolean, val practicedTime: String)

private val SCORES = listOf("totalScore", "orderScore", "completenessScore", "positionScore", "structureScore")

fun practiceRoutes(routes: Routes) {
    routes.post("v1/characters/strokes", signedIn = false) {
        ok(
            strings("characters").distinct().mapNotNull { c ->
                strokeJson(c)?.let { data ->
                    val count = (Json.parseToJsonElement(data) as JsonObject).getValue("strokes").jsonArray.size
                    obj("character" to c, "strokeCount" to count, "strokeData" to data)
                }
            }.toJson(),
        )
    }

    routes.post("v1/assessments/strokes") {
        val word = seed.word(string("vocabularyId")) ?: fail(40400, "no vocabulary ${string("vocabularyId")}")
        val assessment = StrokeAssessment(state.newId("stroke"), word.id, word.word.map { it.toString() })
        user.strokeAssessments += assessment
        ok(obj("assessmentStrokeId" to assessment.id, "vocabularyId" to word.id, "characters" to characters(assessment)))
    }

    routes.get("v1/assessments/strokes/{id}") {
        val a = strokeAssessment(param("id"))
        val scores = SCORES.map { it to a.scores?.get(it) }.toTypedArray()
        ok(obj("assessmentStrokeId" to a.id, "vocabularyId" to a.vocabularyId, "status" to if (a.scores == null) "CREATED" else "SUBMITTED", *scores, "characters" to characters(a)))
    }

    routes.post("v1/assessments/strokes/{id}/submit") {
        val a = strokeAssessment(param("id"))
        if (a.scores != null) fail(40907, "this stroke assessment is already submitted")
        SCORES.forEach { int(it) }
        objects("characters")
        a.scores = json
        ok()
    }

    routes.get("v1/practice/dictation/words") {
        val cards = user.flashcards.asReversed().filter { it.itemType == "VOCABULARY" && it.status == "LEARNING" }
        ok(
            cards.map { card ->
                val word = seed.word(card.itemId)!!
                obj("wordId" to word.id, "hanzi" to word.word, "pinyin" to word.pinyin, "translationEn" to word.meaningEn)
            }.toJson(),
        )
    }

    routes.post("v1/practice/dictation/records") {
        val wordId = string("wordId").also { seed.word(it) ?: fail(40400, "no vocabulary $it") }
        val correct = when (int("isCorrect")) {
            0 -> false
            1 -> true
            else -> fail(40001, "isCorrect must be 0 or 1")
        }
        user.dictationRecords += DictationRecord(wordId, string("mode"), int("score"), correct, string("practicedTime"))
        ok()
    }
}

private fun Call.strokeAssessment(id: String): StrokeAssessment =
    user.strokeAssessments.find { it.id == id } ?: fail(40405, "no stroke assessment $id")

private fun characters(a: StrokeAssessment) =
    a.characters.mapIndexed { i, c -> obj("characterIndex" to i, "character" to c) }
