package com.quaderia.transferchile

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.media.ToneGenerator
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToneGenerator

/** Ends the guided tour that a fresh install opens with, the way a user skips it. */
fun ComposeTestRule.skipTour() {
    onNodeWithText("Explorar por mi cuenta").performClick()
    waitForIdle()
}

/** The text that the clipboard holds now. */
fun clipboardText(context: Context): String =
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

/** Reads a QR code back with ZXing. */
fun decodeQr(bitmap: Bitmap): String {
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
}

/** Counts the tone generators that are made and released. */
@Implements(ToneGenerator::class)
class CountingToneGenerator : ShadowToneGenerator() {
    @Implementation
    fun __constructor__(streamType: Int, volume: Int) { created++ }

    @Implementation
    fun release() { released++ }

    companion object {
        var created = 0
        var released = 0
    }
}
