// Stand-in for Firebase Remote Config's Kotlin helpers (com.google.firebase:firebase-config), which
// no registry here serves.
@file:JvmName("RemoteConfigKt")
package com.google.firebase.remoteconfig

/** Builds the settings with [init] run on a fresh builder. */
fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
