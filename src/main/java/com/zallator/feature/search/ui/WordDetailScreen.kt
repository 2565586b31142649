/*
 * Renders the word detail page: the screen collects the view model's state, starts a load and
 * passes the Scaffold's padding on to the body. WordDetailContent puts a header above a scrolling
 * sheet of example sentences and lays a flashcard button over the bottom of both. The header shows
 * each character with TianZiGe and its pinyin syllable, an audio button, and the meanings. Each
 * example card bolds exact occurrences of the word and of its pinyin through
 * buildAnnotatedHighlight. Clicks are only forwarded as callbacks; no code here changes state
 * itself.
 */
package com.zallator.feature.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.core.ui.components.TianZiGe
import com.zallator.core.ui.components.WbScreen
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.search.data.SearchSentence
import com.zallator.feature.search.data.VocabularyDetail

@Composable
fun WordDetailScreen(
    onBack: () -> Unit,
    viewModel: WordDetailViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED. The State object itself, not its
    // value, is handed to the body, so the state is read inside the body.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // Keyed on Unit, the effect fires once each time this screen enters composition, not on
    // recompositions; because the view model outlives the composition, load() can be called again
    // on the same instance, for example after a configuration change.
    LaunchedEffect(Unit) {
        viewModel.load()
    }
    WbScreen {
        // WordDetailTopBar and WordDetailBody each return a function that is invoked right away,
        // and the body's gets the Scaffold's inner padding; the transparent container leaves
        // whatever WbScreen draws behind it visible.
        Scaffold(
            topBar = { WordDetailTopBar(onBack = onBack)() },
            containerColor = Color.Transparent,
            content = { innerPadding ->
                WordDetailBody(viewModel = viewModel, state = state)(innerPadding)
            },
        )
    }
}

@Composable
internal fun WordDetailContent(
    data: WordDetailState.Data,
    onFlashcardClick: () -> Unit,
    onAudioClick: () -> Unit,
) {
    val detail = data.detail
    // The Box lets FlashcardBar float over the bottom of the column instead of taking space in it,
    // which is why the example list needs its own bottom content padding.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            WordDetailHeader(detail = detail, onAudioClick = onAudioClick)
            // weight(1f) gives the example list all the height left after the header, so the list
            // scrolls and the header stays fixed.
            ExampleSection(detail = detail, modifier = Modifier.weight(1f))
        }
        FlashcardBar(
            modifier = Modifier.align(Alignment.BottomCenter),
            inFlashcard = data.inFlashcard,
            onClick = onFlashcardClick,
        )
    }
}

@Composable
private fun WordDetailHeader(detail: VocabularyDetail, onAudioClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each Char of the word becomes one box.
            val characters = detail.word.toList()
            // Syllables are split on single spaces and matched to characters by position, so a
            // missing syllable shows as an empty label and extra ones are ignored. Example: a
            // six-character word gives rows of 4 and 2, and the second character of row 1 takes
            // syllable index 1*4+1 = 5.
            val syllables = detail.pinyin.split(" ")
            // Characters are laid out four per row; each gets the pinyin syllable at the same position.
            characters.chunked(4).forEachIndexed { rowIndex, _ ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The 38dp spacers on both sides mirror the side slots of the character row
                    // below, so each syllable lines up over its character.
                    Spacer(modifier = Modifier.width(38.dp))
                    characters.chunked(4)[rowIndex].forEachIndexed { index, _ ->
                        val py = syllables.getOrElse(rowIndex * 4 + index) { "" }
                            .replace(",", "")
                        // Commas are stripped from each syllable, and the fixed 44dp width gives
                        // every label the same width whatever its length.
                        Text(
                            text = py,
                            modifier = Modifier.width(44.dp),
                            color = WbColors.brandStrong,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                    Spacer(modifier = Modifier.width(38.dp))
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.width(38.dp))
                    characters.chunked(4)[rowIndex].forEach { ch ->
                        TianZiGe(character = ch.toString(), borderColor = Color.White)
                    }
                    // Only the last row gets the audio button, so an empty word renders no rows
                    // and no button at all.
                    if (rowIndex == characters.chunked(4).lastIndex) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The 6dp spacer plus the 32dp button make 38dp, the same width as the
                            // right-hand spacer on the other rows.
                            Spacer(modifier = Modifier.width(6.dp))
                            // Clipping before clickable keeps the touch ripple inside the rounded
                            // corners; a 16dp radius on a 32dp box makes it a circle.
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(RoundedCornerShape(16.dp))
                                    .clickable(onClick = onAudioClick),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(
                                    painter = androidx.compose.ui.res.painterResource(
                                        id = com.zallator.core.ui.R.drawable.ic_sound,
                                    ),
                                    contentDescription = androidx.compose.ui.res.stringResource(com.zallator.feature.search.R.string.search_detail_audio),
                                    modifier = Modifier.size(22.dp),
                                    tint = WbColors.brandStrong,
                                )
                            }
                        }
                    } else {
                        Spacer(modifier = Modifier.width(38.dp))
                    }
                }
                // Gap after each pinyin-and-characters pair.
                Spacer(modifier = Modifier.height(8.dp))
            }
            Spacer(modifier = Modifier.height(14.dp))
            // Each meaning is drawn only when present; the Chinese one is smaller and faded to 60%
            // alpha.
            detail.meaningEn?.let { meaning ->
                Text(
                    text = meaning,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    color = WbColors.textSecondary,
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center,
                )
            }
            detail.meaningZh?.let { meaning ->
                Text(
                    text = meaning,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    color = WbColors.textSecondary.copy(alpha = 0.6f),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
private fun ExampleSection(detail: VocabularyDetail, modifier: Modifier = Modifier) {
    // Padding is applied before the background, so the top 32dp stays transparent and the white
    // sheet with rounded top corners starts below it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 32.dp)
            .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
    ) {
        Row(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 3x14dp brand-colored bar marks the section title.
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .height(14.dp)
                    .background(WbColors.brandStrong),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = androidx.compose.ui.res.stringResource(com.zallator.feature.search.R.string.search_example_sentences),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        // fillMaxSize fills the weighted height this section got from WordDetailContent; the 96dp
        // bottom content padding lets the last card scroll up past most of the overlaid
        // FlashcardBar.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp),
            contentPadding = PaddingValues(top = 10.dp, bottom = 96.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Null sentences give an empty list, leaving just the title. Sentence ids serve as
            // keys, which LazyColumn requires to be unique within the list; they keep each item
            // tied to its sentence as the list changes.
            val sentences = detail.sentences.orEmpty()
            items(sentences, key = { it.id }) { sentence ->
                ExampleCard(
                    sentence = sentence,
                    word = detail.word,
                    wordPinyin = detail.pinyin,
                )
            }
        }
    }
}

@Composable
private fun FlashcardBar(
    modifier: Modifier,
    inFlashcard: Boolean,
    onClick: () -> Unit,
) {
    // The caller's modifier carries the bottom alignment from WordDetailContent.
    Column(modifier = modifier.fillMaxWidth()) {
        // A 36dp strip whose gradient runs from opaque white at its top edge to fully transparent
        // at its bottom, right above the button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.White, Color.White.copy(alpha = 0f)),
                    ),
                ),
        )
        // The border comes after the padding and the 50dp height, so it outlines the button with
        // the same 12dp corners as its shape. The button is enabled only while the word is not in
        // flashcards; once it is, the disabled colors apply, with brandStrong content on
        // brandSurface.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 12.dp)
                .height(50.dp)
                .border(1.5.dp, WbColors.brandStrong, RoundedCornerShape(12.dp)),
            shape = RoundedCornerShape(12.dp),
            colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                containerColor = WbColors.bgSurface,
                contentColor = WbColors.brandStrong,
                disabledContainerColor = WbColors.brandSurface,
                disabledContentColor = WbColors.brandStrong,
            ),
            enabled = !inFlashcard,
        ) {
            // The added state puts a check icon before its label; the icon has no content
            // description because the label already says it.
            if (inFlashcard) {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(androidx.compose.ui.res.stringResource(com.zallator.feature.search.R.string.search_added_flashcard))
            } else {
                Text(androidx.compose.ui.res.stringResource(com.zallator.feature.search.R.string.search_add_flashcard))
            }
        }
    }
}

@Composable
internal fun ExampleCard(
    sentence: SearchSentence,
    word: String,
    wordPinyin: String,
) {
    // Clipping before the background rounds the fill to 15dp corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(WbColors.bgBase)
            .padding(horizontal = 14.dp, vertical = 14.dp),
    ) {
        // The pinyin line and its 4dp gap appear only when the sentence has pinyin. It is matched
        // against the word's whole pinyin string, so only an exact substring, spacing included, is
        // bolded.
        sentence.textPinyin?.let { pinyin ->
            Text(
                text = buildAnnotatedHighlight(pinyin, wordPinyin),
                color = WbColors.textSecondary,
                fontSize = 13.sp,
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        // The Chinese text is always shown, with every exact occurrence of the word in bold.
        Text(
            text = buildAnnotatedHighlight(sentence.textZh, word),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The translation is optional and drawn in italics.
        sentence.translationEn?.let { translation ->
            Text(
                text = translation,
                color = WbColors.textSecondary,
                fontSize = 14.sp,
                fontStyle = FontStyle.Italic,
            )
        }
    }
}

// Marks every occurrence of the keyword in bold brand color.
private fun buildAnnotatedHighlight(sentence: String, keyword: String): AnnotatedString {
    // A blank keyword returns the text unstyled. An empty one would otherwise loop forever, since
    // indexOf with an empty string returns the cursor itself and the cursor would never advance.
    if (keyword.isBlank()) return AnnotatedString(sentence)
    return buildAnnotatedString {
        var cursor = 0
        // Worked case: with sentence "xabyab" and keyword "ab", idx 1 appends "x" then a bold "ab"
        // and sets cursor to 3; idx 4 appends "y" then a bold "ab" and sets cursor to 6, which
        // ends the loop. An empty sentence skips the loop and yields an empty string.
        while (cursor < sentence.length) {
            val idx = sentence.indexOf(keyword, cursor)
            if (idx < 0) {
                append(sentence.substring(cursor))
                break
            }
            if (idx > cursor) append(sentence.substring(cursor, idx))
            pushStyle(SpanStyle(color = WbColors.brandStrong, fontWeight = FontWeight.Bold))
            // Appending the keyword instead of a slice of the sentence gives the same text,
            // because indexOf matches it exactly, case-sensitive.
            append(keyword)
            pop()
            // Jumping past the whole match keeps matches from overlapping: "aaa" with keyword "aa"
            // bolds the first two letters and leaves the last one plain.
            cursor = idx + keyword.length
        }
    }
}
