/*
 * Languages the app offers, each carrying its BCP 47 language tag.
 */
package com.zallator.app.me

enum class AppLanguage(val tag: String) { ZH("zh-Hans"), EN("en") }
