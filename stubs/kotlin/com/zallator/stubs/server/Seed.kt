// Stand-in for the app's backend, not the real server: the shape of its seed data file
// (stubs/seed.json) and the look-ups every area uses. The seed is read once and never changed;
// what changes as the app calls lives in State.kt.
package com.zallator.stubs.server

import java.io.File
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class Seed(
    @SerialName("_about") val note: String = "",
    val vocabulary: List<SeedWord>,
    val grammar: List<SeedGrammar>,
    val course: List<SeedLevel>,
    val scenarios: List<SeedScenario>,
    val materials: List<SeedMaterial>,
    val levels: List<SeedLevelDefinition>,
    val about: SeedAbout,
) {
    fun word(id: String): SeedWord? = vocabulary.find { it.id == id }
    fun grammarPoint(id: String): SeedGrammar? = grammar.find { it.id == id }
    fun material(id: String): SeedMaterial? = materials.find { it.id == id }

    /** Pinyin of one hanzi, from every seed text whose syllables line up with its hanzi. */
    fun pinyinOf(hanzi: Char): String? = pinyinByHanzi[hanzi]

    private val pinyinByHanzi: Map<Char, String> by lazy {
        val pairs = vocabulary.map { it.word to it.pinyin } +
            (vocabulary.flatMap { it.sentences } + grammar.flatMap { it.sentences }).map { it.textZh to it.pinyin } +
            materials.flatMap { it.sentences }.map { it.textZh to it.pinyin }
        buildMap {
            for ((text, pinyin) in pairs) {
                val hanzi = text.filter(::isHanzi)
                val syllables = pinyin.split(' ').map { s -> s.filter { it.isLetter() }.lowercase() }
                    .filter { it.isNotEmpty() }
                if (hanzi.length == syllables.size) {
                    hanzi.toList().zip(syllables).forEach { (h, s) -> putIfAbsent(h, s) }
                }
            }
        }
    }

    companion object {
        /** Reads the seed from `-Dstubs.seed=<file>`, else `stubs/seed.json` under the working directory. */
        fun load(file: File = File(System.getProperty("stubs.seed") ?: "stubs/seed.json")): Seed {
            require(file.isFile) { "no seed at ${file.absolutePath}: run from the project root or pass -Dstubs.seed" }
            return Json.decodeFromString(serializer(), file.readText())
        }
    }
}

fun isHanzi(c: Char): Boolean = Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN

@Serializable
class SeedSentence(val id: String, val textZh: String, val pinyin: String, val translationEn: String)

@Serializable
class SeedWord(
    val id: String,
    val word: String,
    val pinyin: String,
    val meaningEn: String,
    val meaningZh: String,
    val hskLevel: Int,
    val sentences: List<SeedSentence>,
)

@Serializable
class SeedGrammar(
    val id: String,
    val grammarPoint: String,
    val meaningEn: String,
    val hskLevel: Int,
    val explanationZh: String,
    val explanationEn: String,
    val sentences: List<SeedSentence>,
)

@Serializable
class SeedLevel(val hskLevel: Int, val units: List<SeedUnit>)

@Serializable
class SeedUnit(
    val unitId: String,
    val unitNo: Int,
    val titleZh: String,
    val titleEn: String,
    val lessons: List<SeedLesson>,
    val quiz: SeedQuiz,
)

@Serializable
class SeedLesson(
    val lessonId: String,
    val lessonNo: Int,
    val title: String,
    val vocabularyIds: List<String>,
    val grammarIds: List<String>,
)

/** A quiz; passThreshold is a fraction (0..1). */
@Serializable
class SeedQuiz(
    val quizId: String,
    val quizType: String,
    val passThreshold: Double,
    val questions: List<SeedQuizQuestion>,
)

/** One quiz question; itemType/itemId name the vocabulary or grammar it tests (for misses and flashcards). */
@Serializable
class SeedQuizQuestion(
    val questionType: String,
    val stem: String,
    val options: List<String>,
    val correctIndex: Int,
    val itemType: String,
    val itemId: String,
)

@Serializable
class SeedScenario(val code: String, val title: String)

/** A dub material; coverPath/videoPath are paths on the stand-in, keyWordIds are vocabulary ids. */
@Serializable
class SeedMaterial(
    val id: String,
    val title: String,
    val scenario: String,
    val level: Int,
    val durationSec: Int,
    val description: String,
    val coverPath: String,
    val videoPath: String,
    val sentences: List<SeedMaterialSentence>,
    val keyWordIds: List<String>,
)

@Serializable
class SeedMaterialSentence(
    val id: String,
    val textZh: String,
    val pinyin: String,
    val translationEn: String,
    val startMs: Int,
    val endMs: Int,
)

@Serializable
class SeedLevelDefinition(val level: Int, val name: String, val description: String)

@Serializable
class SeedAbout(val email: String, val pages: Map<String, SeedPage>)

@Serializable
class SeedPage(val title: String, val paragraphs: List<String>)
