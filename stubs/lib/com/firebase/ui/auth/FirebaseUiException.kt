// Stand-in for FirebaseUI Auth's error type (com.firebaseui:firebase-ui-auth), which no registry here
// serves.
package com.firebase.ui.auth

class FirebaseUiException(val errorCode: Int, message: String) : Exception(message)
