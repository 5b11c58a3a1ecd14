// Stand-in for Firebase Remote Config's ktx accessor (com.google.firebase:firebase-config-ktx), which
// no registry here serves. Firebase itself comes from the served firebase-common-ktx.
@file:JvmName("RemoteConfigKt")
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The Remote Config instance of the default app. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
