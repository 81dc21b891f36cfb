/*
 * Holds fixed composable lambdas for the home screen: the app title, tab icons and labels, button
 * contents, the antifraud radar dialog parts, account card decorations and the accounts header
 * card. Each property is built once when the object initialises, so the screen hands the same
 * lambda instance to its slots on every composition. Lambdas typed with RowScope receivers go only
 * into slots that lay their content out in a Row, such as button content. The other lambdas take
 * no receiver and fit plain slots such as dialog titles, tab labels and Surface content.
 */
package com.quaderia.transferchile.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.automirrored.filled.Input
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Reusable composable content pieces used by the home screen.
object ComposableSingletonsHomeScreenKt {
    /**
     * A 34dp gradient tile with 10dp corners holds a 20dp white card icon, leaving 7dp around it
     * on each side. The icon has no content description, so screen readers announce only the title
     * text after the 10dp gap.
     */
    internal val appTitle: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier, content = {
            Box(contentAlignment = Alignment.Center, modifier = Modifier.size(34.dp).clip(RoundedCornerShape(10.dp)).background(Brush.linearGradient(listOf(Color(0xFF007AFF), Color(0xFF5856D6)))), content = {
                Icon(imageVector = Icons.Default.CreditCard, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.White)
            })
            Spacer(modifier = Modifier.width(10.dp))
            Text(text = "TransferChile", fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
        })
    }
    /**
     * The RowScope receiver lets this run only inside a Row-based slot such as a button's content,
     * where the 16dp icon, 4dp gap and text sit side by side.
     */
    internal val howItWorksButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.HelpOutline, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = "¿Cómo funciona?", fontSize = 11.sp, fontWeight = FontWeight.Bold)
    }
    /**
     * Unlike radarDialogIcon, which shows the same shield in the same green, this one carries a
     * content description, so screen readers announce it when it is the only content of its slot.
     */
    internal val radarIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Security, contentDescription = "Radar Antifraude", tint = Color(0xFF2E7D32))
    }
    /**
     * Each tab has an icon and a label lambda, three pairs in all; the icons have null
     * descriptions, so each tab is announced by its label text.
     */
    internal val myChargesTabIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.QrCode, contentDescription = null)
    }
    internal val myChargesTabLabel: @Composable () -> Unit = {
        Text(text = "Mis Cobros")
    }
    internal val payOtherTabIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.QrCodeScanner, contentDescription = null)
    }
    internal val payOtherTabLabel: @Composable () -> Unit = {
        Text(text = "Pagar a Otro")
    }
    internal val assistantTabIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ContentPaste, contentDescription = null)
    }
    internal val assistantTabLabel: @Composable () -> Unit = {
        Text(text = "Asistente")
    }
    /**
     * Uses the icon's 24dp default size, set explicitly, paired with the bold 15sp label below.
     */
    internal val addAccountIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = null, modifier = Modifier.size(24.dp))
    }
    internal val addAccountLabel: @Composable () -> Unit = {
        Text(text = "Nueva Cuenta", fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
    /**
     * The content lambda is read each time this card composes, not when the object is set up, so
     * it may refer to accountsHeaderContent even though that property is declared below it.
     */
    internal val accountsHeaderCard: @Composable LazyItemScope.() -> Unit = {
        Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surfaceVariant.copy(0.5F), border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(0.4F)), content = accountsHeaderContent)
    }
    /**
     * Column.weight(1F) comes from the enclosing Row's scope and gives the text column whatever
     * width is left after the 24dp icon and 10dp spacer, so the long subtitle wraps instead of
     * pushing the row wider. accountsHeaderCard passes this lambda as its Surface content.
     */
    internal val accountsHeaderContent: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(14.dp), content = {
            Icon(imageVector = Icons.Default.Bolt, contentDescription = null, modifier = Modifier.size(24.dp), tint = Color(0xFF007AFF))
            Spacer(modifier = Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1F), content = {
                Text(text = "Tus Cuentas para Cobrar", fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Text(text = "Muestra tu QR de mostrador o comparte tu link por WhatsApp.", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            })
        })
    }
    internal val pasteFieldLabel: @Composable () -> Unit = {
        Text(text = "Pega el mensaje con los datos")
    }
    /**
     * The embedded line breaks render the sample as several lines, showing the message layout the
     * field expects: name, RUT, bank, account type.
     */
    internal val pasteFieldPlaceholder: @Composable () -> Unit = {
        Text(text = "Ej:\nJuan Pérez\n18.345.678-9\nBanco Estado\nCuentaRUT...")
    }
    /**
     * Icon and text use their default sizes, with an 8dp gap between them, wider than the 4dp or
     * 6dp gaps in the other button contents.
     */
    internal val loadIntoAssistantButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.Input, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "Cargar en Asistente de Transferencia")
    }
    internal val testLiveAlertButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = "Probar Alerta en Vivo")
    }
    /**
     * The only button content here with text and no icon.
     */
    internal val settingsButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Ajustes")
    }
    /**
     * Shown at 36dp, larger than the radar icon in the screen's own row; it has no content
     * description because the title beside it names the dialog.
     */
    internal val radarDialogIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Security, contentDescription = null, modifier = Modifier.size(36.dp), tint = Color(0xFF2E7D32))
    }
    internal val radarDialogTitle: @Composable () -> Unit = {
        Text(text = "Radar Antifraude Oficial", fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    }
    /**
     * spacedBy(10dp) adds space only between the two paragraphs, not above the first or below the
     * last. The second paragraph uses a fixed dark green rather than a theme colour, so its colour
     * stays the same under every colour scheme.
     */
    internal val radarDialogText: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start, modifier = Modifier, content = {
            Text(text = "El radar monitorea en segundo plano las notificaciones oficiales de tu propio banco (BancoEstado, Santander, etc.).", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            Text(text = "🛡️ Cuando tu banco confirma que el dinero REAL entró a tu cuenta, TransferChile encenderá la pantalla en VERDE con sonido y vibración para evitar comprobantes truchos.", color = Color(0xFF1B5E20), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        })
    }
    /**
     * padding(6.dp, 2.dp) sets 6dp left and right and 2dp top and bottom around the emoji.
     */
    internal val cardBadge: @Composable () -> Unit = {
        Text(text = "💳", modifier = Modifier.padding(6.dp, 2.dp), fontSize = 16.sp)
    }
    /**
     * An icon-only control, so its "Eliminar" description is what screen readers announce; the
     * white at 0.8 alpha keeps it slightly muted.
     */
    internal val deleteIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.DeleteOutline, contentDescription = "Eliminar", modifier = Modifier.size(20.dp), tint = Color.White.copy(0.8F))
    }
    /**
     * Icon and text share one fixed dark brown, so the banner looks the same whatever the theme;
     * padding is 10dp left and right and 5dp top and bottom.
     */
    internal val sampleAccountBanner: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(10.dp, 5.dp), content = {
            Icon(imageVector = Icons.Default.Info, contentDescription = null, modifier = Modifier.size(14.dp), tint = Color(0xFF3E2723))
            Spacer(modifier = Modifier.width(6.dp))
            Text(text = "💡 CUENTA DE PRUEBA (Ejemplo para explorar la app)", color = Color(0xFF3E2723), fontSize = 11.sp, fontWeight = FontWeight.Black)
        })
    }
    /**
     * The three account actions differ in icon size (20dp, 18dp, 16dp) and text size (14sp, 14sp,
     * 12sp), giving this button the most weight.
     */
    internal val showQrButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.QrCode, contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "Ver QR", fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    internal val whatsAppButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.Share, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "WhatsApp", fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    /**
     * The smallest of the three action contents, with a 16dp icon and 12sp SemiBold text.
     */
    internal val copyAllButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.ContentCopy, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "Copiar Todos los Datos", fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}
