package com.quaderia.transferchile.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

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
 * The RowScope receiver means this can only be called inside a row scope, such as a Button's
 * content slot.
 */
@Composable
fun RowScope.StartTourButtonContent() {
    // A null description marks the icon as decorative, so accessibility services read only the
    // label beside it.
    Icon(Icons.Default.PlayArrow, contentDescription = null, tint = Color.White)
    // Keeps an 8 dp gap between the icon and its label.
    Spacer(modifier = Modifier.width(8.dp))
    Text("🎮 Iniciar Tutorial Guiado", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
}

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
