package com.quaderia.transferchile.service

import android.app.Notification
import android.content.pm.PackageManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.quaderia.transferchile.data.PaymentVerificationRepository
import com.quaderia.transferchile.model.VerifiedPayment

/**
 * Listens to the notifications that the user grants access to. A bank's "transfer received"
 * notification becomes a [VerifiedPayment] for [PaymentVerificationRepository]; others are ignored.
 */
class BankNotificationListener : NotificationListenerService() {

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val extras = sbn.notification.extras
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: return
        val match = RECEIVED_TRANSFER.find(text) ?: return
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
        PaymentVerificationRepository.onNewPayment(
            VerifiedPayment(
                bankName = if (title.isNullOrBlank()) appLabel(sbn.packageName) else title,
                amount = match.groupValues[1],
                senderName = match.groupValues[2].trim(),
                message = text
            )
        )
    }

    private fun appLabel(packageName: String): String = try {
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        packageName
    }

    companion object {
        // "Has recibido una transferencia de $15.000 de Carlos Muñoz Silva": the amount, then the sender.
        private val RECEIVED_TRANSFER = Regex("(?i)recibido una transferencia de (\\$\\s?[\\d.,]+) de ([^.\\n]+)")
    }
}
