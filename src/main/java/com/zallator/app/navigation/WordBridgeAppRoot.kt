/*
 * Hosts the app's whole navigation graph, which starts at LearnRoute, inside a Scaffold whose
 * bottom bar appears only on tab destinations. It also redirects to the login screen whenever the
 * application object emits an unauthorized event. The navigation controller is created here and
 * passed to every destination, and the login and verification destinations also share the
 * application's pending-action queue. The two extension functions at the end return to the Learn
 * or Practice screen already on the back stack.
 */
package com.zallator.app.navigation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.zallator.app.WordBridgeApp
import com.zallator.app.me.AboutScreen
import com.zallator.app.me.EditNicknameScreen

@Composable
fun WordBridgeAppRoot() {
    val navController = rememberNavController()
    // Observing the entry as state recomposes this function on every navigation, so isTabRoute and
    // the bottom bar follow the current destination.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = backStackEntry?.destination

    // The cast only succeeds when the running Application is WordBridgeApp; any other application
    // class throws ClassCastException here.
    val app = LocalContext.current.applicationContext as WordBridgeApp
    // remember pins the instances taken at first composition, so the effect below keeps collecting
    // from the same event source across recompositions.
    val unauthorizedEvents = remember { app.unauthorizedEvents }
    val pendingActionQueue = remember { app.pendingActionQueue }
    val scope = rememberCoroutineScope()

    // Keyed on Unit, the collector starts once when the root enters composition and is cancelled
    // when it leaves, so every unauthorized event during that time triggers a redirect.
    LaunchedEffect(Unit) {
        unauthorizedEvents.events.collect {
            navController.navigate(LoginRoute) {
                // Popping LearnRoute inclusively clears the start destination and everything above
                // it, so Back from Login cannot return to screens that needed the session, and
                // single-top stops a burst of events from stacking several Login entries.
                popUpTo(LearnRoute) { inclusive = true }
                launchSingleTop = true
            }
        }
    }

    // The bottom bar is only shown while a tab destination is in the current hierarchy.
    val isTabRoute = BottomNavItem.entries.any { item ->
        currentDestination?.hierarchy?.any { it.hasRoute(item.routeClass) } == true
    }

    // Only the bottom and horizontal system-bar insets reach innerPadding, which leaves the top
    // inset for each screen to handle.
    Scaffold(
        bottomBar = {
            if (isTabRoute) {
                NavigationBar {
                    BottomNavBarContent(
                        currentDestination = currentDestination,
                        navController = navController
                    )
                }
            }
        },
        contentWindowInsets = WindowInsets.systemBars
            .only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal)
    ) { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = LearnRoute,
            modifier = Modifier.padding(innerPadding)
        ) {
            composable<LearnRoute> { LearnScreen(navController) }
            composable<LessonPreviewRoute>(content = LessonPreviewComposable(navController))
            composable<LessonLearningRoute>(content = LessonLearningComposable(navController))
            composable<LessonResultRoute>(content = LessonResultComposable(navController))
            composable<QuizIntroRoute>(content = QuizIntroComposable(navController))
            composable<QuizAnswerRoute>(content = QuizAnswerComposable(navController))
            composable<QuizResultRoute>(content = QuizResultComposable(navController))
            composable<PracticeRoute> { with(PracticeDashboardDestination(navController)) { invoke(it) } }
            composable<QuickReviewRoute> { with(QuickReviewDestination(navController)) { invoke(it) } }
            composable<WordListRoute> { FlashcardWordListDestination(navController)(this, it) }
            composable<FlashcardDetailRoute> { FlashcardDetailDestination(navController)(this, it) }
            composable<ChooseSetRoute> { ChoosePracticeSetDestination(navController)(this, it) }
            composable<DictationSetRoute> { DictationSetDestination(navController)(this, it) }
            composable<StrokePracticeRoute> { StrokePracticeDestination(navController)(this, it) }
            composable<SingleStrokeRoute> { SingleStrokeDestination(navController)(this, it) }
            composable<ShadowingPracticeRoute>(content = ShadowingPracticeComposable(navController))
            composable<DictationPracticeRoute>(content = DictationPracticeComposable(navController))
            composable<DubRoute>(content = DubHomeComposable(navController))
            composable<MaterialDetailRoute> { MaterialDetailDestination(navController)(this, it) }
            composable<PhrasePreviewRoute> { PhrasePreviewDestination(navController)(this, it) }
            composable<DubPracticeRoute> { DubPracticeDestination(navController)(this, it) }
            composable<MyWorksRoute> { MyWorksDestination(navController)(this, it) }
            composable<MyWorkDetailRoute> { with(MyWorkDetailDestination(navController)) { invoke(it) } }
            composable<MeRoute>(content = WordBridgeMeComposable(navController))
            composable<SettingsRoute>(content = WordBridgeSettingsComposable(navController))
            composable<LanguageRoute>(content = WordBridgeLanguageComposable(navController))
            composable<SearchRoute> { with(WordSearchDestination(navController)) { invoke(it) } }
            composable<WordDetailRoute> { with(WordDetailDestination(navController)) { invoke(it) } }
            // Login and VerifyCode share the application's pending-action queue, and VerifyCode
            // also gets this root coroutine scope, which outlives the VerifyCode entry itself.
            composable<LoginRoute>(content = WordBridgeLoginComposable(pendingActionQueue, navController))
            composable<VerifyCodeRoute>(content = WordBridgeVerifyCodeComposable(navController, scope, pendingActionQueue))
            composable<AccountRoute>(content = WordBridgeAccountComposable(navController))
            composable<EditNicknameRoute> { entry ->
                // The Account entry's ViewModel already holds the profile, so the field starts with
                // the current nickname.
                val account = remember(entry) { navController.getBackStackEntry(AccountRoute) }
                EditNicknameScreen(
                    onBack = { navController.popBackStack() },
                    onSaved = { navController.popBackStack() },
                    viewModel = hiltViewModel(account),
                )
            }
            composable<AboutRoute> {
                // Each link URL from About becomes a WebViewRoute argument, so Back from the web
                // view returns here.
                AboutScreen(onBack = { navController.popBackStack() }, onOpenUrl = { navController.navigate(WebViewRoute(it)) })
            }
            composable<WebViewRoute> { WebViewDestination(navController)(this, it) }
        }
    }
}

/**
 * The Learn entry itself is kept. If no LearnRoute entry is on the stack, for example after the
 * unauthorized redirect popped it, popBackStack returns false and the stack is left unchanged.
 */
internal fun NavHostController.popToCatalog() {
    popBackStack(LearnRoute, inclusive = false)
}

/**
 * Like popToCatalog, this keeps the Practice entry and does nothing when PracticeRoute is absent
 * from the back stack.
 */
internal fun NavHostController.popToPractice() {
    popBackStack(PracticeRoute, inclusive = false)
}
