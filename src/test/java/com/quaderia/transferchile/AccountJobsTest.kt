package com.quaderia.transferchile

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.quaderia.transferchile.model.BankDetails
import com.quaderia.transferchile.util.QrUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class AccountJobsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val ana = BankDetails("Ana Rojas", "123456785", "Banco de Chile", "Cuenta Corriente", "001234567", "ana@correo.cl")

    @Before
    fun addAna() {
        compose.skipTour()
        compose.onNodeWithText("Nueva Cuenta", useUnmergedTree = true).performClick()
        listOf(
            "Nombre completo" to ana.fullName, "RUT" to "12.345.678-9", "Banco" to ana.bank,
            "Tipo de cuenta" to ana.accountType, "Número de cuenta" to ana.accountNumber, "Correo" to ana.email
        ).forEach { (label, value) -> compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(value) }
        compose.onNodeWithText("Guardar").performClick()
        compose.onNodeWithText("RUT inválido", substring = true).assertExists()
        compose.onNode(hasSetTextAction() and hasText("RUT")).performTextReplacement("12.345.678-5")
        compose.onNodeWithText("Guardar").performClick()
        compose.waitForIdle()
    }

    private fun recreate() {
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
    }

    @Test
    fun addedAccountShowsItsCardAndSurvivesANewActivity() {
        compose.onNodeWithText("Agregar Cuenta Bancaria").assertDoesNotExist()
        compose.onNodeWithText("Ana Rojas").assertExists()
        recreate()
        compose.onNodeWithText("Ana Rojas").assertExists()
        compose.onNodeWithText("RUT: 12.345.678-5").assertExists()
    }

    @Test
    fun emptyNameIsRefusedInTheDialog() {
        compose.onNodeWithText("Nueva Cuenta", useUnmergedTree = true).performClick()
        compose.onNode(hasSetTextAction() and hasText("RUT")).performTextInput("12.345.678-5")
        compose.onNodeWithText("Guardar").performClick()
        compose.onNodeWithText("Ingresa el nombre del titular").assertExists()
        compose.onNodeWithText("Cancelar").performClick()
        compose.onNodeWithText("Agregar Cuenta Bancaria").assertDoesNotExist()
    }

    @Test
    fun deleteRemovesTheCardForGood() {
        compose.onAllNodesWithContentDescription("Eliminar")[1].performClick()
        compose.onNodeWithText("Ana Rojas").assertDoesNotExist()
        recreate()
        compose.onNodeWithText("Ana Rojas").assertDoesNotExist()
        compose.onNodeWithText("Juan Pérez González (Ejemplo de Muestra)").assertExists()
    }

    @Test
    fun qrDialogShowsTheWebLinkThenTheBankTextAsQr() {
        compose.onAllNodesWithText("📲 Ver Código QR")[1].performClick()
        compose.onNodeWithContentDescription("Código QR bancario").assertExists()
        compose.onNodeWithText("🌐 Abre la pantalla web", substring = true).assertExists()
        assertEquals(ana.toWebUrl(), decodeQr(QrUtils.generateQrBitmap(ana.toWebUrl(), 600)!!))
        compose.onNodeWithText("Estándar Bancario").performClick()
        compose.onNodeWithText("⚡ Sin internet", substring = true).assertExists()
        assertEquals(ana.toClipboardText(), decodeQr(QrUtils.generateQrBitmap(ana.toClipboardText(), 600)!!))

        compose.onNodeWithText("Enviar Link por WhatsApp").performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(compose.activity).nextStartedActivity.action)
        compose.onNodeWithText("Cerrar").performClick()
        compose.onNodeWithText("Estándar Bancario").assertDoesNotExist()
    }

    @Test
    fun whatsAppStartsAChooserWithTheWebLink() {
        compose.onAllNodesWithText("💬 WhatsApp")[1].performClick()
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(ana.toWebUrl()))
    }

    @Test
    fun copyAllPutsTheBankTextInTheClipboard() {
        compose.onAllNodesWithText("📋 Copiar Todo")[1].performClick()
        assertEquals(ana.toClipboardText(), clipboardText(compose.activity))
        assertEquals("✅ ¡Datos copiados al portapapeles!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(shadows = [CountingToneGenerator::class])
    fun copyPingReleasesItsToneGenerator() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        CountingToneGenerator.created = 0
        CountingToneGenerator.released = 0
        compose.onAllNodesWithText("📋 Copiar Todo")[1].performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, CountingToneGenerator.created)
        assertEquals(1, CountingToneGenerator.released)
    }
}
