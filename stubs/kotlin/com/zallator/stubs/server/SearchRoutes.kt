// Stand-in for the app's backend, not the real server: word search, suggestions and the vocabulary
// detail, over the seed vocabulary. A word matches on its hanzi, its pinyin (with or without tone
// marks, spaces ignored) or its English meaning; words that start with the query come first.
package com.zallator.stubs.server

import java.text.Normalizer

private const val SUGGESTIONS = 8

fun searchRoutes(routes: Routes) {
    routes.get("v1/search", signedIn = false) {
        val words = matches(query("q") ?: fail(40001, "q is required"))
        ok(page(words, queryInt("page", 1), queryInt("pageSize", 20)) { word(it) })
    }

    routes.get("v1/search/suggestions", signedIn = false) {
        val words = matches(query("q") ?: fail(40001, "q is required")).take(SUGGESTIONS)
        ok(obj("suggestions" to words.map { obj("id" to it.id, "word" to it.word, "pinyin" to it.pinyin, "hskLevel" to it.hskLevel) }))
    }

    routes.get("v1/vocabularies/{id}", signedIn = false) {
        val id = param("id")
        ok(word(seed.word(id) ?: fail(40400, "no vocabulary $id")))
    }
}

/** Pinyin or English folded for matching: tone marks and everything but letters dropped, lower case. */
private fun fold(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD).filter { it in 'a'..'z' || it in 'A'..'Z' }.lowercase()

/** The seed words that match [q], those starting with it first, else in seed order. */
private fun Call.matches(q: String): List<SeedWord> {
    val query = q.trim()
    val folded = fold(query)
    val english = query.lowercase()
    val hits = seed.vocabulary.mapNotNull { w ->
        val starts = when {
            query.any(::isHanzi) -> if (query in w.word) w.word.startsWith(query) else null
            folded.isNotEmpty() && folded in fold(w.pinyin) -> fold(w.pinyin).startsWith(folded)
            english.isNotEmpty() && english in w.meaningEn.lowercase() -> w.meaningEn.lowercase().startsWith(english)
            else -> null
        }
        starts?.let { w to it }
    }
    return hits.sortedByDescending { it.second }.map { it.first }
}

/** The app's VocabularyDetail (and SearchResultItem, the same fields) for [w]. */
private fun word(w: SeedWord) = obj(
    "id" to w.id,
    "word" to w.word,
    "pinyin" to w.pinyin,
    "meaningEn" to w.meaningEn,
    "meaningZh" to w.meaningZh,
    "hskLevel" to w.hskLevel,
    "sentences" to w.sentences.map { s ->
        obj(
            "id" to s.id,
            "textZh" to s.textZh,
            "textPinyin" to s.pinyin,
            "translationEn" to s.translationEn,
            "level" to w.hskLevel,
        )
    },
)
