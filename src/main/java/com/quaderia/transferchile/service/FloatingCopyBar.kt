package com.quaderia.transferchile.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.quaderia.transferchile.model.BankDetails

/**
 * The floating copy bar: a notification whose action buttons copy the RUT, the account number and
 * the name, so they can be pasted field by field in the bank's app. Without the notification
 * permission Android drops the notification and nothing else happens.
 */
object FloatingCopyBar {
    const val CHANNEL_ID = "floating_copy_bar"
    const val NOTIFICATION_ID = 1001

    fun show(context: Context, details: BankDetails) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Barra de copia flotante", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val fields = listOf(
            "RUT" to BankDetails.formatRut(details.rut),
            "N° Cuenta" to details.accountNumber,
            "Nombre" to details.fullName
        ).filter { it.second.isNotBlank() }

        val builder = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_menu_edit)
            .setContentTitle("Copia rápida: ${details.fullName}")
            .setContentText("${details.bank} • ${details.accountType} • N° ${details.accountNumber}")
            .setOngoing(true)
        fields.forEachIndexed { index, (label, value) ->
            val intent = Intent(context, CopyFieldReceiver::class.java)
                .putExtra(CopyFieldReceiver.EXTRA_LABEL, label)
                .putExtra(CopyFieldReceiver.EXTRA_VALUE, value)
            val pending = PendingIntent.getBroadcast(
                context, index, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.addAction(Notification.Action.Builder(null, "Copiar $label", pending).build())
        }
        manager.notify(NOTIFICATION_ID, builder.build())
    }
}

/** Puts the field that a copy bar button carries into the clipboard. */
class CopyFieldReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val label = intent.getStringExtra(EXTRA_LABEL) ?: return
        val value = intent.getStringExtra(EXTRA_VALUE) ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, value))
        Toast.makeText(context, "✅ $label copiado", Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val EXTRA_LABEL = "label"
        const val EXTRA_VALUE = "value"
    }
}
