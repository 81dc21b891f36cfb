package com.quaderia.transferchile

import android.app.Notification
import android.content.Context
import android.os.Looper
import android.os.Process
import android.os.Vibrator
import android.provider.Settings
import android.service.notification.StatusBarNotification
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.quaderia.transferchile.data.PaymentVerificationRepository
import com.quaderia.transferchile.service.BankNotificationListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PaymentMonitorTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun skipTour() = compose.skipTour()

    @After
    fun clearPayment() = PaymentVerificationRepository.clearLastPayment()

    private fun post(title: String, text: String) {
        val notification = Notification.Builder(compose.activity, "bank").setContentTitle(title).setContentText(text).build()
        val sbn = StatusBarNotification(
            "cl.banco.app", "cl.banco.app", 7, null, 1000, 0, notification, Process.myUserHandle(), null, 0L
        )
        Robolectric.setupService(BankNotificationListener::class.java).onNotificationPosted(sbn)
        compose.waitForIdle()
    }

    @Test
    fun simulatedRefundShowsTheGreenDialogUntilConfirmed() {
        compose.onNodeWithContentDescription("Monitor Automático").performClick()
        compose.onNodeWithText("Simular Reembolso (Animados)").performClick()
        compose.onNodeWithText("$15.000").assertExists()
        compose.onNodeWithText("De: Carlos Muñoz Silva").assertExists()
        val vibrator = compose.activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertTrue(shadowOf(vibrator).isVibrating)

        compose.onNodeWithText("Entendido / Continuar").performClick()
        compose.onNodeWithText("$15.000").assertDoesNotExist()
        assertNull(PaymentVerificationRepository.lastPayment.value)
    }

    @Test
    @Config(shadows = [CountingToneGenerator::class])
    fun successSoundReleasesItsToneGenerator() {
        CountingToneGenerator.created = 0
        CountingToneGenerator.released = 0
        post("BancoEstado", "Has recibido una transferencia de $42.500 de Ana Rojas")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, CountingToneGenerator.created)
        assertEquals(1, CountingToneGenerator.released)
    }

    @Test
    fun bankNotificationOpensTheDialog() {
        post("BancoEstado", "Has recibido una transferencia de $42.500 de Ana Rojas")
        compose.onNodeWithText("$42.500").assertExists()
        compose.onNodeWithText("De: Ana Rojas").assertExists()
        assertEquals("BancoEstado", PaymentVerificationRepository.lastPayment.value!!.bankName)
    }

    @Test
    fun untitledNotificationNamesTheBankByItsApp() {
        post("", "Has recibido una transferencia de $8.000 de Luis Soto.")
        val payment = PaymentVerificationRepository.lastPayment.value!!
        assertEquals("cl.banco.app", payment.bankName)
        assertEquals("Luis Soto", payment.senderName)
    }

    @Test
    fun unrelatedNotificationChangesNothing() {
        post("BancoEstado", "Tu clave dinámica es 123456")
        assertNull(PaymentVerificationRepository.lastPayment.value)
        compose.onNodeWithText("Entendido / Continuar").assertDoesNotExist()
    }

    @Test
    fun accessSettingsButtonOpensTheListenerSettings() {
        compose.onNodeWithContentDescription("Monitor Automático").performClick()
        compose.onNodeWithText("Ir a Ajustes de Acceso").performClick()
        assertEquals(
            Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
            shadowOf(compose.activity).nextStartedActivity.action
        )
    }
}
