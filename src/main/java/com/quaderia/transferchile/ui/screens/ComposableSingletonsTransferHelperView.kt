package com.quaderia.transferchile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Static composable content shared by the transfer helper view. */
internal object ComposableSingletonsTransferHelperViewKt {

    /**
     * This is the only icon here with a contentDescription. Nothing else in this lambda gives
     * screen readers a name, so without "Cerrar" the close control would be announced unlabeled.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, contentDescription = "Cerrar")
    }

    /** Content of the button that enables the floating copy bar. */
    internal val floatingBarButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.NotificationsActive, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Activar Barra de Copia Flotante", fontWeight = FontWeight.Bold)
    }

    /** Content of the button that copies the full standard format. */
    internal val copyAllButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.ContentCopy, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Copiar Todo el Formato Estándar Chileno")
    }
}
