package com.zallator.app

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// DataStore 实例
val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "wb_preferences")
