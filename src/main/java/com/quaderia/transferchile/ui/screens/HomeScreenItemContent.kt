/*
 * Renders one saved bank account as a card in a lazy list and wires its buttons to QR display,
 * link sharing, clipboard copy and deletion. Screen state lives in the MutableState holders passed
 * in, so each write from a button recomposes the screen. Only the first item joins the guided
 * steps.
 */
package com.quaderia.transferchile.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.quaderia.transferchile.data.AccountRepository
import com.quaderia.transferchile.model.BankDetails
import com.quaderia.transferchile.ui.components.LiveGameStep
import com.quaderia.transferchile.ui.components.SoundEffects

class HomeScreenItemContent(
    private val items: List<BankDetails>,
    private val context: Context,
    private val repository: AccountRepository,
    private val liveGameStep: MutableState<LiveGameStep>,
    private val qrDialogAccount: MutableState<BankDetails?>,
    private val accounts: MutableState<List<BankDetails>>,
) {
    
    /**
     * Each callback captures this item's details, so a tapped button acts on the account shown at
     * this index.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, otherwise this read throws IndexOutOfBoundsException.
        val details = items[index]
        val isFirst = index == 0
        // Only index 0 can be highlighted: with step POINT_QR_BUTTON, item 0 gets the QR highlight
        // and item 1 gets none.
        val isQrFocus = isFirst && liveGameStep.value == LiveGameStep.POINT_QR_BUTTON
        val isShareFocus = isFirst && liveGameStep.value == LiveGameStep.POINT_SHARE_BUTTON

        // Deleting reloads the whole list from the repository after removal, so the shown accounts
        // match what is stored.
        AppleWalletAccountCard(
            account = details,
            isHighlightedQr = isQrFocus,
            isHighlightedShare = isShareFocus,
            onShowQr = {
                SoundEffects.playPing(context)
                qrDialogAccount.value = details

                // Move the guided step from the QR button on to the Share button
                if (liveGameStep.value == LiveGameStep.POINT_QR_BUTTON) {
                    liveGameStep.value = LiveGameStep.POINT_SHARE_BUTTON
                }
            },
            onShareWhatsApp = {
                SoundEffects.playPing(context)
                val messageText = "¡Hola! Acá están mis datos para transferir:\n👉 ${details.toWebUrl()}\n\n(Toca el link para copiarlos y pegarlos en tu banco en 1 segundo)."
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // ACTION_SEND with a text/plain type lets the chooser offer any app that
                    // accepts shared text, despite the WhatsApp title.
                    putExtra(Intent.EXTRA_TEXT, messageText)
                    type = "text/plain"
                }
                context.startActivity(Intent.createChooser(shareIntent, "Enviar datos por WhatsApp"))
            },
            onCopyAll = {
                SoundEffects.playPing(context)
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Datos Bancarios", details.toClipboardText())
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "✅ ¡Datos copiados al portapapeles!", Toast.LENGTH_SHORT).show()
            },
            onDelete = {
                repository.deleteAccount(details)
                accounts.value = repository.getSavedAccounts()
            }
        )
    }
}
