/*
 * Immutable record of one unit's id, number, two titles and progress percentage.
 */
package com.zallator.feature.learn.data

data class CatalogUnitInfo(
    val unitId: String,
    val unitNo: Int,
    val titleZh: String,
    val titleEn: String,
    val unitProgressPercent: Int
)
