package com.quaderia.transferchile.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver limits this to row scope slots, such as a Button's content.
 */
@Composable
fun RowScope.VerifiedPaymentConfirmButtonContent() {
    Text("Entendido / Continuar", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
