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
@Suppress("SpellCheckingInspection")
object ComposableSingletonsHomeScreenKt {
    /**
     * The 34dp box around a 20dp icon leaves a 7dp margin on each side. The first gradient color
     * is the same value used as the bolt tint further down.
     */
    internal val lambda963895372: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.Companion.CenterVertically, modifier = Modifier, content = {
            Box(contentAlignment = Alignment.Companion.Center, modifier = Modifier.Companion.size(34.dp).clip(RoundedCornerShape(10.dp)).background(Brush.Companion.linearGradient(listOf(Color(4278221567L), Color(4283979478L)))), content = {
                Icon(imageVector = Icons.Default.CreditCard, contentDescription = null, modifier = Modifier.Companion.size(20.dp), tint = Color.Companion.White)
            })
            Spacer(modifier = Modifier.width(10.dp))
            Text(text = "TransferChile", fontSize = 20.sp, fontWeight = FontWeight.Companion.ExtraBold)
        })
    }
    /**
     * The RowScope receiver means this must go into a slot that supplies RowScope. Its icon,
     * spacer and text then sit side by side.
     */
    internal val `lambda-267865453`: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.HelpOutline, contentDescription = null, modifier = Modifier.Companion.size(16.dp))
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = "¿Cómo funciona?", fontSize = 11.sp, fontWeight = FontWeight.Companion.Bold)
    }
    /**
     * This lambda holds only the icon and no text, so the content description is the only label a
     * screen reader gets.
     */
    internal val lambda54614111: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Security, contentDescription = "Radar Antifraude", tint = Color(4281236786L))
    }
    internal val lambda628435869: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.QrCode, contentDescription = null)
    }
    internal val lambda917281978: @Composable () -> Unit = {
        Text(text = "Mis Cobros")
    }
    internal val lambda1504285524: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.QrCodeScanner, contentDescription = null)
    }
    internal val `lambda-87477967`: @Composable () -> Unit = {
        Text(text = "Pagar a Otro")
    }
    internal val lambda936313301: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ContentPaste, contentDescription = null)
    }
    internal val `lambda-655450190`: @Composable () -> Unit = {
        Text(text = "Asistente")
    }
    internal val lambda309326403: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = null, modifier = Modifier.Companion.size(24.dp))
    }
    internal val lambda1349618242: @Composable () -> Unit = {
        Text(text = "Nueva Cuenta", fontSize = 15.sp, fontWeight = FontWeight.Companion.Bold)
    }
    /**
     * The content lambda is read each time this card composes, not when the object is set up, so
     * it may refer to lambda619512557 even though that property is declared below it.
     */
    internal val `lambda-73871000`: @Composable LazyItemScope.() -> Unit = {
        Surface(modifier = Modifier.Companion.fillMaxWidth(), shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surfaceVariant.copy(0.5F), border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(0.4F)), content = lambda619512557)
    }
    /**
     * weight(1F) comes from the enclosing Row's scope. The text column takes whatever width is
     * left after the 24dp icon and the 10dp spacer, so the long description wraps instead of
     * pushing the row wider.
     */
    internal val lambda619512557: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.Companion.CenterVertically, modifier = Modifier.Companion.padding(14.dp), content = {
            Icon(imageVector = Icons.Default.Bolt, contentDescription = null, modifier = Modifier.Companion.size(24.dp), tint = Color(4278221567L))
            Spacer(modifier = Modifier.width(10.dp))
            Column(modifier = Modifier.Companion.weight(1F), content = {
                Text(text = "Tus Cuentas para Cobrar", fontSize = 15.sp, fontWeight = FontWeight.Companion.Bold)
                Text(text = "Muestra tu QR de mostrador o comparte tu link por WhatsApp.", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            })
        })
    }
    internal val `lambda-1272680764`: @Composable () -> Unit = {
        Text(text = "Pega el mensaje con los datos")
    }
    /**
     * The sample puts one field per line: name, RUT, bank and then account type. This shows the
     * pasted message is expected to be line-separated.
     */
    internal val lambda1306687941: @Composable () -> Unit = {
        Text(text = "Ej:\nJuan Pérez\n18.345.678-9\nBanco Estado\nCuentaRUT...")
    }
    internal val `lambda-46520274`: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.Input, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "Cargar en Asistente de Transferencia")
    }
    internal val `lambda-184700503`: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null, modifier = Modifier.Companion.size(16.dp))
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = "Probar Alerta en Vivo")
    }
    internal val `lambda-337478107`: @Composable RowScope.() -> Unit = {
        Text(text = "Ajustes")
    }
    /**
     * This uses the same tint as the smaller security icon above; changing one without the other
     * breaks the match.
     */
    internal val lambda954040886: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Security, contentDescription = null, modifier = Modifier.Companion.size(36.dp), tint = Color(4281236786L))
    }
    internal val `lambda-984498411`: @Composable () -> Unit = {
        Text(text = "Radar Antifraude Oficial", fontSize = 18.sp, fontWeight = FontWeight.Companion.Bold, textAlign = TextAlign.Companion.Center)
    }
    /**
     * spacedBy(10.dp) puts exactly 10dp between the two paragraphs. The second one overrides the
     * muted onSurfaceVariant color and adds SemiBold weight, so it stands out from the first.
     */
    internal val lambda1371929588: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Companion.Start, modifier = Modifier, content = {
            Text(text = "El radar monitorea en segundo plano las notificaciones oficiales de tu propio banco (BancoEstado, Santander, etc.).", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            Text(text = "🛡️ Cuando tu banco confirma que el dinero REAL entró a tu cuenta, TransferChile encenderá la pantalla en VERDE con sonido y vibración para evitar comprobantes truchos.", color = Color(4279983648L), fontSize = 13.sp, fontWeight = FontWeight.Companion.SemiBold)
        })
    }
    /**
     * padding(6.dp, 2.dp) gives 6dp on the left and right and 2dp above and below the emoji.
     */
    internal val lambda1685357666: @Composable () -> Unit = {
        Text(text = "💳", modifier = Modifier.Companion.padding(6.dp, 2.dp), fontSize = 16.sp)
    }
    /**
     * This is an icon-only control, so "Eliminar" is its only accessible label. White at 0.8 alpha
     * keeps it slightly softer than full white.
     */
    internal val lambda1952080833: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.DeleteOutline, contentDescription = "Eliminar", modifier = Modifier.Companion.size(20.dp), tint = Color.Companion.White.copy(0.8F))
    }
    /**
     * The info icon and the text share one color value, so they have to change together.
     * padding(10.dp, 5.dp) means 10dp horizontal and 5dp vertical.
     */
    internal val lambda1440679669: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.Companion.CenterVertically, modifier = Modifier.Companion.padding(10.dp, 5.dp), content = {
            Icon(imageVector = Icons.Default.Info, contentDescription = null, modifier = Modifier.Companion.size(14.dp), tint = Color(4282263331L))
            Spacer(modifier = Modifier.width(6.dp))
            Text(text = "💡 CUENTA DE PRUEBA (Ejemplo para explorar la app)", color = Color(4282263331L), fontSize = 11.sp, fontWeight = FontWeight.Companion.Black)
        })
    }
    /**
     * Together with the WhatsApp and copy lambdas below, this uses a 6dp icon-to-text gap. The
     * "¿Cómo funciona?" and "Probar Alerta en Vivo" lambdas use 4dp instead.
     */
    internal val `lambda-929048054`: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.QrCode, contentDescription = null, modifier = Modifier.Companion.size(20.dp))
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "Ver QR", fontSize = 14.sp, fontWeight = FontWeight.Companion.Bold)
    }
    internal val `lambda-1705295231`: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.Share, contentDescription = null, modifier = Modifier.Companion.size(18.dp))
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "WhatsApp", fontSize = 14.sp, fontWeight = FontWeight.Companion.Bold)
    }
    internal val lambda1710793521: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.ContentCopy, contentDescription = null, modifier = Modifier.Companion.size(16.dp))
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "Copiar Todos los Datos", fontSize = 12.sp, fontWeight = FontWeight.Companion.SemiBold)
    }
}
