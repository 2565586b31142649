/*
 * Immutable record for one lesson in the learning catalog, where progress, unit and lock hint are
 * optional and default to null.
 */
package com.zallator.feature.learn.data

data class CatalogLesson(
    val lessonId:              String,
    val lessonNo:              Int,
    val title:                 String,
    val status:                CatalogStatus,
    val hskLevel:              Int,
    val lessonProgressPercent: Int?            = null,
    val unitId:                String?         = null,
    val lockHint:              LessonLockHint? = null,
)
