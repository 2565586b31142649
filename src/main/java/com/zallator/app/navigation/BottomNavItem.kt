/*
 * Lists the bottom navigation tabs in declaration order. Each tab pairs a serializable route
 * object, and that object's class, with a label string resource and two drawables, one for the
 * unselected state and one for the selected state.
 */
package com.zallator.app.navigation

import com.zallator.app.R
import kotlin.reflect.KClass

/**
 * 底部导航的数据模型：每个 tab 关联 route、label 字符串资源、两张 drawable。
 */
enum class BottomNavItem(
    val routeClass: KClass<*>,
    val route: Any,
    val labelRes: Int,
    val iconDefaultRes: Int,
    val iconSelectedRes: Int,
) {
    /**
     * This is the first constant, so its ordinal is 0 and it comes first in entries.
     */
    Learn(
        routeClass = LearnRoute::class,
        route = LearnRoute,
        labelRes = R.string.nav_learn,
        iconDefaultRes = R.drawable.ic_tab_learn_default,
        iconSelectedRes = R.drawable.ic_tab_learn_selected,
    ),
    Practice(
        routeClass = PracticeRoute::class,
        route = PracticeRoute,
        labelRes = R.string.nav_practice,
        // 「练习」tab 用闪卡图标
        iconDefaultRes = R.drawable.ic_tab_flashcard_default,
        iconSelectedRes = R.drawable.ic_tab_flashcard_selected,
    ),
    /**
     * routeClass and route name the same object here, as in every entry; keep them matched when
     * adding tabs.
     */
    Dub(
        routeClass = DubRoute::class,
        route = DubRoute,
        labelRes = R.string.nav_dub,
        iconDefaultRes = R.drawable.ic_tab_dub_default,
        iconSelectedRes = R.drawable.ic_tab_dub_selected,
    ),
    Me(
        routeClass = MeRoute::class,
        route = MeRoute,
        labelRes = R.string.nav_me,
        iconDefaultRes = R.drawable.ic_tab_me_default,
        iconSelectedRes = R.drawable.ic_tab_me_selected,
    ),
}
