// Stand-in for Mapbox's bindgen Value (Mapbox Maps SDK for Android), which no registry here serves:
// the base of values handed to the map engine, such as style expressions.
package com.mapbox.bindgen

open class Value
