/*
 * Drives MainActivity end to end under Robolectric, checking how bank details reach the QR counter
 * screen and what the app puts on the clipboard. Each test launches the activity through
 * ActivityScenario and calls skipTour before touching the UI. The details arrive either from text
 * pasted into the reader or from an ACTION_SEND intent. Assertions read the Compose tree, the
 * latest toast, the clipboard and posted notifications.
 */
package com.quaderia.transferchile

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quaderia.transferchile.model.BankDetails
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The qualifier gives every test a screen 1200dp tall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class TransferTest {
    /**
     * The empty rule starts no activity of its own, so each test launches MainActivity itself and
     * the rule only queries its Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val anaText = "Nombre: Ana Rojas\nRUT: 12.345.678-5\nBanco: Banco de Chile\nCuenta: 001234567"
    /**
     * `!!` makes every test fail at construction if this text stops parsing; the parsed value
     * supplies the expected clipboard text.
     */
    private val ana = BankDetails.fromJson(anaText)!!

    private fun paste(text: String) {
        ActivityScenario.launch(MainActivity::class.java)
        compose.skipTour()
        compose.onNodeWithText("Pegar Datos").performClick()
        // onNode throws unless exactly one node accepts text input, so the paste screen must have
        // a single editable field.
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithText("Generar Código QR").performClick()
    }

    private fun openSharedAna() {
        val send = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, anaText)
        ActivityScenario.launch<MainActivity>(send)
        compose.skipTour()
    }

    @Test
    fun pastedPlaceholderExampleOpensTheQrCounter() {
        // A keyed block whose labels differ in case from the counter's labels, checking that each
        // field is shown under its own heading.
        paste("Banco: Banco Estado\nNombre Completo: Camila Demo\nRUT: 11.111.111-1\nTipo de Cuenta: Cuenta RUT\nNúmero de Cuenta: 12345678")
        compose.onNodeWithText("Camila Demo").assertExists()
        compose.onNodeWithText("RUT: 11.111.111-1").assertExists()
        compose.onNodeWithText("Banco: Banco Estado").assertExists()
        compose.onNodeWithText("Tipo de cuenta: Cuenta RUT").assertExists()
        compose.onNodeWithText("Número de cuenta: 12345678").assertExists()
    }

    @Test
    fun pastedJsonOpensTheQrCounter() {
        // The RUT is given without dots or dash; the counter is only checked for the name and
        // account number.
        paste(BankDetails("Luis Soto", "111111111", "Banco Falabella", "Cuenta Corriente", "99887766", "luis@correo.cl").toJson())
        compose.onNodeWithText("Luis Soto").assertExists()
        compose.onNodeWithText("Número de cuenta: 99887766").assertExists()
    }

    @Test
    fun textWithoutRutShowsTheToastAndStays() {
        paste("Hola, ¿me transfieres?\nGracias")
        // Input with no RUT must raise this toast and leave the reader screen visible.
        assertEquals("No se reconocieron datos bancarios válidos", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("Lector de Texto Bancario").assertExists()
    }

    @Test
    fun sharedTextOpensTheQrCounter() {
        openSharedAna()
        compose.onNodeWithText("Ana Rojas").assertExists()
        compose.onNodeWithText("RUT: 12.345.678-5").assertExists()
        compose.onNodeWithText("Número de cuenta: 001234567").assertExists()
    }

    @Test
    fun counterCopiesTheStandardTextAndClosesBackToTheAccounts() {
        openSharedAna()
        compose.onNodeWithContentDescription("Código QR de la transferencia").assertExists()
        compose.onNodeWithText("Copiar Todo el Formato Estándar Chileno").performClick()
        // The copy button must produce exactly the same string as toClipboardText on the parsed
        // details.
        assertEquals(ana.toClipboardText(), clipboardText(context))

        compose.onNodeWithContentDescription("Cerrar").performClick()
        compose.onNodeWithText("Mis Cuentas de Cobro").assertExists()
        compose.onNodeWithText("Mostrador QR").performClick()
        // Closing the counter clears the active transfer, so reopening the tab shows the empty
        // state.
        compose.onNodeWithText("No hay transferencia activa").assertExists()
    }

    @Test
    fun floatingBarButtonsCopyTheirField() {
        openSharedAna()
        compose.onNodeWithText("Activar Barra de Copia Flotante").performClick()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the bar posts no notification or more than one.
        val bar = shadowOf(manager).allNotifications.single()
        assertEquals(listOf("Copiar RUT", "Copiar N° Cuenta", "Copiar Nombre"), bar.actions.map { it.title.toString() })

        // Action 0 is "Copiar RUT", as asserted above.
        bar.actions[0].actionIntent.send()
        // The pending intent's work is queued on the main looper, so it must be drained before the
        // clipboard is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("12.345.678-5", clipboardText(context))
    }
}
