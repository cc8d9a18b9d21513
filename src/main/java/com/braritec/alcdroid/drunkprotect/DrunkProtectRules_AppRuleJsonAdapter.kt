/*
 * Moshi adapter that reads and writes AppRule as a JSON object with packageName, customMessage and
 * id. fromJson records in a bit mask which of the two defaulted fields were present. When both
 * were read it calls the constructor directly; otherwise it calls AppRule's synthetic defaults
 * constructor through reflection and caches that Constructor. toJson writes the three fields in a
 * fixed order.
 */
package com.braritec.alcdroid.drunkprotect

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DrunkProtectRules_AppRuleJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DrunkProtectRules.AppRule>() {
    /**
     * The name order fixes the indices selectName returns: 0 packageName, 1 customMessage, 2 id,
     * and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("packageName",
            "customMessage", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "packageName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; a race at most repeats
     * the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<DrunkProtectRules.AppRule>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("DrunkProtectRules.AppRule").append(')')
    }

    override fun fromJson(reader: JsonReader): DrunkProtectRules.AppRule {
        var packageName: String? = null
        var customMessage: String? = null
        // 0 is only a placeholder; when id is absent its mask bit stays set and the defaults
        // constructor uses the declared default instead.
        var id: Int? = 0

        // Bits are cleared for each defaulted parameter that was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the three fields throws rather than falling back to a
                    // default.
                    packageName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("packageName", "packageName", reader)
                }
                1 -> {
                    customMessage = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("customMessage", "customMessage", reader)
                    // packageName has no default, so its bit 0x1 is never cleared.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    id = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1 and clearing 0x2 and 0x4 gives 0xFFFFFFF9, so this holds only when both
        // fields were read; with only id read the mask is 0xFFFFFFFB, bit 0x2 is still set, and
        // the reflective path gives customMessage its default.
        if (mask0 == 0xFFFFFFF9.toInt()) {
            // All defaulted parameters were read, so the constructor can be called directly.
            return DrunkProtectRules.AppRule(
                    packageName = packageName ?: throw Util.missingProperty("packageName",
                            "packageName", reader),
                    customMessage = customMessage as String,
                    id = id!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor = cachedConstructor
                    ?: DrunkProtectRules.AppRule::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { cachedConstructor = it }
            // An absent packageName throws missingProperty; mask0 tells the constructor which
            // parameters take defaults, and the trailing null fills the marker parameter.
            val `instance` = localConstructor.newInstance(
                    packageName ?: throw Util.missingProperty("packageName", "packageName", reader),
                    customMessage,
                    id,
                    mask0,
                    null)
            return `instance`
        }
    }

    override fun toJson(writer: JsonWriter, value_: DrunkProtectRules.AppRule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packageName")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("customMessage")
        stringAdapter.toJson(writer, value_.customMessage)
        writer.name("id")
        // Writes getId(); on reading, AppRule's init replaces this stored id with
        // packageName.hashCode() again.
        intAdapter.toJson(writer, value_.getId())
        writer.endObject()
    }
}
