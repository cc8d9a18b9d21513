package com.braritec.alcdroid.drunkprotect.contactrules

import com.braritec.alcdroid.drunkprotect.DrunkProtectRules
import com.braritec.alcdroid.drunkprotect.contactrules.modules.ContactRuleInstagramModule
import com.braritec.alcdroid.drunkprotect.contactrules.modules.ContactRuleModule
import com.braritec.alcdroid.drunkprotect.contactrules.modules.ContactRuleSignalModule
import com.braritec.alcdroid.drunkprotect.contactrules.modules.ContactRuleSmsModule
import com.braritec.alcdroid.drunkprotect.contactrules.modules.ContactRuleTelegramModule
import com.braritec.alcdroid.drunkprotect.contactrules.modules.ContactRuleWhatsAppModule
import k5.JsonClass

@Suppress("unused")
@JsonClass(generateAdapter = true)
data class ContactRule(
        override var id: Int = -1,       // the id of the rule
        var contactId: Int = -1,    // the id of the contact
        var name: String = "",      // the name of the contact
        var phoneNumber: String = "",
        private var blockCalling: Boolean = false,  // whether calling is blocked
        var data: Map<String, String> = emptyMap(),  // the data associated with the rule
        override val customMessage: String = ""  // the custom message associated with the rule
) : DrunkProtectRules.Rule() {
        init {
                // -1 means no id was given, so derive one from the current time
                if (id == -1) {
                        // Two rules created within the same millisecond get the same id, and so
                        // the same preferenceKey.
                        id = System.currentTimeMillis().hashCode()
                }
        }

        val isBlockCalling: Boolean
                get() = blockCalling

        /**
         * For id 42 this gives "contact_rule_preference_42".
         */
        val preferenceKey: String
                get() = "$PREFERENCE_KEY_PREFIX$id"

        fun getDataValue(key: String): String? = data[key]
        /**
         * The value is stored as its toString() text, and an existing key is overwritten. A new
         * map is assigned rather than mutating the old one.
         */
        fun putData(key: String, value: Any) {
                data = data.plus(key to value.toString())
        }

        fun removeData(key: String) {
                data = data.minus(key)
        }

        companion object {
                /**
                 * Every call returns the same shared list, with the SMS module first.
                 */
                val modules: List<ContactRuleModule>
                        get() = DEFAULT_MODULES
                private val DEFAULT_MODULES: List<ContactRuleModule> = listOf(
                        ContactRuleSmsModule(),

                        // apps to block
                        ContactRuleWhatsAppModule(),
                        ContactRuleTelegramModule(),
                        ContactRuleSignalModule(),
                        ContactRuleInstagramModule()
                )

                private const val PREFERENCE_KEY_PREFIX = "contact_rule_preference_"
        }
}
