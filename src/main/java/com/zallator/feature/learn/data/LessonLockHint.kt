package com.zallator.feature.learn.data

/** 为何锁 — 用于门控如实告知 */
sealed class LessonLockHint {
    /** 前项 PASSED 未达 */
    data object Previous : LessonLockHint()

    /** Unit 测验未达，需先做完本 Unit 的 Unit 测验 */
    data class UnitQuiz(val unitNo: Int) : LessonLockHint()

    /** HSK 定级未达，需先做定级 */
    data class LevelTest(val hskLevel: Int) : LessonLockHint()
}
