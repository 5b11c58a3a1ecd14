/*
 * Lists the default locale list's BCP 47 language tags in its preference order.
 */
package app.common

import android.os.LocaleList

fun getSystemLanguageTags(): List<String> {
    val list: LocaleList = LocaleList.getDefault()

    return List(list.size()) { i -> list[i].toLanguageTag() }
}
