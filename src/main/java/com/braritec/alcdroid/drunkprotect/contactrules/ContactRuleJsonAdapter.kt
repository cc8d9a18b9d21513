/*
 * Converts ContactRule objects to and from JSON objects with seven named properties, with one
 * Moshi adapter per field type. fromJson reads properties in any order, rejects explicit nulls,
 * and clears one bit in a mask for each property it finds. When every property is present it calls
 * the constructor directly; otherwise it calls the Kotlin defaults constructor by reflection and
 * passes the mask, so absent properties take their declared defaults. Writing emits all seven
 * properties in a fixed order.
 */
package com.braritec.alcdroid.drunkprotect.contactrules

import java.lang.reflect.Constructor
import k5.JsonAdapter
import k5.JsonReader
import k5.JsonWriter
import k5.Moshi
import k5.Types
import l5.Util

@Suppress("unused")
class ContactRuleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactRule>() {
    /**
     * The position of each name is the index selectName returns, and it is also the bit number
     * cleared in the mask, so the order here must match the when branches.
     */
    private val options = JsonReader.Options.of(
        "id", "contactId", "name", "phoneNumber", "blockCalling",
        "data", "customMessage"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * One string adapter is shared by name, phoneNumber and customMessage.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "blockCalling")
    private val mapAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        ), emptySet(), "data"
    )
    /**
     * The reflective lookup runs on the first read with a missing property; concurrent first reads
     * may each look it up, and each stores an equivalent constructor.
     */
    @Volatile private var constructorCache: Constructor<ContactRule>? = null

    override fun toJson(writer: JsonWriter, value: ContactRule?) {
        writeContactRule(writer, value)
    }

    override fun fromJson(reader: JsonReader): ContactRule {
        // These starting values are placeholders; the defaults constructor ignores the argument
        // for any property whose mask bit is still set.
        var id: Int? = 0
        var contactId: Int? = 0
        var name: String? = null
        var phoneNumber: String? = null
        var blockCalling: Boolean? = false
        var data: Map<String, String>? = null
        var customMessage: String? = null
        // All bits start set, meaning every property is still missing.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null is rejected instead of falling back to the
                        // default.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    contactId = intAdapter.fromJson(reader)
                    if (contactId == null) {
                        throw Util.unexpectedNull("contactId", "contactId", reader)
                    }
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // String property
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                    }
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    blockCalling = booleanAdapter.fromJson(reader)
                    if (blockCalling == null) {
                        throw Util.unexpectedNull("blockCalling", "blockCalling", reader)
                    }
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    data = mapAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    customMessage = stringAdapter.fromJson(reader)
                    if (customMessage == null) {
                        throw Util.unexpectedNull("customMessage", "customMessage", reader)
                    }
                    mask = mask and (1 shl 6).inv()
                }
                -1 -> {
                    // Names not in options have their values skipped, so extra properties do not
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // all seven properties were read, so no defaults are needed
        if (mask == -128) {
            // -1 with bits 0 to 6 cleared is -128, since -1 and not 127 gives -128.
            @Suppress("UNCHECKED_CAST")
            return ContactRule(
                id!!,
                contactId!!,
                name!!,
                phoneNumber!!,
                blockCalling!!,
                data!!,
                customMessage!!
            )
        }

        // The defaults constructor takes the seven properties, then the Int mask, then the marker
        // argument.
        val localConstructor: Constructor<ContactRule>? = constructorCache ?: kotlin.run {
            val newConstructor: Constructor<ContactRule> = ContactRule::class.java.getDeclaredConstructor(
                Int::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.java,
                MutableMap::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorCache = newConstructor
            return@run newConstructor
        }

        // Example: JSON without "id" leaves bit 0 set, so the mask is -1 with bits 1 to 6 cleared,
        // which is -127; id takes its default of -1, and ContactRule's init block then replaces it
        // with a value derived from the current time.
        val result: ContactRule = localConstructor!!.newInstance(
            id,
            contactId,
            name,
            phoneNumber,
            blockCalling,
            data,
            customMessage,
            mask,
            null
        )
        return result
    }

    /**
     * A null rule throws; callers that need to write null must wrap the adapter in nullSafe().
     */
    fun writeContactRule(writer: JsonWriter, value_: ContactRule?) {
        val rule: ContactRule? = value_
        if (rule == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, rule.id)

        writer.name("contactId")
        intAdapter.toJson(writer, rule.contactId)

        writer.name("name")
        stringAdapter.toJson(writer, rule.name)

        writer.name("phoneNumber")
        stringAdapter.toJson(writer, rule.phoneNumber)

        writer.name("blockCalling")
        // The backing property is private, so its public getter is written under the
        // "blockCalling" name, which fromJson reads back.
        booleanAdapter.toJson(writer, rule.isBlockCalling)

        writer.name("data")
        mapAdapter.toJson(writer, rule.data)

        writer.name("customMessage")
        stringAdapter.toJson(writer, rule.customMessage)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContactRule)"
    }
}
