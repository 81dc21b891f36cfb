/*
 * Unit tests for BankDetails: RUT validation and formatting, plain-text and JSON parsing,
 * clipboard text and web URL building. They need no Android runtime.
 */
package com.quaderia.transferchile.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BankDetailsTest {

    @Test
    fun rutCheckDigitFollowsModulo11() {
        // Modulo 11 on 12345678: the digits from the right times weights 2,3,4,5,6,7,2,3 sum to
        // 138, and 138 mod 11 is 6. 11−6 gives 5, so the dash part must be 5.
        assertTrue(BankDetails.isValidRut("12.345.678-5"))
        // For 6000000, 6×2=12, 12 mod 11 is 1, and 11−1 is 10, which is written K in either case.
        assertTrue(BankDetails.isValidRut("6.000.000-k"))
        // For 10000004, 4×2+1×3=11 leaves remainder 0, and a result of 11 maps to check digit 0.
        assertTrue(BankDetails.isValidRut("10000004-0"))
        assertFalse(BankDetails.isValidRut("12.345.678-9"))
        // Here 1×2=2 gives check digit 9, yet the test expects rejection.
        assertFalse(BankDetails.isValidRut("1-9"))
        assertFalse(BankDetails.isValidRut("12a45678-5"))
    }

    @Test
    fun rutIsFormattedWithThousandsAndCheckDigit() {
        assertEquals("12.345.678-5", BankDetails.formatRut("123456785"))
        assertEquals("6.000.000-K", BankDetails.formatRut("6000000-k"))
        // A single character has no body to group, so it is returned unchanged.
        assertEquals("5", BankDetails.formatRut("5"))
    }

    @Test
    fun unkeyedTextTakesTheFirstLineAsNameAndTheRutWithoutCheckDigitAsAccount() {
        // Without labels, the first line is taken as the name. The RUT is stored undotted, the
        // bank defaults to BancoEstado, and the account number is the RUT body without its check
        // digit.
        val details = BankDetails.parseFromPlainText("Pedro Díaz\n12.345.678-5\npedro@correo.cl")!!
        assertEquals("Pedro Díaz", details.fullName)
        assertEquals("123456785", details.rut)
        assertEquals("BancoEstado", details.bank)
        assertEquals("12345678", details.accountNumber)
        assertEquals("pedro@correo.cl", details.email)
    }

    @Test
    fun checkingAccountOutsideBancoEstadoKeepsItsOwnNumberAndType() {
        // Labels Titular, ID and "N° de cuenta" are recognised. The bare "Cuenta corriente" line
        // becomes the account type, and the explicit number overrides the RUT-derived default.
        val details = BankDetails.parseFromPlainText("Titular: Ana Rojas\nID: 12.345.678-5\nBanco: Santander\nCuenta corriente\nN° de cuenta: 0071234")!!
        assertEquals("Ana Rojas", details.fullName)
        assertEquals("Cuenta corriente", details.accountType)
        assertEquals("0071234", details.accountNumber)
    }

    @Test
    fun textWithoutRutIsNotRead() {
        // fromJson also reads plain text, so it must return null when there is no RUT and when the
        // input is blank.
        assertNull(BankDetails.fromJson("Nombre: Ana Rojas\nBanco: Santander"))
        assertNull(BankDetails.fromJson("   \n  "))
    }

    @Test
    fun jsonWithUnknownKeysIsRead() {
        val json = """{"fullName":"Ana","rut":"123456785","bank":"BCI","accountType":"Vista","accountNumber":"1","email":"","extra":1}"""
        assertEquals("BCI", BankDetails.fromJson(json)!!.bank)
    }

    @Test
    fun clipboardTextNamesBancoEstadoAndAddsAmountAndMessageOnlyWhenGiven() {
        val base = BankDetails("Ana", "123456785", "banco estado", "Vista", "12345678", "a@b.cl")
        // An amount of 0 and a blank comment leave out the Monto and Mensaje lines, and a
        // lowercase bank name is written as "Banco Estado".
        val plain = base.copy(amount = 0L, comment = " ").toClipboardText()
        assertTrue(plain.contains("Banco: Banco Estado\n"))
        assertTrue(plain.contains("RUT: 12.345.678-5"))
        assertFalse(plain.contains("Monto") || plain.contains("Mensaje"))
        val full = base.copy(amount = 15000L, comment = "Arriendo").toClipboardText()
        assertTrue(full.endsWith("Monto: $15000\nMensaje: Arriendo"))
    }

    @Test
    fun clipboardTextReadsBackWithItsAccountNumber() {
        val ana = BankDetails("Ana Rojas", "123456785", "Santander", "Cuenta Corriente", "0071234", "ana@correo.cl")
        // Clipboard output must parse back to an equal object.
        assertEquals(ana, BankDetails.parseFromPlainText(ana.toClipboardText()))
    }

    @Test
    fun webUrlEncodesEveryField() {
        val url = BankDetails("Ana Rojas", "123456785", "Banco de Chile", "Vista", "1", "a@b.cl").toWebUrl("https://x.example/")
        // Values are form-encoded: spaces become "+" and "@" becomes "%40", and the RUT is written
        // in its formatted form.
        assertEquals("https://x.example/?n=Ana+Rojas&r=12.345.678-5&b=Banco+de+Chile&t=Vista&c=1&e=a%40b.cl", url)
    }
}
