// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. There is no Remote Config service: a fetch reads the values that remote-config.properties
// (beside this file, on the app's class path) serves and activates them; until then, and for keys
// it lacks, values are the static defaults "" and false.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private var active = emptyMap<String, String>()

    /** The settings last set; the stand-in has no fetches to throttle with them. */
    @Volatile
    private var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Fetches the served values and activates them; the task's result is whether the active values changed. */
    fun fetchAndActivate(): Task<Boolean> {
        val served = Properties().apply { FirebaseRemoteConfig::class.java.getResourceAsStream(SERVED)?.reader()?.use { load(it) } }
            .let { props -> props.stringPropertyNames().associateWith { props.getProperty(it) } }
        return synchronized(this) { Tasks.forResult(served != active).also { active = served } }
    }

    fun getString(key: String): String = synchronized(this) { active[key] } ?: DEFAULT_VALUE_FOR_STRING

    /** "1", "true", "t", "yes", "y" and "on" read as true, case-insensitive; anything else as false. */
    fun getBoolean(key: String): Boolean {
        val value = synchronized(this) { active[key] } ?: return DEFAULT_VALUE_FOR_BOOLEAN
        return value.lowercase() in TRUE_VALUES
    }

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_BOOLEAN = false
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private const val SERVED = "remote-config.properties"

        private val theInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = theInstance
    }
}
