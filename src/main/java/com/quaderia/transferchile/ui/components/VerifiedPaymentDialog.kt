/*
 * Shows a received payment as a full-screen green dialog with the amount, sender, bank and
 * message, and plays the success sound and vibration. The sound runs in an effect keyed on the
 * payment, apart from drawing, so it does not replay on every recomposition. The button and any
 * dismiss request both call onClose.
 */
package com.quaderia.transferchile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.quaderia.transferchile.model.VerifiedPayment

@Composable
fun RowScope.VerifiedPaymentConfirmButtonContent() {
    Text("Entendido / Continuar", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}

/**
 * Full-screen green confirmation of a received payment, with the success sound and vibration
 * played once for each payment shown.
 */
@Composable
fun VerifiedPaymentDialog(payment: VerifiedPayment, onClose: () -> Unit) {
    val context = LocalContext.current
    // The effect runs on first composition and again only when a payment that is not equal to the
    // previous one is passed; recompositions with an equal payment do not replay the sound.
    LaunchedEffect(payment) {
        SoundEffects.playSuccess(context)
    }
    // Turning off usePlatformDefaultWidth lets the Surface's fillMaxSize cover the whole window
    // instead of the platform's narrower dialog width.
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(modifier = Modifier.fillMaxSize(), color = Color(0xFF1B873F)) {
            // spacedBy with CenterVertically keeps 14dp gaps between items and centres the whole
            // stack vertically.
            Column(
                modifier = Modifier.fillMaxSize().padding(28.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("✅", fontSize = 64.sp)
                Text("¡PAGO CONFIRMADO!", color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Black)
                // The amount is shown exactly as the string it arrives in; this dialog does no
                // formatting.
                Text(payment.amount, color = Color.White, fontSize = 48.sp, fontWeight = FontWeight.Black)
                Text("De: ${payment.senderName}", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(payment.bankName, color = Color(0xFFE8F5E9), fontSize = 16.sp)
                Text(payment.message, color = Color(0xFFE8F5E9), fontSize = 14.sp, textAlign = TextAlign.Center)
                Button(
                    onClick = onClose,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0B4F22))
                ) {
                    VerifiedPaymentConfirmButtonContent()
                }
            }
        }
    }
}
