/*
 * Emits one NavigationBarItem per BottomNavItem entry, in enum order, into the caller's navigation
 * bar row. Selection comes from the current destination, and a click navigates to that item's
 * route.
 */
package com.zallator.app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

/** 底部四个 tab；切换时保存/恢复各 tab 的返回栈。 */
@Composable
fun RowScope.BottomNavBarContent(
    currentDestination: NavDestination?,
    navController: NavHostController,
) {
    BottomNavItem.entries.forEach { item ->
        val selected = currentDestination?.hierarchy?.any { it.hasRoute(item.routeClass) } == true
        NavigationBarItem(
            selected = selected,
            onClick = {
                navController.navigate(item.route) {
                    // Each tab switch pops to the graph's start destination and saves the popped
                    // stack. The back stack is then at most the start plus one tab, so Back from
                    // any tab returns to the start tab.
                    popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                    // launchSingleTop stops a second copy when the current tab is tapped again.
                    // restoreState brings back the stack that was saved when this tab was last
                    // left.
                    launchSingleTop = true
                    restoreState = true
                }
            },
            icon = {
                Icon(
                    painter = painterResource(if (selected) item.iconSelectedRes else item.iconDefaultRes),
                    contentDescription = null,
                    // The drawables carry their own colours for both states.
                    tint = Color.Unspecified,
                )
            },
            label = { Text(stringResource(item.labelRes)) },
        )
    }
}
