/*
 * Declares Compose Multiplatform string resource handles. Each internal function builds a new
 * StringResource with two ResourceItem entries, and each entry points at a byte range (offset,
 * size) in a .cvr file. One entry is tagged with the ru LanguageQualifier and lives under
 * values-ru. The other has no qualifiers, lives under values, and is what the resources runtime
 * uses when the ru item doesn't match. Day and month keys read from dateformat.commonMain.cvr and
 * the remaining keys read from strings.commonMain.cvr. The getSlot extension properties hold no
 * state and forward each read to ResourceSlots.INSTANCE, so no call order is needed.
 */
package app.resources2

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Extension getter with no backing field, so every read calls ResourceSlots.INSTANCE.getSlot08() again and
 * nothing is held here between reads.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot08: StringResource
    get() = ResourceSlots.INSTANCE.getSlot08()

/**
 * Like getSlot08, each read goes straight through to ResourceSlots.INSTANCE.getSlot60().
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot60: StringResource
    get() = ResourceSlots.INSTANCE.getSlot60()

/**
 * Builds a new StringResource and item set on each call; nothing is cached, so two calls return
 * separate instances. The ru item covers bytes 889 to 918 of the values-ru dateformat file, and
 * month_may_short begins at 920, leaving byte 919 between them.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_may_full(): StringResource {
    // The resources runtime matches the current environment against each item's qualifiers. A
    // Russian locale selects the LanguageQualifier("ru") item, and other locales fall back to the
    // item whose qualifier set is empty. Keep the values-ru folder in the path and the "ru"
    // qualifier in step when editing.
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            889L,
            30L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            713L,
            26L,
        ),
    )
    // The id is the key prefixed with "string:". Nothing here checks that the key, the function
    // name and the entry stored at the offsets above agree, so a rename has to touch all three.
    return StringResource(
        "string:month_may_full",
        "month_may_full",
        files,
    )
}

/**
 * The receiver type acts only as a namespace: the getter never reads the SecondResourceGroup
 * value, so its result depends only on what ResourceSlots.INSTANCE returns.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot09: StringResource
    get() = ResourceSlots.INSTANCE.getSlot09()

/**
 * The StringResource that comes back is decided inside ResourceSlots, and this file doesn't tie a
 * slot number to any of the builder functions here.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot61: StringResource
    get() = ResourceSlots.INSTANCE.getSlot61()

/**
 * Offsets chain from month_may_full: ru 889 + 30 + 1 = 920 and default 713 + 26 + 1 = 740.
 * Inserting or resizing an earlier entry shifts every later offset in that same .cvr file, and the
 * offsets for the other locale stay as they are.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_may_short(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            920L,
            31L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            740L,
            27L,
        ),
    )
    return StringResource(
        "string:month_may_short",
        "month_may_short",
        files,
    )
}

/**
 * Has the same shape as the other slot getters: a computed property with no backing field, so each
 * read makes a new call.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot10: StringResource
    get() = ResourceSlots.INSTANCE.getSlot10()

@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot62: StringResource
    get() = ResourceSlots.INSTANCE.getSlot62()

/**
 * The ru text takes 38 bytes and the default text takes 34, so the two items carry their own
 * offsets and sizes and can't share numbers. Ru 952 follows month_may_short's 920 + 31 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_nov_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            952L,
            38L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            768L,
            34L,
        ),
    )
    return StringResource(
        "string:month_nov_full",
        "month_nov_full",
        files,
    )
}

@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot11: StringResource
    get() = ResourceSlots.INSTANCE.getSlot11()

@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot63: StringResource
    get() = ResourceSlots.INSTANCE.getSlot63()

/**
 * Every short month name shown here takes 31 bytes in the ru file and 27 in the default file. Here
 * ru 991 = 952 + 38 + 1 and default 803 = 768 + 34 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_nov_short(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            991L,
            31L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            803L,
            27L,
        ),
    )
    return StringResource(
        "string:month_nov_short",
        "month_nov_short",
        files,
    )
}

@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot12: StringResource
    get() = ResourceSlots.INSTANCE.getSlot12()

@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot64: StringResource
    get() = ResourceSlots.INSTANCE.getSlot64()

/**
 * The ru range 1023 to 1064 (42 bytes) leaves byte 1065 before month_oct_short starts at 1066. The
 * default range 831 to 864 likewise leaves byte 865 before 866.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_oct_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            1023L,
            42L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            831L,
            34L,
        ),
    )
    return StringResource(
        "string:month_oct_full",
        "month_oct_full",
        files,
    )
}

@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot13: StringResource
    get() = ResourceSlots.INSTANCE.getSlot13()

@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot65: StringResource
    get() = ResourceSlots.INSTANCE.getSlot65()

/**
 * Default item 866 + 27 + 1 = 894 is where month_sep_full starts, and ru 1066 + 31 + 1 = 1098 is
 * its ru start, so these two entries sit next to each other in both files.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_oct_short(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            1066L,
            31L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            866L,
            27L,
        ),
    )
    return StringResource(
        "string:month_oct_short",
        "month_oct_short",
        files,
    )
}

/**
 * The getter is public while the builder functions are internal; callers outside the module reach
 * strings only through slots like this one.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot14: StringResource
    get() = ResourceSlots.INSTANCE.getSlot14()

@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot66: StringResource
    get() = ResourceSlots.INSTANCE.getSlot66()

/**
 * The 46-byte ru range runs from 1098 to 1143, ending one byte before month_sep_short at 1145. The
 * default range is 894 plus 34 bytes.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_sep_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            1098L,
            46L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            894L,
            34L,
        ),
    )
    return StringResource(
        "string:month_sep_full",
        "month_sep_full",
        files,
    )
}

@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot15: StringResource
    get() = ResourceSlots.INSTANCE.getSlot15()

@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot67: StringResource
    get() = ResourceSlots.INSTANCE.getSlot67()

/**
 * Holds the highest offsets shown for either dateformat file. Ru 1145 + 31 = 1176 and default 929
 * + 27 = 956 are the first bytes past the last date ranges referenced here.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_sep_short(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            1145L,
            31L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            929L,
            27L,
        ),
    )
    return StringResource(
        "string:month_sep_short",
        "month_sep_short",
        files,
    )
}

/**
 * Returns a StringResource typed value straight from ResourceSlots.INSTANCE.getSlot16(), and adds
 * no null or error handling of its own.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot16: StringResource
    get() = ResourceSlots.INSTANCE.getSlot16()

/**
 * First entry of strings.commonMain.cvr in both locales: both items start at offset 10, the same
 * start as day_fri_full in the dateformat files. The first 10 bytes of each file lie outside every
 * range shown here.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun add_country(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            10L,
            59L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            10L,
            35L,
        ),
    )
    return StringResource(
        "string:add_country",
        "add_country",
        files,
    )
}

/**
 * Ru 1566 follows image_not_found (1402 + 163 + 1), and default 1030 follows 950 + 79 + 1. The
 * functions appear in a different order from the bytes they point at, so trace offsets by value,
 * not by position in this source.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun no_items(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            1566L,
            52L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1030L,
            28L,
        ),
    )
    return StringResource(
        "string:no_items",
        "no_items",
        files,
    )
}

/**
 * Like every getSlot property here, it does nothing until it is read; each read makes a new call
 * to ResourceSlots.INSTANCE.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot17: StringResource
    get() = ResourceSlots.INSTANCE.getSlot17()

/**
 * Ru 70 = 10 + 59 + 1 and default 46 = 10 + 35 + 1, placing this entry directly after add_country.
 * A size change to add_country moves this entry and everything after it.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun add_this_country(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            70L,
            76L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            46L,
            48L,
        ),
    )
    return StringResource(
        "string:add_this_country",
        "add_this_country",
        files,
    )
}

/**
 * Ru 1619 = 1566 + 52 + 1 and default 1059 = 1030 + 28 + 1, right after no_items in both files.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun send_code(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            1619L,
            53L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1059L,
            29L,
        ),
    )
    return StringResource(
        "string:send_code",
        "send_code",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot18() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot18: StringResource
    get() = ResourceSlots.INSTANCE.getSlot18()

/**
 * Ru 147 = 70 + 76 + 1 and default 95 = 46 + 48 + 1. At 86 and 62 bytes, this is among the longer
 * entries near the start of the file.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun all_inactive_countries(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            147L,
            86L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            95L,
            62L,
        ),
    )
    return StringResource(
        "string:all_inactive_countries",
        "all_inactive_countries",
        files,
    )
}

/**
 * Ru 1673 = 1619 + 53 + 1 and default 1089 = 1059 + 29 + 1, following send_code.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun share_link(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            1673L,
            66L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1089L,
            34L,
        ),
    )
    return StringResource(
        "string:share_link",
        "share_link",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot19() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot19: StringResource
    get() = ResourceSlots.INSTANCE.getSlot19()

/**
 * Ru 234 = 147 + 86 + 1 and default 158 = 95 + 62 + 1. The two texts are 30 and 22 bytes long.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun cancel(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            234L,
            30L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            158L,
            22L,
        ),
    )
    return StringResource(
        "string:cancel",
        "cancel",
        files,
    )
}

/**
 * Ru 1740 = 1673 + 66 + 1 and default 1124 = 1089 + 34 + 1, continuing the chain after share_link.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun suggestions(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            1740L,
            51L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1124L,
            35L,
        ),
    )
    return StringResource(
        "string:suggestions",
        "suggestions",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot20() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot20: StringResource
    get() = ResourceSlots.INSTANCE.getSlot20()

/**
 * Ru 265 = 234 + 30 + 1 and default 181 = 158 + 22 + 1. The ru text at 107 bytes is nearly twice
 * the default's 59.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun cant_load_image(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            265L,
            107L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            181L,
            59L,
        ),
    )
    return StringResource(
        "string:cant_load_image",
        "cant_load_image",
        files,
    )
}

/**
 * Ru 1792 = 1740 + 51 + 1 and default 1160 = 1124 + 35 + 1. At 154 ru bytes this is one of the
 * longest ranges in the strings file, after email_not_registered (224) and image_not_found (163).
 */
@OptIn(ExperimentalResourceApi::class)
internal fun top_detailed_comment_login(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            1792L,
            154L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1160L,
            78L,
        ),
    )
    return StringResource(
        "string:top_detailed_comment_login",
        "top_detailed_comment_login",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot21() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot21: StringResource
    get() = ResourceSlots.INSTANCE.getSlot21()

/**
 * Ru 373 = 265 + 107 + 1 and default 241 = 181 + 59 + 1, following cant_load_image.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun card_number_copied(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            373L,
            82L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            241L,
            50L,
        ),
    )
    return StringResource(
        "string:card_number_copied",
        "card_number_copied",
        files,
    )
}

/**
 * Ru 1947 = 1792 + 154 + 1 and default 1239 = 1160 + 78 + 1, directly after
 * top_detailed_comment_login.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun top_detailed_comment_placeholder(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            1947L,
            72L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1239L,
            52L,
        ),
    )
    return StringResource(
        "string:top_detailed_comment_placeholder",
        "top_detailed_comment_placeholder",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot22() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot22: StringResource
    get() = ResourceSlots.INSTANCE.getSlot22()

/**
 * The only key in this file whose two items have the same size, 20 bytes each. The offsets still
 * differ: ru 456 = 373 + 82 + 1 and default 292 = 241 + 50 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun code(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            456L,
            20L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            292L,
            20L,
        ),
    )
    return StringResource(
        "string:code",
        "code",
        files,
    )
}

/**
 * Ru 2020 = 1947 + 72 + 1 and default 1292 = 1239 + 52 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun top_detailed_comment_title(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            2020L,
            70L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1292L,
            54L,
        ),
    )
    return StringResource(
        "string:top_detailed_comment_title",
        "top_detailed_comment_title",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot23() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot23: StringResource
    get() = ResourceSlots.INSTANCE.getSlot23()

/**
 * Because code is 20 bytes in both files, confirm starts one past 20 bytes in each: ru 477 = 456 +
 * 20 + 1 and default 313 = 292 + 20 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun confirm(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            477L,
            47L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            313L,
            27L,
        ),
    )
    return StringResource(
        "string:confirm",
        "confirm",
        files,
    )
}

/**
 * Ru 2091 = 2020 + 70 + 1 and default 1347 = 1292 + 54 + 1. The ru range is 108 bytes against 56.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun top_detailed_estimated_empty(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            2091L,
            108L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1347L,
            56L,
        ),
    )
    return StringResource(
        "string:top_detailed_estimated_empty",
        "top_detailed_estimated_empty",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot24() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot24: StringResource
    get() = ResourceSlots.INSTANCE.getSlot24()

/**
 * Ru 525 = 477 + 47 + 1 and default 341 = 313 + 27 + 1, following confirm.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun copied(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            525L,
            46L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            341L,
            22L,
        ),
    )
    return StringResource(
        "string:copied",
        "copied",
        files,
    )
}

/**
 * Ru 2200 = 2091 + 108 + 1 and default 1404 = 1347 + 56 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun top_detailed_estimated_title(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            2200L,
            60L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1404L,
            52L,
        ),
    )
    return StringResource(
        "string:top_detailed_estimated_title",
        "top_detailed_estimated_title",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot25() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot25: StringResource
    get() = ResourceSlots.INSTANCE.getSlot25()

/**
 * Ru 572 = 525 + 46 + 1 and default 364 = 341 + 22 + 1, directly after copied.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun create_new_account(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            572L,
            82L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            364L,
            54L,
        ),
    )
    return StringResource(
        "string:create_new_account",
        "create_new_account",
        files,
    )
}

/**
 * Ru 2261 = 2200 + 60 + 1 and default 1457 = 1404 + 52 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun top_detailed_finish_cancel(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            2261L,
            50L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1457L,
            42L,
        ),
    )
    return StringResource(
        "string:top_detailed_finish_cancel",
        "top_detailed_finish_cancel",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot26() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot26: StringResource
    get() = ResourceSlots.INSTANCE.getSlot26()

/**
 * Ru 655 = 572 + 82 + 1 and default 419 = 364 + 54 + 1. The next entry in byte order is
 * deleted_at, not delete.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun created_at(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            655L,
            46L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            419L,
            38L,
        ),
    )
    return StringResource(
        "string:created_at",
        "created_at",
        files,
    )
}

/**
 * Ru 2312 = 2261 + 50 + 1 and default 1500 = 1457 + 42 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun top_detailed_finish_date(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            2312L,
            84L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1500L,
            56L,
        ),
    )
    return StringResource(
        "string:top_detailed_finish_date",
        "top_detailed_finish_date",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot27() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot27: StringResource
    get() = ResourceSlots.INSTANCE.getSlot27()

/**
 * First entry of both dateformat files, starting at offset 10 like add_country does in the strings
 * files. It spans 40 ru bytes and 28 default bytes, so day_mon_full starts at 51 and 39.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun day_fri_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            10L,
            40L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            10L,
            28L,
        ),
    )
    return StringResource(
        "string:day_fri_full",
        "day_fri_full",
        files,
    )
}

/**
 * Ru 2397 = 2312 + 84 + 1 and default 1557 = 1500 + 56 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun top_detailed_finish_grade_hint(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            2397L,
            74L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1557L,
            54L,
        ),
    )
    return StringResource(
        "string:top_detailed_finish_grade_hint",
        "top_detailed_finish_grade_hint",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot28() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot28: StringResource
    get() = ResourceSlots.INSTANCE.getSlot28()

/**
 * Ru 51 = 10 + 40 + 1 and default 39 = 10 + 28 + 1. The ru text is 52 bytes, the largest size
 * among the date entries shown, tied with day_sun_full.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun day_mon_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            51L,
            52L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            39L,
            28L,
        ),
    )
    return StringResource(
        "string:day_mon_full",
        "day_mon_full",
        files,
    )
}

/**
 * Ru 2472 = 2397 + 74 + 1 and default 1612 = 1557 + 54 + 1. The ranges are 135 and 95 bytes long.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun top_detailed_finish_grade_title(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            2472L,
            135L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1612L,
            95L,
        ),
    )
    return StringResource(
        "string:top_detailed_finish_grade_title",
        "top_detailed_finish_grade_title",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot29() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot29: StringResource
    get() = ResourceSlots.INSTANCE.getSlot29()

/**
 * Ru 104 = 51 + 52 + 1 and default 68 = 39 + 28 + 1, following day_mon_full.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun day_sat_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            104L,
            40L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            68L,
            32L,
        ),
    )
    return StringResource(
        "string:day_sat_full",
        "day_sat_full",
        files,
    )
}

/**
 * Ru 2608 = 2472 + 135 + 1 and default 1708 = 1612 + 95 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun top_detailed_finish_save(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            2608L,
            56L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1708L,
            40L,
        ),
    )
    return StringResource(
        "string:top_detailed_finish_save",
        "top_detailed_finish_save",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot30() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot30: StringResource
    get() = ResourceSlots.INSTANCE.getSlot30()

/**
 * Ru 145 = 104 + 40 + 1 and default 101 = 68 + 32 + 1. The ru size of 52 matches day_mon_full.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun day_sun_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            145L,
            52L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            101L,
            28L,
        ),
    )
    return StringResource(
        "string:day_sun_full",
        "day_sun_full",
        files,
    )
}

/**
 * Ru 2665 = 2608 + 56 + 1 and default 1749 = 1708 + 40 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun top_detailed_finishes_empty(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            2665L,
            75L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1749L,
            47L,
        ),
    )
    return StringResource(
        "string:top_detailed_finishes_empty",
        "top_detailed_finishes_empty",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot31() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot31: StringResource
    get() = ResourceSlots.INSTANCE.getSlot31()

/**
 * Ru 198 = 145 + 52 + 1 and default 130 = 101 + 28 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun day_thu_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            198L,
            40L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            130L,
            32L,
        ),
    )
    return StringResource(
        "string:day_thu_full",
        "day_thu_full",
        files,
    )
}

/**
 * Ru 2741 = 2665 + 75 + 1 and default 1797 = 1749 + 47 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun top_detailed_finishes_title(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            2741L,
            71L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1797L,
            47L,
        ),
    )
    return StringResource(
        "string:top_detailed_finishes_title",
        "top_detailed_finishes_title",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot32() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot32: StringResource
    get() = ResourceSlots.INSTANCE.getSlot32()

/**
 * Ru 239 = 198 + 40 + 1 and default 163 = 130 + 32 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun day_tue_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            239L,
            40L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            163L,
            32L,
        ),
    )
    return StringResource(
        "string:day_tue_full",
        "day_tue_full",
        files,
    )
}

/**
 * Ru 2813 = 2741 + 71 + 1 and default 1845 = 1797 + 47 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun top_view(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            2813L,
            56L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1845L,
            32L,
        ),
    )
    return StringResource(
        "string:top_view",
        "top_view",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot33() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot33: StringResource
    get() = ResourceSlots.INSTANCE.getSlot33()

/**
 * Ru 280 = 239 + 40 + 1 and default 196 = 163 + 32 + 1. It is the last day entry, and
 * month_apr_full follows it in both files.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun day_wed_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            280L,
            36L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            196L,
            32L,
        ),
    )
    return StringResource(
        "string:day_wed_full",
        "day_wed_full",
        files,
    )
}

/**
 * Ru 2870 = 2813 + 56 + 1 and default 1878 = 1845 + 32 + 1, following top_view.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun usdt_address_copied(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            2870L,
            75L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1878L,
            55L,
        ),
    )
    return StringResource(
        "string:usdt_address_copied",
        "usdt_address_copied",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot34() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot34: StringResource
    get() = ResourceSlots.INSTANCE.getSlot34()

/**
 * Sits after deleted_at in the bytes: ru 749 = 702 + 46 + 1 and default 497 = 458 + 38 + 1.
 * Reordering these two entries in a file means recomputing both offsets.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun delete(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            749L,
            34L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            497L,
            22L,
        ),
    )
    return StringResource(
        "string:delete",
        "delete",
        files,
    )
}

/**
 * Last entry of both strings files. Ru 2946 + 46 = 2992 and default 1934 + 34 = 1968 are the first
 * bytes past the ranges referenced here.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun yes_create(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            2946L,
            46L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            1934L,
            34L,
        ),
    )
    return StringResource(
        "string:yes_create",
        "yes_create",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot35() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot35: StringResource
    get() = ResourceSlots.INSTANCE.getSlot35()

/**
 * Ru 702 = 655 + 46 + 1 and default 458 = 419 + 38 + 1, right after created_at, whose sizes (46
 * and 38) it shares.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun deleted_at(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            702L,
            46L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            458L,
            38L,
        ),
    )
    return StringResource(
        "string:deleted_at",
        "deleted_at",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot36() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot36: StringResource
    get() = ResourceSlots.INSTANCE.getSlot36()

/**
 * Ru 784 = 749 + 34 + 1 and default 520 = 497 + 22 + 1, following delete.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun done(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            784L,
            28L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            520L,
            20L,
        ),
    )
    return StringResource(
        "string:done",
        "done",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot37() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot37: StringResource
    get() = ResourceSlots.INSTANCE.getSlot37()

/**
 * Ru 813 = 784 + 28 + 1 and default 541 = 520 + 20 + 1. The ru text is 48 bytes while the default
 * text is 20.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun edit(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            813L,
            48L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            541L,
            20L,
        ),
    )
    return StringResource(
        "string:edit",
        "edit",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot38() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot38: StringResource
    get() = ResourceSlots.INSTANCE.getSlot38()

/**
 * Ru 862 = 813 + 48 + 1 and default 562 = 541 + 20 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun email_address(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            862L,
            49L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            562L,
            41L,
        ),
    )
    return StringResource(
        "string:email_address",
        "email_address",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot39() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot39: StringResource
    get() = ResourceSlots.INSTANCE.getSlot39()

/**
 * The widest range in either strings file: 224 ru bytes and 164 default bytes. It starts at 912 =
 * 862 + 49 + 1 and 604 = 562 + 41 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun email_not_registered(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            912L,
            224L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            604L,
            164L,
        ),
    )
    return StringResource(
        "string:email_not_registered",
        "email_not_registered",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot40() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot40: StringResource
    get() = ResourceSlots.INSTANCE.getSlot40()

/**
 * Ru 1137 = 912 + 224 + 1 and default 769 = 604 + 164 + 1, so its start depends on the large
 * email_not_registered entry before it.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun enter_the_confirmation_code(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            1137L,
            99L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            769L,
            71L,
        ),
    )
    return StringResource(
        "string:enter_the_confirmation_code",
        "enter_the_confirmation_code",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot41() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot41: StringResource
    get() = ResourceSlots.INSTANCE.getSlot41()

/**
 * Ru 1237 = 1137 + 99 + 1 and default 841 = 769 + 71 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun enter_your_email_address(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            1237L,
            96L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            841L,
            64L,
        ),
    )
    return StringResource(
        "string:enter_your_email_address",
        "enter_your_email_address",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot42() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot42: StringResource
    get() = ResourceSlots.INSTANCE.getSlot42()

/**
 * Ru 1334 = 1237 + 96 + 1 and default 906 = 841 + 64 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun history_changes(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            1334L,
            67L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            906L,
            43L,
        ),
    )
    return StringResource(
        "string:history_changes",
        "history_changes",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot43() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot43: StringResource
    get() = ResourceSlots.INSTANCE.getSlot43()

/**
 * Ru 1402 = 1334 + 67 + 1 and default 950 = 906 + 43 + 1. The next entry in byte order is
 * no_items, which appears much earlier in this source.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun image_not_found(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/strings.commonMain.cvr",
            1402L,
            163L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/strings.commonMain.cvr",
            950L,
            79L,
        ),
    )
    return StringResource(
        "string:image_not_found",
        "image_not_found",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot44() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot44: StringResource
    get() = ResourceSlots.INSTANCE.getSlot44()

/**
 * First month entry, right after day_wed_full: ru 317 = 280 + 36 + 1 and default 229 = 196 + 32 +
 * 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_apr_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            317L,
            38L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            229L,
            30L,
        ),
    )
    return StringResource(
        "string:month_apr_full",
        "month_apr_full",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot45() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot45: StringResource
    get() = ResourceSlots.INSTANCE.getSlot45()

/**
 * Ru 356 = 317 + 38 + 1 and default 260 = 229 + 30 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_apr_short(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            356L,
            31L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            260L,
            27L,
        ),
    )
    return StringResource(
        "string:month_apr_short",
        "month_apr_short",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot46() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot46: StringResource
    get() = ResourceSlots.INSTANCE.getSlot46()

/**
 * Ru 388 = 356 + 31 + 1 and default 288 = 260 + 27 + 1, following month_apr_short.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_aug_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            388L,
            42L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            288L,
            30L,
        ),
    )
    return StringResource(
        "string:month_aug_full",
        "month_aug_full",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot47() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot47: StringResource
    get() = ResourceSlots.INSTANCE.getSlot47()

/**
 * Ru 431 = 388 + 42 + 1 and default 319 = 288 + 30 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_aug_short(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            431L,
            31L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            319L,
            27L,
        ),
    )
    return StringResource(
        "string:month_aug_short",
        "month_aug_short",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot48() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot48: StringResource
    get() = ResourceSlots.INSTANCE.getSlot48()

/**
 * Ru 463 = 431 + 31 + 1 and default 347 = 319 + 27 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_dec_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            463L,
            42L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            347L,
            34L,
        ),
    )
    return StringResource(
        "string:month_dec_full",
        "month_dec_full",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot49() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot49: StringResource
    get() = ResourceSlots.INSTANCE.getSlot49()

/**
 * Ru 506 = 463 + 42 + 1 and default 382 = 347 + 34 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_dec_short(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            506L,
            31L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            382L,
            27L,
        ),
    )
    return StringResource(
        "string:month_dec_short",
        "month_dec_short",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot50() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot50: StringResource
    get() = ResourceSlots.INSTANCE.getSlot50()

/**
 * Ru 538 = 506 + 31 + 1 and default 410 = 382 + 27 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_feb_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            538L,
            42L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            410L,
            34L,
        ),
    )
    return StringResource(
        "string:month_feb_full",
        "month_feb_full",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot51() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot51: StringResource
    get() = ResourceSlots.INSTANCE.getSlot51()

/**
 * Ru 581 = 538 + 42 + 1 and default 445 = 410 + 34 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_feb_short(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            581L,
            31L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            445L,
            27L,
        ),
    )
    return StringResource(
        "string:month_feb_short",
        "month_feb_short",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot52() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot52: StringResource
    get() = ResourceSlots.INSTANCE.getSlot52()

/**
 * Ru 613 = 581 + 31 + 1 and default 473 = 445 + 27 + 1, following month_feb_short.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_jan_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            613L,
            38L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            473L,
            34L,
        ),
    )
    return StringResource(
        "string:month_jan_full",
        "month_jan_full",
        files,
    )
}

/**
 * Pass-through like the other getSlot getters; each read calls ResourceSlots.INSTANCE.getSlot01() afresh.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot01: StringResource
    get() = ResourceSlots.INSTANCE.getSlot01()

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot53() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot53: StringResource
    get() = ResourceSlots.INSTANCE.getSlot53()

/**
 * Ru 652 = 613 + 38 + 1 and default 508 = 473 + 34 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_jan_short(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            652L,
            31L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            508L,
            27L,
        ),
    )
    return StringResource(
        "string:month_jan_short",
        "month_jan_short",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot02() on each read. The low-numbered slots are
 * interleaved with the high ones in this source, so slot numbers say nothing about position.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot02: StringResource
    get() = ResourceSlots.INSTANCE.getSlot02()

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot54() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot54: StringResource
    get() = ResourceSlots.INSTANCE.getSlot54()

/**
 * Ru 684 = 652 + 31 + 1 and default 536 = 508 + 27 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_jul_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            684L,
            34L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            536L,
            30L,
        ),
    )
    return StringResource(
        "string:month_jul_full",
        "month_jul_full",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot03() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot03: StringResource
    get() = ResourceSlots.INSTANCE.getSlot03()

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot55() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot55: StringResource
    get() = ResourceSlots.INSTANCE.getSlot55()

/**
 * Ru 719 = 684 + 34 + 1 and default 567 = 536 + 30 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_jul_short(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            719L,
            31L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            567L,
            27L,
        ),
    )
    return StringResource(
        "string:month_jul_short",
        "month_jul_short",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot04() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot04: StringResource
    get() = ResourceSlots.INSTANCE.getSlot04()

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot56() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot56: StringResource
    get() = ResourceSlots.INSTANCE.getSlot56()

/**
 * Ru 751 = 719 + 31 + 1 and default 595 = 567 + 27 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_jun_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            751L,
            34L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            595L,
            30L,
        ),
    )
    return StringResource(
        "string:month_jun_full",
        "month_jun_full",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot05() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot05: StringResource
    get() = ResourceSlots.INSTANCE.getSlot05()

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot57() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot57: StringResource
    get() = ResourceSlots.INSTANCE.getSlot57()

/**
 * Ru 786 = 751 + 34 + 1 and default 626 = 595 + 30 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_jun_short(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            786L,
            31L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            626L,
            27L,
        ),
    )
    return StringResource(
        "string:month_jun_short",
        "month_jun_short",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot06() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot06: StringResource
    get() = ResourceSlots.INSTANCE.getSlot06()

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot58() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot58: StringResource
    get() = ResourceSlots.INSTANCE.getSlot58()

/**
 * Ru 818 = 786 + 31 + 1 and default 654 = 626 + 27 + 1.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_mar_full(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            818L,
            38L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            654L,
            30L,
        ),
    )
    return StringResource(
        "string:month_mar_full",
        "month_mar_full",
        files,
    )
}

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot07() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot07: StringResource
    get() = ResourceSlots.INSTANCE.getSlot07()

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot59() on each read.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot59: StringResource
    get() = ResourceSlots.INSTANCE.getSlot59()

/**
 * Ru 857 = 818 + 38 + 1 and default 685 = 654 + 30 + 1. The chain then continues at the top of
 * this source: 857 + 31 + 1 = 889 and 685 + 27 + 1 = 713 are month_may_full's starts.
 */
@OptIn(ExperimentalResourceApi::class)
internal fun month_mar_short(): StringResource {
    val files = setOf(
        ResourceItem(
            setOf(LanguageQualifier("ru")),
            "composeResources/ru.welbezo.shared/values-ru/dateformat.commonMain.cvr",
            857L,
            31L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/dateformat.commonMain.cvr",
            685L,
            27L,
        ),
    )
    return StringResource(
        "string:month_mar_short",
        "month_mar_short",
        files,
    )
}

/**
 * Slots 68 to 71 close the file with no builder function beside them. Each still only forwards,
 * here to ResourceSlots.INSTANCE.getSlot68().
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot68: StringResource
    get() = ResourceSlots.INSTANCE.getSlot68()

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot69() on each read, with no caching.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot69: StringResource
    get() = ResourceSlots.INSTANCE.getSlot69()

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot70() on each read, with no caching.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot70: StringResource
    get() = ResourceSlots.INSTANCE.getSlot70()

/**
 * Forwards to ResourceSlots.INSTANCE.getSlot71() on each read. Any failure inside that call
 * reaches the reader unchanged, since the getter adds no handling.
 */
@OptIn(ExperimentalResourceApi::class)
val ComposeResources.SecondResourceGroup.getSlot71: StringResource
    get() = ResourceSlots.INSTANCE.getSlot71()
