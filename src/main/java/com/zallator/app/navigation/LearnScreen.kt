/*
 * Connects the course catalog's five callbacks to routes. Each one pushes a new entry on top of
 * the Learn tab with no popUpTo, so Back from any of them returns to the catalog. The session,
 * lesson and quiz ids go into their route objects unchanged.
 */
package com.zallator.app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zallator.feature.learn.ui.CourseCatalogScreen

/** The Learn tab (start destination): the course catalog and where its rows lead. */
@Composable
internal fun LearnScreen(navController: NavHostController) {
    CourseCatalogScreen(
        onContinueClick = { sessionId -> navController.navigate(LessonLearningRoute(sessionId)) },
        onLoginClick = { navController.navigate(LoginRoute) },
        onLessonClick = { lessonId -> navController.navigate(LessonPreviewRoute(lessonId)) },
        onQuizClick = { quizId -> navController.navigate(QuizIntroRoute(quizId)) },
        onSearchClick = { navController.navigate(SearchRoute) },
    )
}
