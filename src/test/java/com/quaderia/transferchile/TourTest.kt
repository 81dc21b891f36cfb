package com.quaderia.transferchile

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class TourTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun tourFlagStored() =
        compose.activity.getSharedPreferences("transferchile_prefs", Context.MODE_PRIVATE).getBoolean("live_game_tour_v1", false)

    private fun welcomeShownAfterRestart(): Boolean {
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        return compose.onAllNodesWithText("Explorar por mi cuenta").fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun tourRunsThroughItsThreeStepsToTheCongrats() {
        compose.onNodeWithText("Iniciar Tutorial Guiado", substring = true).performClick()
        compose.onNodeWithText("PASO 1 DE 3").assertExists()

        compose.onNodeWithText("Nueva Cuenta", useUnmergedTree = true).performClick()
        compose.onNode(hasSetTextAction() and hasText("Nombre completo")).performTextInput("Ana Rojas")
        compose.onNode(hasSetTextAction() and hasText("RUT")).performTextInput("12.345.678-5")
        compose.onNodeWithText("Guardar").performClick()
        compose.onNodeWithText("PASO 2 DE 3").assertExists()

        compose.onAllNodesWithText("📲 Ver Código QR")[0].performClick()
        compose.onNodeWithText("Cerrar").performClick()
        compose.onNodeWithText("PASO 3 DE 3").assertExists()

        compose.onNodeWithText("¡Completar Tutorial! 🎉").performClick()
        compose.onNodeWithText("¡Comenzar a Cobrar!", substring = true).performClick()
        compose.onNodeWithText("¡Comenzar a Cobrar!", substring = true).assertDoesNotExist()
        assertFalse(welcomeShownAfterRestart())
    }

    @Test
    fun skipOnAStepEndsTheTourForGood() {
        compose.onNodeWithText("Iniciar Tutorial Guiado", substring = true).performClick()
        compose.onNodeWithText("Saltar").performClick()
        compose.onNodeWithText("PASO 1 DE 3").assertDoesNotExist()
        assertTrue(tourFlagStored())
        assertFalse(welcomeShownAfterRestart())
    }

    @Test
    fun exploringAloneEndsTheTourAndTutorialReopensIt() {
        compose.skipTour()
        assertTrue(tourFlagStored())
        assertFalse(welcomeShownAfterRestart())
        compose.onNodeWithText("🎮 Tutorial").performClick()
        compose.onNodeWithText("Iniciar Tutorial Guiado", substring = true).assertExists()
    }
}
