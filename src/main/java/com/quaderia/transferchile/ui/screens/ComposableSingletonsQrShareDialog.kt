/*
 * Holds the QR share dialog's fixed composable pieces: the close label, the centered bold title, a
 * small icon and label for each of two modes, and the share button's row content. Each lambda is
 * an object-level value, so it is built once and the same instance is passed wherever it is used.
 * None of them takes parameters, so callers supply all dynamic state around them.
 */
package com.quaderia.transferchile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Static composable content shared by the QR share dialog. */
internal object ComposableSingletonsQrShareDialogKt {

    /** Label of the dialog's close button. */
    internal val closeButtonContent: @Composable RowScope.() -> Unit = {
        Text("Cerrar")
    }

    /** Centered bold dialog title. */
    internal val titleContent: @Composable () -> Unit = {
        Text(
            "Código QR de Transferencia",
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The icon has a null content description, so accessibility services skip it and announce only
     * the text label beside it.
     */
    internal val webModeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Language, contentDescription = null, modifier = Modifier.size(16.dp))
    }

    /**
     * The 12 sp size matches offlineLabel, so either mode indicator renders with the same text
     * size.
     */
    internal val webModeLabel: @Composable () -> Unit = {
        Text("Modo Web", fontSize = 12.sp)
    }

    /**
     * This icon is 16 dp like webModeIcon, so switching modes does not change the indicator's
     * size.
     */
    internal val offlineIcon: @Composable () -> Unit = {
        Icon(Icons.Default.TextFields, contentDescription = null, modifier = Modifier.size(16.dp))
    }

    /**
     * The text is fixed, with no count or status filled in at runtime.
     */
    internal val offlineLabel: @Composable () -> Unit = {
        Text("100% Offline", fontSize = 12.sp)
    }

    /** Content of the share button: icon, spacing and bold label. */
    internal val shareButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Share, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text("Compartir por WhatsApp / Mensaje", fontWeight = FontWeight.Bold)
    }
}
