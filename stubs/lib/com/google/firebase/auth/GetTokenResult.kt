// Stand-in for Firebase Auth's GetTokenResult (com.google.firebase:firebase-auth), which no registry
// here serves: the ID token that a user's getIdToken gives.
package com.google.firebase.auth

class GetTokenResult(val token: String?)
