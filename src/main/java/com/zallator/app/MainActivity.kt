/*
 * Hosts the whole Compose UI. Before any resources are read, it rewrites the base context with the
 * saved or default interface language. It then sets the splash-plus-root content, and its
 * dependencies are injected through the Hilt base class.
 */
package com.zallator.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.zallator.app.me.LocaleManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    // 界面语言在内容创建前生效；LanguageScreen 保存后 recreate() 即切换。
    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext cannot suspend, and the locale must be known before resources load, so
        // runBlocking holds the main thread until the stored language is read.
        val language = runBlocking { LocaleManager(newBase).currentOrDefault() }
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(Locale.forLanguageTag(language.tag))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = mainActivityContent)
    }
}
