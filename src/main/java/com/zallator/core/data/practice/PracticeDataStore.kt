package com.zallator.core.data.practice

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// 练习模块的 DataStore（今日复习等）
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "wb_practice")
