// Stand-in for Mapbox Maps SDK for Android's style extension (com.mapbox.maps.extension.style), which
// no registry here serves: a style's data sources.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String) {
    /** The style it was added to. */
    internal var style: Style? = null
}

/** Adds [source]; a source id may be used once per style. */
fun Style.addSource(source: Source) {
    check(source.sourceId !in sources) { "Source with id '${source.sourceId}' already exists" }
    sources[source.sourceId] = source
    source.style = this
    changed()
}

fun Style.getSource(sourceId: String): Source? = sources[sourceId]
