/*
 * Models a bank transfer record and converts it to and from a labelled Spanish clipboard text, a
 * query-string URL and JSON. Input enters through fromJson, which hands any text that fails JSON
 * decoding to parseFromPlainText. That parser scans labelled lines and regex matches, then fills
 * missing fields with defaults. The companion's cleanRut, formatRut and isValidRut helpers are
 * shared: parsed RUTs are stored cleaned, and the text and URL outputs format them.
 */
package com.quaderia.transferchile.model

import java.net.URLEncoder
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class BankDetails(
    val fullName: String,
    val rut: String,
    val bank: String,
    val accountType: String,
    val accountNumber: String,
    val email: String,
    val amount: Long? = null,
    val comment: String? = null
) {
    fun toClipboardText(): String {
        // Spaces are removed and case is ignored, so "bancoestado" and "Banco  Estado" both
        // display as "Banco Estado", including the "BancoEstado" default set by the parser.
        val bankName = if (bank.replace(" ", "").equals("BancoEstado", true)) "Banco Estado" else bank
        val sb = StringBuilder()
        sb.appendLine("Nombre: $fullName")
        sb.appendLine("RUT: ${formatRut(rut)}")
        sb.appendLine("Banco: $bankName")
        sb.appendLine("Tipo de cuenta: $accountType")
        sb.appendLine("Número de cuenta: $accountNumber")
        sb.appendLine("Correo: $email")
        // A null or zero amount produces no line.
        if (amount != null && amount > 0L) {
            sb.appendLine("Monto: $" + "$amount")
        }
        if (!comment.isNullOrBlank()) {
            sb.appendLine("Mensaje: $comment")
        }
        // trimEnd removes the newline left by the last appendLine.
        return sb.toString().trimEnd()
    }

    /**
     * Each value is form-encoded, so spaces become "+". Amount and comment are not sent. If
     * encoding throws, the bare baseUrl is returned instead.
     */
    fun toWebUrl(baseUrl: String = "https://bank-share.example/"): String {
        return try {
            val encode = { s: String -> URLEncoder.encode(s, "UTF-8") }
            val fullNameEnc = encode(fullName)
            val rutEnc = encode(formatRut(rut))
            val bankEnc = encode(bank)
            val typeEnc = encode(accountType)
            val accountEnc = encode(accountNumber)
            val emailEnc = encode(email)
            "${baseUrl}?n=$fullNameEnc&r=$rutEnc&b=$bankEnc&t=$typeEnc&c=$accountEnc&e=$emailEnc"
        } catch (e: Exception) {
            baseUrl
        }
    }

    fun toJson(): String = jsonConfig.encodeToString(this)

    companion object {
        // ignoreUnknownKeys lets JSON with extra fields decode. encodeDefaults writes a null
        // amount and comment explicitly.
        private val jsonConfig = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

        // Any decode failure, including input that is not JSON, goes to the plain-text parser, so
        // null comes back only when that parser also rejects the text.
        fun fromJson(raw: String): BankDetails? {
            return try {
                jsonConfig.decodeFromString<BankDetails>(raw)
            } catch (e: Exception) {
                parseFromPlainText(raw)
            }
        }

        fun parseFromPlainText(text: String): BankDetails? {
            val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
            if (lines.isEmpty()) return null

            var name = ""
            var rut = ""
            var bank = ""
            var type = "Cuenta Vista / CuentaRUT"
            var number = ""
            var email = ""

            val emailPattern = Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")
            val rutPattern = Regex("(?i)(\\d{1,2}\\.?\\d{3}\\.?\\d{3}-?[\\dkK])")

            // `when` takes the first matching branch for each line. A labelled line overwrites any
            // earlier value, while the regex branches fill email and rut only if they are still
            // empty.
            for (line in lines) {
                val lowerLine = line.lowercase()
                when {
                    lowerLine.startsWith("nombre:") || lowerLine.startsWith("nombre completo:") || lowerLine.startsWith("titular:") -> {
                        name = line.substringAfter(":").trim()
                    }
                    lowerLine.startsWith("rut:") || lowerLine.startsWith("id:") -> {
                        rut = line.substringAfter(":").trim()
                    }
                    lowerLine.startsWith("banco:") -> {
                        bank = line.substringAfter(":").trim()
                    }
                    lowerLine.startsWith("tipo:") || lowerLine.startsWith("tipo de cuenta:") || lowerLine.contains("cuenta corriente") || lowerLine.contains("cuenta vista") || lowerLine.contains("cuentarut") -> {
                        // An unlabelled line such as "Cuenta Vista" is kept whole as the type.
                        type = if (lowerLine.contains(":")) line.substringAfter(":").trim() else line
                    }
                    lowerLine.startsWith("n° de cuenta:") || lowerLine.startsWith("n° cuenta:") || lowerLine.startsWith("cuenta:") || lowerLine.startsWith("numero:") || lowerLine.startsWith("número de cuenta:") -> {
                        number = line.substringAfter(":").trim()
                    }
                    lowerLine.startsWith("correo:") || lowerLine.startsWith("email:") -> {
                        email = line.substringAfter(":").trim()
                    }
                    email.isEmpty() && emailPattern.containsMatchIn(line) -> {
                        email = emailPattern.find(line)?.value ?: ""
                    }
                    rut.isEmpty() && rutPattern.containsMatchIn(line) -> {
                        rut = rutPattern.find(line)?.value ?: ""
                    }
                }
            }

            // Fallbacks if lines didn't have explicit keys
            if (name.isEmpty() && lines.isNotEmpty()) {
                // Without a name label, the first non-empty line is taken as the name.
                name = lines[0]
            }
            // This searches the whole text, so it catches a RUT on a line that another branch
            // already consumed, e.g. "Banco: X 12.345.678-5".
            if (rut.isEmpty() && lines.size > 1) {
                rutPattern.find(text)?.let { rut = it.value }
            }

            // A record needs both a name and a RUT. Everything else can default.
            if (name.isBlank() || rut.isBlank()) return null

            val cleanR = cleanRut(rut)
            val targetBank = bank.ifBlank { "BancoEstado" }
            // With no explicit number, a RUT-, Vista- or Estado-type account uses the RUT body
            // without its check digit: "12.345.678-5" cleans to "123456785" and becomes
            // "12345678". Any other account uses the full cleaned RUT.
            val targetNumber = number.ifBlank {
                if (type.contains("RUT", true) || type.contains("Vista", true) || bank.contains("Estado", true)) {
                    val clean = cleanRut(rut)
                    if (clean.length >= 2) clean.dropLast(1) else clean
                } else {
                    cleanRut(rut)
                }
            }

            return BankDetails(
                fullName = name,
                rut = cleanR,
                bank = targetBank,
                accountType = type,
                accountNumber = targetNumber,
                email = email
            )
        }

        fun cleanRut(rut: String): String {
            // Uppercasing turns a "k" check digit into "K".
            return rut.replace(".", "").replace("-", "").replace(" ", "").trim().uppercase()
        }

        fun formatRut(rut: String): String {
            val clean = cleanRut(rut)
            if (clean.length < 2) return clean
            val body = clean.dropLast(1)
            val dv = clean.takeLast(1)
            // Reversing, chunking by three and reversing again groups the digits from the right:
            // body "12345678" becomes "12.345.678", and the output is "12.345.678-5".
            val formattedBody = body.reversed().chunked(3).joinToString(".").reversed()
            return "$formattedBody-$dv"
        }

        fun isValidRut(rut: String): Boolean {
            val clean = cleanRut(rut)
            // The body must parse as an Int, so a non-digit body makes this return false.
            if (clean.length < 3) return false
            val dv = clean.takeLast(1).single()
            val body = clean.dropLast(1).toIntOrNull() ?: return false

            var sum = 0
            var multiplier = 1
            var temp = body
            while (temp != 0) {
                // Weights cycle 9, 8, 7, 6, 5, 4 from the rightmost digit, with the sum kept
                // modulo 11 and starting at 1. For body 12: (1+2·9)%11=8, then (8+1·8)%11=5.
                multiplier = (multiplier + (temp % 10) * (9 - sum % 6)) % 11
                temp /= 10
                sum++
            }
            // Adding 47 maps 1..10 onto ASCII '0'..'9', so 5 gives '4' and "12-4" validates. A
            // result of 0 maps to 'K'.
            val calculatedDv = if (multiplier > 0) (multiplier + 47).toChar() else 'K'
            return dv.uppercaseChar() == calculatedDv
        }
    }
}
