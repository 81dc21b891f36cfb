/*
 * Draws the screens of a guided tour: an opening dialog, a highlighted bubble for each step, and a
 * closing dialog, plus small RowScope helpers that supply the button labels. None of these
 * composables holds state. Each one only reports clicks through its callbacks, so the caller
 * decides which screen is shown and what a click leads to. In both dialogs the dismiss request
 * reuses the skip or close callback, so tapping outside or pressing back does the same as the
 * matching button.
 */
package com.quaderia.transferchile.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Only the text and its padding are drawn here; the rounded dark pill behind them comes from the
 * Surface that wraps this badge in WelcomeIntroModal.
 */
@Composable
fun NoveltyBadgeContent() {
    Text(
        text = "✨ NOVEDAD ANDESLINK",
        color = Color(0xFF00D2FF),
        fontSize = 11.sp,
        fontWeight = FontWeight.ExtraBold,
        letterSpacing = 1.sp,
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp)
    )
}

/**
 * Declared on RowScope because it fills a Button's content slot, which lays children out in a Row,
 * so the Spacer adds a horizontal gap between icon and label.
 */
@Composable
fun RowScope.StartTourButtonContent() {
    // The icon has no content description, so accessibility services read only the text label
    // beside it.
    Icon(Icons.Default.PlayArrow, contentDescription = null, tint = Color.White)
    Spacer(modifier = Modifier.width(8.dp))
    Text("🎮 Iniciar Tutorial Guiado", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
}

/**
 * Like the other label helpers, this sets only text and colour; the click is handled by the
 * enclosing TextButton or Button.
 */
@Composable
fun RowScope.ExploreOnOwnButtonContent() {
    Text("Explorar por mi cuenta", color = Color(0xFF64748B), fontSize = 12.sp)
}

@Composable
fun RowScope.SkipTourButtonContent() {
    Text("Saltar", color = Color(0xFF94A3B8), fontSize = 12.sp)
}

@Composable
fun RowScope.StartCollectingButtonContent() {
    Text("🚀 ¡Comenzar a Cobrar!", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
}

/**
 * First dialog of the guided tour: [onStart] begins step 1, [onSkip] ends the tour.
 */
@Composable
fun WelcomeIntroModal(onStart: () -> Unit, onSkip: () -> Unit) {
    // Dismissing the dialog by tapping outside or pressing back calls onSkip, which ends the tour
    // just as the text button does.
    AlertDialog(
        onDismissRequest = onSkip,
        title = {
            Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                Surface(shape = RoundedCornerShape(50), color = Color(0xFF0F172A)) {
                    NoveltyBadgeContent()
                }
                Spacer(Modifier.height(12.dp))
                Text("¡Bienvenido a TransferChile!", fontWeight = FontWeight.Black, textAlign = TextAlign.Center)
            }
        },
        text = {
            Text(
                "En 3 pasos aprenderás a guardar tu cuenta, mostrar tu Código QR de cobro y enviar tu link por WhatsApp para que te paguen en segundos.",
                textAlign = TextAlign.Center
            )
        },
        confirmButton = {
            Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                // Both buttons sit stacked in the confirmButton slot, with no dismissButton slot
                // used, so the skip option appears centred below the full-width start button.
                Button(
                    onClick = onStart,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF007AFF))
                ) {
                    StartTourButtonContent()
                }
                TextButton(onClick = onSkip) {
                    ExploreOnOwnButtonContent()
                }
            }
        }
    )
}

/**
 * One step of the guided tour, drawn as a highlighted bubble in the list. Its pointer sits above
 * the bubble when [pointerOnTop] is true, below it otherwise. [onDismiss] ends the tour; when
 * [actionLabel] is given, a second button calls [onAction].
 */
@Composable
fun CoachMarkBubble(
    title: String,
    text: String,
    stepLabel: String,
    pointerOnTop: Boolean,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    onDismiss: () -> Unit
) {
    // The Surface and the arrow glyphs share one colour, so the pointer looks like part of the
    // bubble.
    val bubbleColor = Color(0xFF0F172A)
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        if (pointerOnTop) Text("▲", color = bubbleColor)
        Surface(
            shape = RoundedCornerShape(18.dp),
            color = bubbleColor,
            border = BorderStroke(2.dp, Color(0xFF00D2FF)),
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(stepLabel, color = Color(0xFF00D2FF), fontSize = 11.sp, fontWeight = FontWeight.ExtraBold, letterSpacing = 1.sp)
                Text(title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text(text, color = Color(0xFFCBD5E1), fontSize = 13.sp)
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // The skip button is always shown, whether or not a second action button is
                    // present.
                    TextButton(onClick = onDismiss) {
                        SkipTourButtonContent()
                    }
                    // The button appears whenever actionLabel is non-null. If onAction is null,
                    // the button still shows and a click does nothing.
                    if (actionLabel != null) {
                        Button(
                            onClick = { onAction?.invoke() },
                            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00D2FF), contentColor = Color.Black)
                        ) {
                            Text(actionLabel, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
        if (!pointerOnTop) Text("▼", color = bubbleColor)
    }
}

/** Last dialog of the guided tour; [onClose] ends it. */
@Composable
fun CongratsModal(onClose: () -> Unit) {
    // As in the welcome dialog, dismissing from outside reuses onClose, so every way out ends the
    // tour the same way.
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text("🎉 ¡Felicidades!", fontWeight = FontWeight.Black, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth()) },
        text = {
            Text(
                "Completaste el tutorial: ya sabes guardar tu cuenta, mostrar tu Código QR y compartir tu link por WhatsApp.",
                textAlign = TextAlign.Center
            )
        },
        confirmButton = {
            Button(
                onClick = onClose,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2E7D32))
            ) {
                StartCollectingButtonContent()
            }
        }
    )
}
