/*
 * Keeps up to ten recent search queries, newest first, in a preferences DataStore. Each entry sits
 * in a numbered slot with three keys: query, timestamp and search type. The history flow rebuilds
 * the list by reading slots in order. Each write reads that list, changes it in memory, clears
 * every slot and writes the list back from slot 0.
 */
package com.zallator.feature.search.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class SearchHistoryStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val dataStore = context.searchDataStore
    /**
     * Limits both the slots read and the entries kept; slots at this index or above are never read
     * or cleared.
     */
    private val maxEntries = 10

    /**
     * Slot 2, for example, uses the keys history_2, history_ts_2 and history_type_2.
     */
    private val keyQuery = { i: Int -> stringPreferencesKey("history_$i") }
    private val keyTimestamp = { i: Int -> longPreferencesKey("history_ts_$i") }
    private val keySearchType = { i: Int -> stringPreferencesKey("history_type_$i") }

    val history: Flow<List<SearchHistoryEntry>> = dataStore.data.map { prefs ->
        (0 until maxEntries).mapNotNull { i ->
            val q = prefs[keyQuery(i)] ?: return@mapNotNull null
            SearchHistoryEntry(
                query = q,
                timestamp = prefs[keyTimestamp(i)] ?: 0L,
                searchType = prefs[keySearchType(i)] ?: "keyboard",
            )
        }
    }

    suspend fun add(query: String, searchType: String = "keyboard") {
        if (query.isBlank()) return
        // Dropping an equal query first moves a repeated search to the front instead of adding it
        // twice.
        val current = history.first().filter { it.query != query }
        // The new entry takes index 0; with ten already stored, the old index 9 entry is dropped.
        val updated = (listOf(SearchHistoryEntry(query, System.currentTimeMillis(), searchType)) + current)
            .take(maxEntries)
        // Clearing every slot before writing keeps a shorter list from leaving old entries behind.
        dataStore.edit { prefs ->
            for (i in 0 until maxEntries) {
                prefs.remove(keyQuery(i))
                prefs.remove(keyTimestamp(i))
                prefs.remove(keySearchType(i))
            }
            updated.forEachIndexed { i, entry ->
                prefs[keyQuery(i)] = entry.query
                prefs[keyTimestamp(i)] = entry.timestamp
                prefs[keySearchType(i)] = entry.searchType
            }
        }
    }

    suspend fun remove(query: String) {
        // Later entries move up one slot; an unknown query rewrites the list unchanged.
        val updated = history.first().filter { it.query != query }
        rewrite(updated)
    }

    suspend fun clear() {
        dataStore.edit { prefs ->
            for (i in 0 until maxEntries) {
                prefs.remove(keyQuery(i))
                prefs.remove(keyTimestamp(i))
                prefs.remove(keySearchType(i))
            }
        }
    }

    private suspend fun rewrite(entries: List<SearchHistoryEntry>) {
        dataStore.edit { prefs ->
            for (i in 0 until maxEntries) {
                prefs.remove(keyQuery(i))
                prefs.remove(keyTimestamp(i))
                prefs.remove(keySearchType(i))
            }
            entries.take(maxEntries).forEachIndexed { i, entry ->
                prefs[keyQuery(i)] = entry.query
                prefs[keyTimestamp(i)] = entry.timestamp
                prefs[keySearchType(i)] = entry.searchType
            }
        }
    }
}
