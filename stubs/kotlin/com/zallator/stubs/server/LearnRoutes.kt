// Stand-in for the app's backend, not the real server: the HSK course. The catalog is the seed's
// `course`; each user's own course (Account.course) keeps lesson sessions, quiz attempts, completed
// lessons and passed quizzes, and the progress is worked out from them. A lesson opens when the
// lesson before it in its unit is completed, or, for a unit's first lesson, when the unit before
// has its quiz passed; a unit quiz opens when its lessons are completed. A session is a question
// queue: the lesson's words and grammar in WORD_MEANING, then its words in AUDIO_MEANING and
// AUDIO_TEXT; a wrong answer is queued again at the end of its mode, one round up. There are no
// recordings: lesson questions leave audioUrl out, so the app reads the stem aloud; unit quizzes have
// no such fallback, so their listening questions point at the word's placeholder audio.
package com.zallator.stubs.server

import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.serialization.json.JsonObject

private val MODES = listOf("WORD_MEANING", "AUDIO_MEANING", "AUDIO_TEXT")

/** One user's course. */
class CourseState {
    val sessions = LinkedHashMap<String, SessionState>()
    val attempts = LinkedHashMap<String, AttemptState>()
    val completed = LinkedHashSet<String>()
    val passed = LinkedHashMap<String, PassedQuiz>()
    var lastLessonId: String? = null
    var activeSessionId: String? = null
    val active: SessionState? get() = activeSessionId?.let { sessions[it] }
}

class PassedQuiz(val score: Int, val at: Long)

/** A word or grammar point of a lesson; [type] is VOCABULARY or GRAMMAR. */
data class CourseItem(val type: String, val id: String)

/** One queued question; its options and answer are fixed when it is queued. */
class QueuedQuestion(
    val id: String,
    val mode: String,
    val item: CourseItem,
    val round: Int,
    val options: List<String>,
    val correctIndex: Int,
)

/** A lesson session: [questions] in order, [next] the one to answer, [missed] the items answered wrong. */
class SessionState(val id: String, val lessonId: String, val questions: MutableList<QueuedQuestion>) {
    var next = 0
    val missed = LinkedHashSet<CourseItem>()
    val done get() = next >= questions.size
}

/** A quiz attempt: [answers] holds the index picked for each question, in order. */
class AttemptState(val id: String, val quizId: String) {
    val answers = mutableListOf<Int>()
}

private class UnitRef(val level: Int, val unit: SeedUnit)
private class LessonRef(val unitRef: UnitRef, val lesson: SeedLesson, val indexInUnit: Int) {
    val id get() = lesson.lessonId
    val level get() = unitRef.level
}

private fun Seed.units() = course.flatMap { level -> level.units.sortedBy { it.unitNo }.map { UnitRef(level.hskLevel, it) } }
private fun Seed.lessons() =
    units().flatMap { u -> u.unit.lessons.sortedBy { it.lessonNo }.mapIndexed { i, l -> LessonRef(u, l, i) } }
private fun Call.lessonRef(id: String) = seed.lessons().find { it.id == id } ?: fail(40409, "no lesson $id")
private fun Call.quizUnit(id: String) = seed.units().find { it.unit.quiz.quizId == id } ?: fail(40409, "no quiz $id")

private fun Call.lessonStatus(course: CourseState, ref: LessonRef): String {
    val units = seed.units()
    val opens = if (ref.indexInUnit > 0) {
        ref.unitRef.unit.lessons.sortedBy { it.lessonNo }[ref.indexInUnit - 1].lessonId in course.completed
    } else {
        units.getOrNull(units.indexOfFirst { it.unit === ref.unitRef.unit } - 1)
            ?.let { it.unit.quiz.quizId in course.passed } ?: true
    }
    return when {
        course.active?.lessonId == ref.id -> "IN_PROGRESS"
        ref.id in course.completed -> "COMPLETED"
        opens -> "NOT_STARTED"
        else -> "LOCKED"
    }
}

private fun quizStatus(course: CourseState, unit: SeedUnit) = when {
    unit.quiz.quizId in course.passed -> "PASSED"
    unit.lessons.all { it.lessonId in course.completed } -> "AVAILABLE"
    else -> "LOCKED"
}

private fun quizPayload(quiz: SeedQuiz, status: String?) = obj(
    "quizId" to quiz.quizId,
    "quizType" to quiz.quizType,
    "status" to status,
    "passThreshold" to (quiz.passThreshold * 100).roundToInt(),
    "questionCount" to quiz.questions.size,
)

private fun Call.itemTitle(item: CourseItem): Pair<String, String> = when (item.type) {
    "VOCABULARY" -> seed.word(item.id)!!.let { it.word to "${it.pinyin} · ${it.meaningEn}" }
    else -> seed.grammarPoint(item.id)!!.let { it.grammarPoint to it.meaningEn }
}

/** A lesson result's need-review item or a quiz result's miss. */
private fun Call.reviewItem(item: CourseItem) = itemTitle(item).let { (title, subtitle) ->
    obj(
        "type" to item.type,
        "id" to item.id,
        "title" to title,
        "subtitle" to subtitle,
        "alreadyInFlashcard" to user.hasFlashcard(item.type, item.id),
    )
}

private fun percent(part: Int, whole: Int) = if (whole == 0) 0 else part * 100 / whole

fun learnRoutes(routes: Routes) {
    routes.get("v1/courses/catalog", signedIn = false) {
        ok(
            seed.course.map { level ->
                obj(
                    "hskLevel" to level.hskLevel,
                    "units" to level.units.map { u ->
                        obj(
                            "unitId" to u.unitId,
                            "unitNo" to u.unitNo,
                            "titleZh" to u.titleZh,
                            "titleEn" to u.titleEn,
                            "lessons" to u.lessons.map {
                                obj("lessonId" to it.lessonId, "lessonNo" to it.lessonNo, "title" to it.title)
                            },
                            "quiz" to quizPayload(u.quiz, null),
                        )
                    },
                )
            }.toJson(),
        )
    }

    // Open to everyone; without a token only the course's first lesson is open.
    routes.get("v1/courses/lessons/{lessonId}", signedIn = false) {
        val ref = lessonRef(param("lessonId"))
        val course = account?.course ?: CourseState()
        if (lessonStatus(course, ref) == "LOCKED") fail(403, "lesson ${ref.id} is locked")
        ok(
            obj(
                "lessonId" to ref.id,
                "hskLevel" to ref.level,
                "lessonNo" to ref.lesson.lessonNo,
                "title" to ref.lesson.title,
                "vocabularies" to ref.lesson.vocabularyIds.map { id ->
                    val w = seed.word(id)!!
                    obj("id" to w.id, "word" to w.word, "pinyin" to w.pinyin, "meaningEn" to w.meaningEn)
                },
                "grammars" to ref.lesson.grammarIds.map { id ->
                    val g = seed.grammarPoint(id)!!
                    obj("id" to g.id, "grammarPoint" to g.grammarPoint, "meaningEn" to g.meaningEn)
                },
                "startable" to (ref.id !in course.completed),
            ),
        )
    }

    // An unfinished session of the same lesson is taken up again.
    routes.post("v1/courses/lessons/{lessonId}/sessions") {
        val ref = lessonRef(param("lessonId"))
        val course = user.course
        if (lessonStatus(course, ref) == "LOCKED") fail(403, "lesson ${ref.id} is locked")
        val session = course.sessions.values.find { it.lessonId == ref.id && !it.done }
            ?: newSession(ref).also { course.sessions[it.id] = it }
        course.activeSessionId = session.id
        course.lastLessonId = ref.id
        ok(sessionJson(session))
    }

    routes.get("v1/courses/sessions/{sessionId}") { ok(sessionJson(session())) }

    routes.post("v1/courses/sessions/{sessionId}/answers") {
        val session = session()
        if (session.done) fail(40001, "the session is finished")
        val question = session.questions[session.next]
        if (string("questionId") != question.id) fail(40001, "${question.id} is the question to answer")
        val correct = int("selectedIndex") == question.correctIndex
        if (!correct) {
            session.missed += question.item
            val endOfMode = session.questions.indexOfLast { it.mode == question.mode } + 1
            session.questions.add(endOfMode, queued(session, question.mode, question.item, question.round + 1))
        }
        session.next++
        if (session.done) {
            user.course.completed += session.lessonId
            if (user.course.activeSessionId == session.id) user.course.activeSessionId = null
        }
        val modes = session.questions.map { it.mode }.distinct()
        ok(
            obj(
                "correct" to correct,
                "correctIndex" to question.correctIndex,
                "knowledgeCard" to if (correct) null else knowledgeCard(question.item),
                "progress" to questionProgress(session, if (session.done) session.questions.lastIndex else session.next),
                "lessonProgress" to obj(
                    "completedModes" to modes.count { m ->
                        session.questions.withIndex().none { it.value.mode == m && it.index >= session.next }
                    },
                    "totalModes" to modes.size,
                    "overallPercent" to percent(session.next, session.questions.size),
                ),
                "next" to if (session.done) {
                    obj("type" to "SESSION_COMPLETED")
                } else {
                    obj("type" to "QUESTION", "question" to questionJson(session.questions[session.next]))
                },
            ),
        )
    }

    routes.get("v1/courses/sessions/{sessionId}/result") {
        val session = session()
        if (!session.done) fail(40001, "the session is not finished")
        val ref = lessonRef(session.lessonId)
        ok(
            obj(
                "lessonId" to ref.id,
                "sessionId" to session.id,
                "lessonHskLevel" to ref.level,
                "lessonNo" to ref.lesson.lessonNo,
                "masteredWordCount" to ref.lesson.vocabularyIds.count { CourseItem("VOCABULARY", it) !in session.missed },
                "masteredGrammarCount" to ref.lesson.grammarIds.count { CourseItem("GRAMMAR", it) !in session.missed },
                "needReviewList" to session.missed.map { reviewItem(it) },
            ),
        )
    }

    routes.get("v1/courses/progress") { ok(progressJson(user.course)) }

    routes.get("v1/courses/quizzes/{quizId}") {
        val unitRef = quizUnit(param("quizId"))
        val quiz = unitRef.unit.quiz
        val scores = user.course.attempts.values.filter { it.quizId == quiz.quizId && it.answers.size == quiz.questions.size }
            .map { score(quiz, it) }
        ok(
            obj(
                "quizId" to quiz.quizId,
                "quizType" to quiz.quizType,
                "hskLevel" to unitRef.level,
                "unitTitleZh" to unitRef.unit.titleZh,
                "unitTitleEn" to unitRef.unit.titleEn,
                "questionCount" to quiz.questions.size,
                "passThreshold" to quiz.passThreshold,
                "history" to obj(
                    "status" to quizStatus(user.course, unitRef.unit),
                    "bestScore" to scores.maxOrNull(),
                    "attemptCount" to scores.size,
                ),
            ),
        )
    }

    routes.post("v1/courses/quizzes/{quizId}/attempts") {
        val unitRef = quizUnit(param("quizId"))
        if (quizStatus(user.course, unitRef.unit) == "LOCKED") fail(403, "quiz ${unitRef.unit.quiz.quizId} is locked")
        val attempt = AttemptState(state.newId("qa"), unitRef.unit.quiz.quizId)
        user.course.attempts[attempt.id] = attempt
        ok(attemptJson(attempt))
    }

    routes.get("v1/courses/quiz-attempts/{attemptId}") { ok(attemptJson(attempt())) }

    routes.post("v1/courses/quiz-attempts/{attemptId}/answers") {
        val attempt = attempt()
        val quiz = quizUnit(attempt.quizId).unit.quiz
        if (attempt.answers.size == quiz.questions.size) fail(40001, "the quiz is finished")
        val seq = attempt.answers.size + 1
        if (int("questionSeq") != seq) fail(40001, "question $seq is the one to answer")
        val question = quiz.questions[attempt.answers.size]
        attempt.answers += int("selectedIndex")
        val finished = attempt.answers.size == quiz.questions.size
        if (finished) {
            val score = score(quiz, attempt)
            val before = user.course.passed[quiz.quizId]
            if (score >= quiz.passThreshold * 100 && (before == null || before.score < score)) {
                user.course.passed[quiz.quizId] = PassedQuiz(score, now())
            }
        }
        ok(
            obj(
                "correct" to (attempt.answers.last() == question.correctIndex),
                "correctIndex" to question.correctIndex,
                "next" to if (finished) {
                    obj("type" to "QUIZ_COMPLETED")
                } else {
                    obj("type" to "QUESTION", "question" to quizQuestionJson(quiz, attempt.answers.size))
                },
            ),
        )
    }

    routes.get("v1/courses/quiz-attempts/{attemptId}/result") {
        val attempt = attempt()
        val quiz = quizUnit(attempt.quizId).unit.quiz
        if (attempt.answers.size < quiz.questions.size) fail(40001, "the quiz is not finished")
        val score = score(quiz, attempt)
        val misses = quiz.questions.filterIndexed { i, q -> attempt.answers[i] != q.correctIndex }
            .map { CourseItem(it.itemType, it.itemId) }.distinct()
        ok(
            obj(
                "quizId" to quiz.quizId,
                "score" to score,
                "isPass" to (score >= quiz.passThreshold * 100),
                "correctCount" to correctCount(quiz, attempt),
                "questionCount" to quiz.questions.size,
                "missList" to misses.map { reviewItem(it) },
            ),
        )
    }
}

private fun Call.session() = user.course.sessions[param("sessionId")] ?: fail(40410, "no session ${param("sessionId")}")
private fun Call.attempt() = user.course.attempts[param("attemptId")] ?: fail(40410, "no quiz attempt ${param("attemptId")}")

private fun correctCount(quiz: SeedQuiz, attempt: AttemptState) =
    quiz.questions.indices.count { attempt.answers.getOrNull(it) == quiz.questions[it].correctIndex }

/** 0–100, rounded. */
private fun score(quiz: SeedQuiz, attempt: AttemptState) =
    (correctCount(quiz, attempt) * 100.0 / quiz.questions.size).roundToInt()

private fun Call.newSession(ref: LessonRef): SessionState {
    val session = SessionState(state.newId("ls"), ref.id, mutableListOf())
    val words = ref.lesson.vocabularyIds.map { CourseItem("VOCABULARY", it) }
    val grammar = ref.lesson.grammarIds.map { CourseItem("GRAMMAR", it) }
    for (mode in MODES) {
        for (item in if (mode == "WORD_MEANING") words + grammar else words) {
            session.questions += queued(session, mode, item, 0)
        }
    }
    return session
}

/** A question on [item] in [mode], with three wrong options from the seed, the answer at a random place. */
private fun Call.queued(session: SessionState, mode: String, item: CourseItem, round: Int): QueuedQuestion {
    val id = "${session.id}-q${session.questions.size + 1}"
    val answer = if (mode == "AUDIO_TEXT") seed.word(item.id)!!.word else itemMeaning(item)
    val random = Random(id.hashCode())
    val wrong = when {
        mode == "AUDIO_TEXT" -> seed.vocabulary.map { it.word }.shuffled(random)
        item.type == "GRAMMAR" ->
            seed.grammar.map { it.meaningEn }.shuffled(random) + seed.vocabulary.map { it.meaningEn }.shuffled(random)
        else -> seed.vocabulary.map { it.meaningEn }.shuffled(random)
    }.filter { it != answer }.distinct().take(3)
    val at = random.nextInt(wrong.size + 1)
    return QueuedQuestion(id, mode, item, round, wrong.take(at) + answer + wrong.drop(at), at)
}

private fun Call.itemMeaning(item: CourseItem) =
    if (item.type == "VOCABULARY") seed.word(item.id)!!.meaningEn else seed.grammarPoint(item.id)!!.meaningEn

private fun Call.questionJson(q: QueuedQuestion): JsonObject {
    val word = seed.word(q.item.id)
    return obj(
        "questionId" to q.id,
        "questionType" to q.mode,
        "stem" to (word?.word ?: seed.grammarPoint(q.item.id)!!.grammarPoint),
        "stemPinyin" to if (q.mode == "WORD_MEANING") word?.pinyin else null,
        "options" to q.options,
    )
}

/** The progress of question [index]: its mode among the session's modes, its place within that mode. */
private fun questionProgress(session: SessionState, index: Int): JsonObject {
    val q = session.questions[index]
    val modes = session.questions.map { it.mode }.distinct()
    val inMode = session.questions.withIndex().filter { it.value.mode == q.mode }
    return obj(
        "mode" to q.mode,
        "modeIndex" to modes.indexOf(q.mode) + 1,
        "modeTotal" to modes.size,
        "round" to q.round,
        "questionNo" to inMode.indexOfFirst { it.index == index } + 1,
        "questionTotal" to inMode.size,
    )
}

private fun Call.sessionJson(session: SessionState) = obj(
    "sessionId" to session.id,
    "progress" to if (session.done) null else questionProgress(session, session.next),
    "currentQuestion" to if (session.done) null else questionJson(session.questions[session.next]),
)

private fun Call.knowledgeCard(item: CourseItem) = when (item.type) {
    "VOCABULARY" -> seed.word(item.id)!!.let { w ->
        obj(
            "type" to "VOCABULARY",
            "word" to w.word,
            "pinyin" to w.pinyin,
            "meaningEn" to w.meaningEn,
            "sentences" to sentences(w.sentences),
        )
    }
    else -> seed.grammarPoint(item.id)!!.let { g ->
        obj(
            "type" to "GRAMMAR",
            "grammarPoint" to g.grammarPoint,
            "explanationZh" to g.explanationZh,
            "explanationEn" to g.explanationEn,
            "sentences" to sentences(g.sentences),
        )
    }
}

private fun sentences(list: List<SeedSentence>) =
    list.map { obj("textZh" to it.textZh, "pinyin" to it.pinyin, "translationEn" to it.translationEn) }

private fun Call.quizQuestionJson(quiz: SeedQuiz, index: Int) = quiz.questions[index].let { q ->
    // A listening question plays the placeholder audio (DubRoutes' media route) of the word its stem names.
    val word = seed.vocabulary.firstOrNull { q.questionType.startsWith("AUDIO_") && it.word == q.stem }
    obj(
        "questionSeq" to index + 1, "questionType" to q.questionType, "stem" to q.stem, "options" to q.options,
        "audioUrl" to word?.let { "$baseUrl/media/words/${it.id}.wav" },
    )
}

private fun Call.attemptJson(attempt: AttemptState): JsonObject {
    val unitRef = quizUnit(attempt.quizId)
    val quiz = unitRef.unit.quiz
    val answered = attempt.answers.size
    return obj(
        "attemptId" to attempt.id,
        "quizType" to quiz.quizType,
        "hskLevel" to unitRef.level,
        "unitTitleZh" to unitRef.unit.titleZh,
        "questionCount" to quiz.questions.size,
        "progress" to obj("currentQuestionSeq" to minOf(answered + 1, quiz.questions.size), "answeredCount" to answered),
        "currentQuestion" to if (answered < quiz.questions.size) quizQuestionJson(quiz, answered) else null,
    )
}

private fun Call.progressJson(course: CourseState): JsonObject {
    val lessons = seed.lessons()
    val status = lessons.associate { it.id to lessonStatus(course, it) }
    val active = course.active
    val last = course.lastLessonId?.let { lessonRef(it) }
    val next = lessons.firstOrNull { status[it.id] == "NOT_STARTED" }
    val current = active?.let { lessonRef(it.lessonId) } ?: next ?: last
    val done = lessons.count { it.id in course.completed }
    return obj(
        "currentLevel" to (current?.level ?: 1),
        "completedCount" to done,
        "totalCount" to lessons.size,
        "percent" to percent(done, lessons.size),
        "continueLessonId" to (active?.lessonId ?: next?.id),
        "activeSessionId" to active?.id,
        "levelProgress" to lessons.groupBy { it.level }.map { (level, list) ->
            val n = list.count { it.id in course.completed }
            obj("hskLevel" to level, "completed" to n, "total" to list.size, "percent" to percent(n, list.size))
        },
        "unitProgress" to lessons.groupBy { it.unitRef.unit.unitId }.map { (unitId, list) ->
            val n = list.count { it.id in course.completed }
            obj("unitId" to unitId, "completed" to n, "total" to list.size, "percent" to percent(n, list.size))
        },
        "lastLesson" to last?.let {
            obj(
                "lessonId" to it.id,
                "hskLevel" to it.level,
                "lessonNo" to it.lesson.lessonNo,
                "status" to status[it.id],
                "lessonProgressPercent" to active?.takeIf { s -> s.lessonId == it.id }
                    ?.let { s -> percent(s.next, s.questions.size) },
            )
        },
        "nextLessonId" to next?.id,
        "lessons" to lessons.map { obj("lessonId" to it.id, "hskLevel" to it.level, "status" to status[it.id]) },
        "currentUnitQuiz" to seed.units().firstOrNull { it.unit.quiz.quizId !in course.passed }
            ?.let { quizPayload(it.unit.quiz, quizStatus(course, it.unit)) },
        "passedQuizzes" to course.passed.map { (quizId, p) ->
            val type = quizUnit(quizId).unit.quiz.quizType
            obj("quizId" to quizId, "quizType" to type, "score" to p.score, "passedAt" to iso(p.at))
        },
    )
}
