// Stand-in for Flipper (com.facebook.flipper), which no registry here serves: the client type only.
// Flipper is a desktop debugging bridge; the app uses it as a no-op.
package com.facebook.flipper.core

interface FlipperClient
