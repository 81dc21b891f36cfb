/*
 * Shows a dialog with a QR code for one bank account and a button that shares that account's web
 * link as text. The selected format index picks which string is built from the account. The QR
 * bitmap is regenerated from that string. A hint line below the QR code describes the chosen
 * format. The share button is independent of the toggle and always sends the web URL.
 */
package com.quaderia.transferchile.ui.screens

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quaderia.transferchile.model.BankDetails
import com.quaderia.transferchile.util.QrUtils

/**
 * Modal component showing generated QR code containing bank details
 * along with a button that shares the web link through the system share sheet.
 * Includes toggle to switch between Web Clipboard URL and Plaintext Bank Standard format.
 */
@Composable
fun QrShareDialog(account: BankDetails, onDismiss: () -> Unit) {
    // The context is captured during composition so the share button's click lambda can launch the
    // chooser activity later.
    val context = LocalContext.current
    // This is plain Compose state that survives recomposition but not the dialog leaving
    // composition, so reopening the dialog starts again on the web format.
    var qrFormat by remember { mutableIntStateOf(0) } // 0 = Web URL, 1 = Text Banco
    // Keyed on both the format and the account, so a new account passed in while the dialog is
    // open re-derives the text. For example, switching from 0 to 1 swaps toWebUrl() for
    // toClipboardText().
    val textToEncode = remember(qrFormat, account) {
        if (qrFormat == 0) account.toWebUrl() else account.toClipboardText()
    }
    // Keyed only on the encoded string, so the QR generation runs again only when that string
    // changes and not on every recomposition. The call runs synchronously on the composition
    // thread.
    val qrBitmap = remember(textToEncode) {
        QrUtils.generateQrBitmap(textToEncode, 600)
    }

    // Both a tap outside or back press (onDismissRequest) and the Cerrar button call the same
    // onDismiss. Sharing does not dismiss the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Compartir por WhatsApp") },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = account.fullName,
                    fontWeight = FontWeight.Bold,
                    fontSize = 17.sp
                )
                // Shows bank and account type joined by a bullet, straight from the account's
                // fields with no formatting.
                Text(
                    text = "${account.bank} • ${account.accountType}",
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Interactive segmented switcher to choose QR formatting
                SingleChoiceSegmentedButtonRow(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The selected states compare against 0 and 1, so these two buttons are the
                    // only writers of qrFormat. Both must stay in sync with the branches that read
                    // it.
                    SegmentedButton(
                        selected = qrFormat == 0,
                        onClick = { qrFormat = 0 },
                        shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2),
                        icon = { Icon(Icons.Filled.Language, contentDescription = null) },
                        label = { Text("Calculadora Web") }
                    )
                    // The index and count passed to itemShape give this button the trailing-end
                    // rounded shape of a two-item row. Adding a third format means updating count
                    // on both buttons.
                    SegmentedButton(
                        selected = qrFormat == 1,
                        onClick = { qrFormat = 1 },
                        shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
                        icon = { Icon(Icons.Filled.PhoneAndroid, contentDescription = null) },
                        label = { Text("Estándar Bancario") }
                    )
                }

                // The spacing here and around the QR box only affects layout, not the encoded
                // content.
                Spacer(modifier = Modifier.height(12.dp))

                // The QR Code Box
                Box(
                    modifier = Modifier
                        .size(230.dp)
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // A null bitmap from the generator shows the spinner. Because the remember
                    // block re-runs only when textToEncode changes, the spinner remains until the
                    // user switches format or the account changes.
                    if (qrBitmap != null) {
                        // The white padded background keeps a light margin around the code
                        // regardless of the dialog's theme colours.
                        Image(
                            bitmap = qrBitmap.asImageBitmap(),
                            contentDescription = "Código QR bancario",
                            modifier = Modifier.fillMaxSize()
                        )
                    } else {
                        CircularProgressIndicator()
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))

                // The hint text branches on the same 0/1 values as textToEncode, so it always
                // describes the format currently encoded.
                Text(
                    text = if (qrFormat == 0) "🌐 Abre la pantalla web interactiva para que el cliente copie todo en 1 toque." else "⚡ Sin internet ni Wi-Fi. La cámara del cliente lee el RUT y cuenta directamente.",
                    color = MaterialTheme.colorScheme.outline,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The message is built on every click from account.toWebUrl(), so it carries the
                // web link even when the QR shows the bank text format.
                Button(
                    onClick = {
                        val webUrl = account.toWebUrl()
                        val waMessage = "¡Hola! Acá están los datos de transferencia:\n👉 $webUrl\n\n(Toca el link para copiar los datos y pegarlos en tu banco en 1 segundo)."

                        val shareIntent = Intent().apply {
                            // ACTION_SEND with EXTRA_TEXT and a text/plain type lets any app that
                            // accepts plain-text shares appear in the chooser, not only one
                            // messenger. The chooser title is just its heading.
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, waMessage)
                            type = "text/plain"
                        }
                        context.startActivity(Intent.createChooser(shareIntent, "Enviar datos por WhatsApp"))
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        contentColor = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                ) {
                    // The label names one app, but the intent above is not restricted to a
                    // package.
                    Text("Enviar Link por WhatsApp", fontWeight = FontWeight.Bold)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("Cerrar")
            }
        }
    )
}
