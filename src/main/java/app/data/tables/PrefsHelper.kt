/*
 * Small helpers for dp-to-pixel conversion, click throttling and SharedPreferences access. Plain
 * strings live in the "name" preferences file. The "card" file holds values that are XORed with
 * ResourceTables.secondTable on write and XORed with it again on read, which restores the original
 * bytes because XOR with the same key undoes itself.
 */
@file:JvmName("PrefsHelper")

package app.data.tables

import android.content.Context
import android.view.View
import java.io.UnsupportedEncodingException
import kotlin.experimental.xor

fun dpToPx(context: Context, dp: Int): Int {
    val density = context.resources.displayMetrics.density
    // The product is truncated, not rounded: 10 dp at density 2.75 gives 27.5 and returns 27.
    return (dp.toFloat() * density).toInt()
}

// Ignores clicks that come within one second of the previous click.
fun View.setOnSingleClickListener(onClick: () -> Unit) {
    // Captured by this listener, so each view gets its own timestamp; starting at 0 lets the first
    // click through.
    var lastClickTime = 0L
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (System.currentTimeMillis() > lastClickTime + 1_000) {
                onClick()
            }
            // This is updated on ignored clicks too. With clicks at 0, 500 and 1200 ms, only the
            // first runs, because 1200 is not past 500 + 1000.
            lastClickTime = System.currentTimeMillis()
        }
    })
}

fun getPlainString(context: Context, key: String): String {
    return context.getSharedPreferences("name", Context.MODE_PRIVATE)
        .getString(key, "") ?: ""
}

fun putPlainString(context: Context, key: String, value: String) {
    context.getSharedPreferences("name", Context.MODE_PRIVATE).edit().let {
        it.putString(key, value)
        // commit writes synchronously on the calling thread, unlike the apply used by the "card"
        // writers.
        it.commit()
    }
}

// XORs the input with the secret, repeating the secret as often as needed.
fun xorCipher(input: ByteArray, secret: ByteArray): ByteArray {
    val output = ByteArray(input.size)
    var spos = 0
    // An empty input returns an empty array; otherwise secret must be non-empty, or secret[0]
    // throws. The secret index wraps: with a 3-byte secret, input bytes 0 to 4 use secret bytes 0,
    // 1, 2, 0, 1.
    for (pos in input.indices) {
        output[pos] = (input[pos] xor secret[spos]).toByte()
        spos += 1
        if (spos >= secret.size) {
            spos = 0
        }
    }
    return output
}

fun getEncryptedString(context: Context, str: String): String {
    return context.getSharedPreferences("card", Context.MODE_PRIVATE).let { pref ->
        try {
            // A missing key reads as "", which XORs to an empty array and decodes to "", and any
            // exception also yields "".
            xorCipher(
                pref.getString(str, "")!!.toByteArray(charset("UTF-8")), ResourceTables.secondTable
            ).toString(Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }
}

fun putEncryptedString(context: Context, key: String, value: String) {
    context.getSharedPreferences("card", Context.MODE_PRIVATE).edit().let {
        try {
            // Only UnsupportedEncodingException is caught; when it occurs, nothing is put or
            // applied.
            it.putString(
                key, xorCipher(
                    value.toByteArray(charset("UTF-8")),
                    ResourceTables.secondTable
                ).toString(Charsets.UTF_8)
            )
            it.apply()
        } catch (e: UnsupportedEncodingException) {
        }
    }
}

fun getEncryptedInt(context: Context, key: String): Int {
    return context.getSharedPreferences("card", Context.MODE_PRIVATE).let { pref ->
        try {
            // A missing key reads as "", which fails toInt and returns -1, so a stored -1 cannot
            // be told apart from an absent or unreadable value.
            xorCipher(
                pref.getString(key, "")!!.toByteArray(charset("UTF-8")), ResourceTables.secondTable
            ).toString(Charsets.UTF_8).toInt()
        } catch (e: Exception) {
            -1
        }
    }
}

fun putEncryptedInt(context: Context, key: String, value: Int) {
    context.getSharedPreferences("card", Context.MODE_PRIVATE).edit().let {
        try {
            it.putString(
                key, xorCipher(
                    value.toString().toByteArray(charset("UTF-8")),
                    ResourceTables.secondTable
                ).toString(Charsets.UTF_8)
            )
            it.apply()
        } catch (e: UnsupportedEncodingException) {
        }
    }
}
