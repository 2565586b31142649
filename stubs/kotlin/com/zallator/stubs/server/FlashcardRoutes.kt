// Stand-in for the app's backend, not the real server: the flashcard pool, one per user
// (Account.flashcards). A card's word, pinyin, meaning and sentences come from the seed by itemId.
// Review: LEARNING cards that are due; "known" puts a card off for a day, "not known" keeps it due.
package com.zallator.stubs.server

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

private const val DAY_MS = 24 * 60 * 60_000L
private val ITEM_TYPES = setOf("VOCABULARY", "GRAMMAR")
private val STATUSES = setOf("LEARNING", "MASTERED", "REMOVED")
private val SOURCE_TYPES = setOf("COURSE", "MANUAL", "SEARCH")

/** One card; [id] is the card's own id, [itemId] the vocabulary or grammar id it shows. */
class Flashcard(
    val id: String,
    val itemType: String,
    val itemId: String,
    val sourceType: String,
    val sourceId: String?,
    var dueAt: Long,
) {
    var status = "LEARNING"
    var reviewCount = 0
}

/** Whether [itemId] of [itemType] is in the user's pool (and not removed); lessons and quizzes use it too. */
fun Account.hasFlashcard(itemType: String, itemId: String): Boolean =
    flashcards.any { it.itemType == itemType && it.itemId == itemId && it.status != "REMOVED" }

fun flashcardRoutes(routes: Routes) {
    routes.get("v1/practice/flashcards/review") {
        val count = queryInt("count", 10).coerceIn(1, 50)
        val due = user.flashcards.filter { it.status == "LEARNING" && it.dueAt <= now() }.sortedBy { it.dueAt }
        ok(obj("cards" to due.take(count).map { card(it) }, "total" to due.size))
    }

    routes.post("v1/practice/flashcards/review/complete") {
        var known = 0
        var unknown = 0
        for (item in objects("results")) {
            val id = (item["id"] as? JsonPrimitive)?.content ?: fail(40001, "each result has an id")
            val wasKnown = (item["known"] as? JsonPrimitive)?.booleanOrNull
                ?: fail(40001, "known must be true or false")
            val card = user.flashcards.find { it.id == id && it.status != "REMOVED" } ?: continue
            card.reviewCount++
            card.dueAt = if (wasKnown) now() + DAY_MS else now()
            if (wasKnown) known++ else unknown++
        }
        ok(obj("learnedCount" to known, "needReviewCount" to unknown, "totalCount" to known + unknown))
    }

    routes.get("v1/practice/flashcards/stats") {
        val learning = user.flashcards.count { it.status == "LEARNING" }
        val mastered = user.flashcards.count { it.status == "MASTERED" }
        ok(obj("learningCount" to learning, "masteredCount" to mastered, "totalCount" to learning + mastered))
    }

    // Adding a card that is already there returns it, and brings it back if it was removed.
    routes.post("v1/practice/flashcards") {
        val itemType = enum("itemType", ITEM_TYPES)
        val itemId = string("itemId")
        val sourceType = enum("sourceType", SOURCE_TYPES)
        when (itemType) {
            "VOCABULARY" -> seed.word(itemId) ?: fail(40400, "no vocabulary $itemId")
            else -> seed.grammarPoint(itemId) ?: fail(40411, "no grammar point $itemId")
        }
        val card = user.flashcards.find { it.itemType == itemType && it.itemId == itemId }
            ?: Flashcard(state.newId("fc"), itemType, itemId, sourceType, stringOrNull("sourceId"), now())
                .also { user.flashcards += it }
        if (card.status == "REMOVED") {
            card.status = "LEARNING"
            card.dueAt = now()
        }
        ok(card(card))
    }

    routes.post("v1/practice/flashcards/check") {
        val itemType = enum("itemType", ITEM_TYPES)
        ok(strings("itemIds").associateWith { user.hasFlashcard(itemType, it) }.toJson())
    }

    routes.get("v1/practice/flashcards") {
        val status = query("status")?.also { if (it !in STATUSES) fail(40001, "status must be one of $STATUSES") }
        val cards = user.flashcards.asReversed()
            .filter { if (status == null) it.status != "REMOVED" else it.status == status }
        ok(page(cards, queryInt("page", 1), queryInt("pageSize", 20)) { card(it) })
    }

    routes.get("v1/practice/flashcards/{id}") { ok(card(cardOf(param("id")))) }

    routes.patch("v1/practice/flashcards/{id}") {
        val card = cardOf(param("id"))
        card.status = enum("status", STATUSES)
        if (card.status == "LEARNING") card.dueAt = minOf(card.dueAt, now())
        ok()
    }
}

private fun Call.cardOf(id: String): Flashcard = user.flashcards.find { it.id == id } ?: fail(40412, "no flashcard $id")

/** The app's FlashcardItem for [card], its texts from the seed. */
private fun Call.card(card: Flashcard) = when (card.itemType) {
    "VOCABULARY" -> seed.word(card.itemId)!!.let { w ->
        cardJson(card, w.word, w.pinyin, w.meaningEn, null, w.hskLevel, w.sentences)
    }
    else -> seed.grammarPoint(card.itemId)!!.let { g ->
        cardJson(card, g.grammarPoint, null, g.meaningEn, g.explanationZh, g.hskLevel, g.sentences)
    }
}

private fun cardJson(
    card: Flashcard,
    title: String,
    subtitle: String?,
    meaning: String,
    explanationZh: String?,
    hskLevel: Int,
    sentences: List<SeedSentence>,
) = obj(
    "id" to card.id,
    "itemType" to card.itemType,
    "itemId" to card.itemId,
    "status" to card.status,
    "sourceType" to card.sourceType,
    "reviewCount" to card.reviewCount,
    "title" to title,
    "subtitle" to subtitle,
    "meaning" to meaning,
    "explanationZh" to explanationZh,
    "hskLevel" to hskLevel,
    "sentences" to sentences.mapIndexed { i, s ->
        obj(
            "id" to s.id,
            "textZh" to s.textZh,
            "textPinyin" to s.pinyin,
            "translationEn" to s.translationEn,
            "main" to (i == 0),
            "sortOrder" to i,
        )
    },
)
