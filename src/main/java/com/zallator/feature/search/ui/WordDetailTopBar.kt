/*
 * Draws a transparent Material 3 top app bar titled with the search title string, whose back arrow
 * calls the onBack callback given at construction.
 */
package com.zallator.feature.search.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zallator.feature.search.R

internal class WordDetailTopBar(
    private val onBack: () -> Unit,
) {
  /**
   * TopAppBar is marked experimental in Material 3, so this opt-in acknowledges that API.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  operator fun invoke() {
    TopAppBar(
      title = { Text(stringResource(R.string.search_title)) },
      navigationIcon = {
        IconButton(onClick = onBack) {
          // The AutoMirrored icon flips in right-to-left layouts; the content description is a
          // fixed English string, not a resource.
          Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
      },
      colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
    )
  }
}
