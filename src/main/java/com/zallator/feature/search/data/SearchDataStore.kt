/*
 * Declares one preferences DataStore on Context that holds the search history.
 */
package com.zallator.feature.search.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.searchDataStore by preferencesDataStore(name = "wb_search_history")
