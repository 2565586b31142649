/*
 * Stores the day the daily review was finished in the app DataStore and reports whether that day
 * is today. markDoneToday writes the current date, and todayDone compares the stored date with the
 * current one.
 */
package com.zallator.core.data.practice

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 标记「今日复习」是否已完成（当日）。
 */
@Singleton
class TodayReviewStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Holds an ISO local date string, so a date from any earlier day reads as not done.
     */
    private val key = stringPreferencesKey("wb.today_review_done_date")

    /**
     * The date check runs only when DataStore emits, so a collected value stays true past midnight
     * until preferences change.
     */
    val todayDone: Flow<Boolean> =
        context.dataStore.data.map { prefs ->
            prefs[key] == LocalDate.now().toString()
        }

    suspend fun markDoneToday() {
        context.dataStore.edit { it[key] = LocalDate.now().toString() }
    }
}
