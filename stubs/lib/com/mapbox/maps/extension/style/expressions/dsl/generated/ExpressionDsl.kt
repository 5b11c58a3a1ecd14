// Stand-in for Mapbox Maps SDK for Android's style expressions (com.mapbox.maps.extension.style), which
// no registry here serves: literal values as expressions.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun literal(value: Boolean): Expression = Expression("literal", listOf(value))
