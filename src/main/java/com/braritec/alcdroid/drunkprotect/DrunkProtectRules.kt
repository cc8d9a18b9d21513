/*
 * Keeps app and contact rules in two in-memory maps keyed by rule id, and mirrors them into shared
 * preferences as sets of JSON strings. refresh runs after injection and loads the stored sets
 * through Moshi adapters. putRule and removeRule change one map and then rewrite both stored sets
 * in full.
 */
package com.braritec.alcdroid.drunkprotect

import com.braritec.alcdroid.drunkprotect.contactrules.ContactRule

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import org.androidannotations.annotations.AfterInject
import org.androidannotations.annotations.EBean
import org.androidannotations.annotations.sharedpreferences.Pref

@EBean
abstract class DrunkProtectRules {

    @Pref
    lateinit var prefs: DrunkProtectRules_.DrunkProtectSharedPrefsStorage_

    /**
     * Keyed by getId(), so a second rule with the same id replaces the first.
     */
    val contactRules = HashMap<Int, ContactRule>()
    val appRules = HashMap<Int, AppRule>()

    val moshi: Moshi = Moshi.Builder().build()
    val appRuleJsonAdapter = moshi.adapter(AppRule::class.java)
    val contactRuleJsonAdapter = moshi.adapter(ContactRule::class.java)


    /**
     * The maps are not cleared first, so a repeat call adds or overwrites entries but keeps ones
     * no longer stored.
     */
    @AfterInject
    fun refresh() {
        // Entries that fail to parse are skipped
        prefs.blockedContacts().get().forEach {
            runCatching {
                contactRuleJsonAdapter.fromJson(it)
            }.onSuccess { rule ->
                contactRules[rule!!.getId()] = rule
            }
        }
        prefs.blockedApps().get().forEach {
            runCatching {
                appRuleJsonAdapter.fromJson(it)
            }.onSuccess { rule ->
                appRules[rule!!.getId()] = rule
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class AppRule(
        val packageName: String,
        val customMessage: String = "",
        private var id: Int = -1
    ) : Rule() {


        /**
         * Runs after the constructor parameters are assigned, so id becomes packageName.hashCode()
         * whatever id was passed in, JSON included; two rules for one package therefore share a
         * key.
         */
        init {
            id = packageName.hashCode()
        }

        override fun getId(): Int {
            return id
        }

        /**
         * Changing the id of a rule already in appRules leaves it under its old key, so removeRule
         * would then miss it.
         */
        fun setId(id: Int) {
            this.id = id
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppRule) return false

            if (packageName != other.packageName) return false
            if (customMessage != other.customMessage) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = packageName.hashCode()
            result = 31 * result + customMessage.hashCode()
            result = 31 * result + id
            return result
        }

        override fun toString(): String {
            return "AppRule(packageName=$packageName, customMessage=$customMessage, id=$id)"
        }

    }

    /**
     * Serializes every current rule and replaces both stored sets; toSet merges identical JSON
     * strings.
     */
    private fun syncPrefs() {
        prefs.edit()
            .blockedContacts()
            .put(
                contactRules.values.map {
                    contactRuleJsonAdapter.toJson(
                        it
                    )
                }
                    .toSet()
            )
            .blockedApps()
            .put(
                appRules.values.map {
                    appRuleJsonAdapter.toJson(
                        it
                    )
                }
                    .toSet()
            )
            .apply()
    }

    /**
     * A rule that is neither an AppRule nor a ContactRule changes no map, yet both stored sets are
     * still rewritten.
     */
    fun putRule(rule: Rule) {
        when (rule) {
            is AppRule -> appRules[rule.getId()] = rule
            is ContactRule -> contactRules[rule.getId()] = rule
        }
        syncPrefs()
    }

    fun removeRule(rule: Rule) {
        when (rule) {
            is AppRule -> appRules.remove(rule.getId())
            is ContactRule -> contactRules.remove(rule.getId())
        }
        syncPrefs()
    }

    abstract class Rule {
        abstract fun getId(): Int
    }
}
