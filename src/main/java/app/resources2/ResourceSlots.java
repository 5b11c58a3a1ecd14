/*
 * Serves 71 string resources from StringResourcesKt through getters getSlot01 to getSlot71, each
 * reading its own static Kotlin Lazy holder whose lambda calls the matching private createSlot
 * factory on INSTANCE. A getter's first call runs that factory and caches the StringResource, and
 * later calls return the cached object without touching StringResourcesKt again. Holders are
 * independent, so getters may be called in any order, and a slot whose getter is never called
 * never runs its factory. All state is static, so every caller shares the same cached values.
 */
package app.resources2;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.compose.resources.StringResource;

/**
 * Lazy holders for StringResource values from StringResources. Slot N always binds to createSlotN, whatever
 * order the methods are written in.
 */
final class ResourceSlots {

    /**
     * The lambdas reach the factories through this field. They run only inside a getter, which is
     * itself called on INSTANCE, so the field is assigned by the time a lambda reads it.
     */
    public static final ResourceSlots INSTANCE = new ResourceSlots();
    /**
     * Private, so INSTANCE is the only object of this class and the getters are reached through
     * it.
     */
    private ResourceSlots() {
    }

    /**
     * LazyKt.lazy without a mode argument is synchronized: if two threads call getSlot01 together,
     * one runs createSlot01 and the other waits and gets the same object. If a factory throws, the
     * exception goes to the caller, the holder stays unset and the next call tries again.
     */
    private static final Lazy<StringResource> slot01 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot01();
    });

    /**
     * Slots 01 to 27 follow alphabetical key order, from add_country in slot01 to history_changes
     * in slot27, and include the seven day_*_full keys in slots 12 to 18.
     */
    private static final Lazy<StringResource> slot02 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot02();
    });

    private static final Lazy<StringResource> slot03 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot03();
    });

    private static final Lazy<StringResource> slot04 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot04();
    });

    private static final Lazy<StringResource> slot05 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot05();
    });

    private static final Lazy<StringResource> slot06 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot06();
    });

    /**
     * slot07 holds code, ahead of slot08 confirm and slot09 copied, since cod, con and cop sort in
     * that order.
     */
    private static final Lazy<StringResource> slot07 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot07();
    });

    private static final Lazy<StringResource> slot08 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot08();
    });

    private static final Lazy<StringResource> slot09 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot09();
    });

    private static final Lazy<StringResource> slot10 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot10();
    });

    private static final Lazy<StringResource> slot11 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot11();
    });

    /**
     * The day keys follow their names' alphabetical order: slot12 is day_fri_full, slot13
     * day_mon_full, then sat, sun, thu and tue, and slot18 day_wed_full.
     */
    private static final Lazy<StringResource> slot12 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot12();
    });

    private static final Lazy<StringResource> slot13 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot13();
    });

    private static final Lazy<StringResource> slot14 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot14();
    });

    private static final Lazy<StringResource> slot15 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot15();
    });

    private static final Lazy<StringResource> slot16 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot16();
    });

    private static final Lazy<StringResource> slot17 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot17();
    });

    private static final Lazy<StringResource> slot18 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot18();
    });

    private static final Lazy<StringResource> slot19 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot19();
    });

    private static final Lazy<StringResource> slot20 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot20();
    });

    private static final Lazy<StringResource> slot21 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot21();
    });

    private static final Lazy<StringResource> slot22 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot22();
    });

    /**
     * slot23 email_address comes before slot24 email_not_registered because, after email_, a sorts
     * before n.
     */
    private static final Lazy<StringResource> slot23 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot23();
    });

    private static final Lazy<StringResource> slot24 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot24();
    });

    private static final Lazy<StringResource> slot25 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot25();
    });

    private static final Lazy<StringResource> slot26 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot26();
    });

    private static final Lazy<StringResource> slot27 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot27();
    });

    /**
     * Slots 28 to 43 hold month_*_full and month_*_short pairs for jan, feb, mar, apr, jun, jul,
     * aug and dec, in that order; the other month keys sit in slots 45 to 52.
     */
    private static final Lazy<StringResource> slot28 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot28();
    });

    private static final Lazy<StringResource> slot29 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot29();
    });

    private static final Lazy<StringResource> slot30 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot30();
    });

    private static final Lazy<StringResource> slot31 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot31();
    });

    private static final Lazy<StringResource> slot32 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot32();
    });

    private static final Lazy<StringResource> slot33 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot33();
    });

    private static final Lazy<StringResource> slot34 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot34();
    });

    private static final Lazy<StringResource> slot35 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot35();
    });

    /**
     * The range goes from apr in slots 34 and 35 straight to jun in slots 36 and 37; the month_may
     * keys are placed at slots 45 and 46.
     */
    private static final Lazy<StringResource> slot36 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot36();
    });

    private static final Lazy<StringResource> slot37 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot37();
    });

    private static final Lazy<StringResource> slot38 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot38();
    });

    private static final Lazy<StringResource> slot39 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot39();
    });

    private static final Lazy<StringResource> slot40 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot40();
    });

    private static final Lazy<StringResource> slot41 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot41();
    });

    /**
     * After aug in slots 40 and 41 comes dec in slots 42 and 43; nov, oct and sep appear later, in
     * that order, in slots 47 to 52.
     */
    private static final Lazy<StringResource> slot42 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot42();
    });

    private static final Lazy<StringResource> slot43 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot43();
    });

    /**
     * slot44 holds image_not_found, the only key between slot28 and slot52 that is not a month
     * key.
     */
    private static final Lazy<StringResource> slot44 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot44();
    });

    /**
     * Slots 45 to 52 hold full-then-short pairs in alphabetical order of the month key: may, nov,
     * oct and sep; for example slot47 is month_nov_full and slot48 month_nov_short.
     */
    private static final Lazy<StringResource> slot45 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot45();
    });

    private static final Lazy<StringResource> slot46 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot46();
    });

    private static final Lazy<StringResource> slot47 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot47();
    });

    private static final Lazy<StringResource> slot48 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot48();
    });

    private static final Lazy<StringResource> slot49 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot49();
    });

    private static final Lazy<StringResource> slot50 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot50();
    });

    private static final Lazy<StringResource> slot51 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot51();
    });

    private static final Lazy<StringResource> slot52 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot52();
    });

    /**
     * Slots 53 to 71 return to alphabetical key order, from no_items through yes_create; slots 57
     * to 68 are all top_detailed_* keys.
     */
    private static final Lazy<StringResource> slot53 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot53();
    });

    private static final Lazy<StringResource> slot54 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot54();
    });

    private static final Lazy<StringResource> slot55 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot55();
    });

    /**
     * slot54 send_code, slot55 share_link and slot56 suggestions continue the alphabetical run
     * that no_items starts in slot53.
     */
    private static final Lazy<StringResource> slot56 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot56();
    });

    private static final Lazy<StringResource> slot57 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot57();
    });

    private static final Lazy<StringResource> slot58 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot58();
    });

    private static final Lazy<StringResource> slot59 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot59();
    });

    private static final Lazy<StringResource> slot60 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot60();
    });

    private static final Lazy<StringResource> slot61 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot61();
    });

    /**
     * slot62 to slot66 are the five top_detailed_finish_* keys (cancel, date, grade_hint,
     * grade_title, save); slot67 and slot68 are the two top_detailed_finishes_* keys.
     */
    private static final Lazy<StringResource> slot62 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot62();
    });

    private static final Lazy<StringResource> slot63 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot63();
    });

    private static final Lazy<StringResource> slot64 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot64();
    });

    private static final Lazy<StringResource> slot65 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot65();
    });

    private static final Lazy<StringResource> slot66 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot66();
    });

    private static final Lazy<StringResource> slot67 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot67();
    });

    private static final Lazy<StringResource> slot68 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot68();
    });

    /**
     * slot69 is top_view, just after the top_detailed_* block, because top_d sorts before top_v.
     */
    private static final Lazy<StringResource> slot69 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot69();
    });

    private static final Lazy<StringResource> slot70 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot70();
    });

    /**
     * Last holder. Class initialization creates all 71 Lazy objects at once, but each factory
     * waits for its getter's first call.
     */
    private static final Lazy<StringResource> slot71 = LazyKt.lazy(() -> {
        return INSTANCE.createSlot71();
    });

    /**
     * Factories are written interleaved: createSlot08 to createSlot34 alternate with createSlot45
     * to createSlot71, each pair 37 apart (8 with 45, 34 with 71), so find a slot's key by
     * searching for its factory name, not by its position.
     */
    private final StringResource createSlot08() {
        return StringResourcesKt.confirm();
    }

    private final StringResource createSlot45() {
        return StringResourcesKt.month_may_full();
    }

    private final StringResource createSlot09() {
        return StringResourcesKt.copied();
    }

    private final StringResource createSlot46() {
        return StringResourcesKt.month_may_short();
    }

    private final StringResource createSlot10() {
        return StringResourcesKt.create_new_account();
    }

    private final StringResource createSlot47() {
        return StringResourcesKt.month_nov_full();
    }

    private final StringResource createSlot11() {
        return StringResourcesKt.created_at();
    }

    private final StringResource createSlot48() {
        return StringResourcesKt.month_nov_short();
    }

    private final StringResource createSlot12() {
        return StringResourcesKt.day_fri_full();
    }

    private final StringResource createSlot49() {
        return StringResourcesKt.month_oct_full();
    }

    private final StringResource createSlot13() {
        return StringResourcesKt.day_mon_full();
    }

    private final StringResource createSlot50() {
        return StringResourcesKt.month_oct_short();
    }

    private final StringResource createSlot14() {
        return StringResourcesKt.day_sat_full();
    }

    private final StringResource createSlot51() {
        return StringResourcesKt.month_sep_full();
    }

    private final StringResource createSlot15() {
        return StringResourcesKt.day_sun_full();
    }

    private final StringResource createSlot52() {
        return StringResourcesKt.month_sep_short();
    }

    private final StringResource createSlot16() {
        return StringResourcesKt.day_thu_full();
    }

    /**
     * no_items begins the second alphabetical run; in the interleaved layout its factory sits next
     * to createSlot16.
     */
    private final StringResource createSlot53() {
        return StringResourcesKt.no_items();
    }

    private final StringResource createSlot17() {
        return StringResourcesKt.day_tue_full();
    }

    /**
     * Worked trace: the first getSlot54 call runs slot54's lambda, which calls this factory and
     * stores StringResourcesKt.send_code(); a second getSlot54 returns the stored object, and
     * send_code() is not called again.
     */
    private final StringResource createSlot54() {
        return StringResourcesKt.send_code();
    }

    private final StringResource createSlot18() {
        return StringResourcesKt.day_wed_full();
    }

    private final StringResource createSlot55() {
        return StringResourcesKt.share_link();
    }

    private final StringResource createSlot19() {
        return StringResourcesKt.delete();
    }

    private final StringResource createSlot56() {
        return StringResourcesKt.suggestions();
    }

    private final StringResource createSlot20() {
        return StringResourcesKt.deleted_at();
    }

    private final StringResource createSlot57() {
        return StringResourcesKt.top_detailed_comment_login();
    }

    private final StringResource createSlot21() {
        return StringResourcesKt.done();
    }

    private final StringResource createSlot58() {
        return StringResourcesKt.top_detailed_comment_placeholder();
    }

    private final StringResource createSlot22() {
        return StringResourcesKt.edit();
    }

    private final StringResource createSlot59() {
        return StringResourcesKt.top_detailed_comment_title();
    }

    private final StringResource createSlot23() {
        return StringResourcesKt.email_address();
    }

    /**
     * top_detailed_estimated_empty here and top_detailed_finishes_empty in slot67 are distinct
     * keys, each with its own holder.
     */
    private final StringResource createSlot60() {
        return StringResourcesKt.top_detailed_estimated_empty();
    }

    private final StringResource createSlot24() {
        return StringResourcesKt.email_not_registered();
    }

    private final StringResource createSlot61() {
        return StringResourcesKt.top_detailed_estimated_title();
    }

    private final StringResource createSlot25() {
        return StringResourcesKt.enter_the_confirmation_code();
    }

    private final StringResource createSlot62() {
        return StringResourcesKt.top_detailed_finish_cancel();
    }

    private final StringResource createSlot26() {
        return StringResourcesKt.enter_your_email_address();
    }

    private final StringResource createSlot63() {
        return StringResourcesKt.top_detailed_finish_date();
    }

    private final StringResource createSlot27() {
        return StringResourcesKt.history_changes();
    }

    private final StringResource createSlot64() {
        return StringResourcesKt.top_detailed_finish_grade_hint();
    }

    /**
     * Returns month_jan_short, so slots 28 and 29 give short then full, the reverse of every later
     * month pair, where the _full key takes the lower slot (slot30 month_feb_full).
     */
    private final StringResource createSlot28() {
        return StringResourcesKt.month_jan_short();
    }

    private final StringResource createSlot65() {
        return StringResourcesKt.top_detailed_finish_grade_title();
    }

    private final StringResource createSlot29() {
        return StringResourcesKt.month_jan_full();
    }

    private final StringResource createSlot66() {
        return StringResourcesKt.top_detailed_finish_save();
    }

    private final StringResource createSlot30() {
        return StringResourcesKt.month_feb_full();
    }

    private final StringResource createSlot67() {
        return StringResourcesKt.top_detailed_finishes_empty();
    }

    private final StringResource createSlot31() {
        return StringResourcesKt.month_feb_short();
    }

    /**
     * Returns top_detailed_finishes_title, the last key of the top_detailed_* block in slots 57 to
     * 68.
     */
    private final StringResource createSlot68() {
        return StringResourcesKt.top_detailed_finishes_title();
    }

    private final StringResource createSlot32() {
        return StringResourcesKt.month_mar_full();
    }

    private final StringResource createSlot69() {
        return StringResourcesKt.top_view();
    }

    private final StringResource createSlot33() {
        return StringResourcesKt.month_mar_short();
    }

    private final StringResource createSlot70() {
        return StringResourcesKt.usdt_address_copied();
    }

    private final StringResource createSlot34() {
        return StringResourcesKt.month_apr_full();
    }

    private final StringResource createSlot71() {
        return StringResourcesKt.yes_create();
    }

    /**
     * The 37-apart pairing stops after createSlot34 and createSlot71; createSlot35 to createSlot37
     * stand alone, and from createSlot01 onward the factories pair again, 01 with 38 up to 07 with
     * 44.
     */
    private final StringResource createSlot35() {
        return StringResourcesKt.month_apr_short();
    }

    private final StringResource createSlot36() {
        return StringResourcesKt.month_jun_full();
    }

    private final StringResource createSlot37() {
        return StringResourcesKt.month_jun_short();
    }

    private final StringResource createSlot01() {
        return StringResourcesKt.add_country();
    }

    private final StringResource createSlot38() {
        return StringResourcesKt.month_jul_full();
    }

    private final StringResource createSlot02() {
        return StringResourcesKt.add_this_country();
    }

    private final StringResource createSlot39() {
        return StringResourcesKt.month_jul_short();
    }

    private final StringResource createSlot03() {
        return StringResourcesKt.all_inactive_countries();
    }

    private final StringResource createSlot40() {
        return StringResourcesKt.month_aug_full();
    }

    /**
     * Returns cancel; slot04 and slot62 (top_detailed_finish_cancel) are separate keys, so the two
     * are cached and fetched independently.
     */
    private final StringResource createSlot04() {
        return StringResourcesKt.cancel();
    }

    private final StringResource createSlot41() {
        return StringResourcesKt.month_aug_short();
    }

    private final StringResource createSlot05() {
        return StringResourcesKt.cant_load_image();
    }

    private final StringResource createSlot42() {
        return StringResourcesKt.month_dec_full();
    }

    private final StringResource createSlot06() {
        return StringResourcesKt.card_number_copied();
    }

    private final StringResource createSlot43() {
        return StringResourcesKt.month_dec_short();
    }

    /**
     * Returns code; slot07 and slot25 (enter_the_confirmation_code) are separate keys, each with
     * its own holder.
     */
    private final StringResource createSlot07() {
        return StringResourcesKt.code();
    }

    /**
     * Last factory in the file; image_not_found lands in slot44, so it falls outside the
     * alphabetical runs of slots 01 to 27 and 53 to 71.
     */
    private final StringResource createSlot44() {
        return StringResourcesKt.image_not_found();
    }

    /**
     * Each getter returns its holder's value cast to StringResource. The cast holds because every createSlot
     * method returns StringResource. getSlot52 is listed first but works like the rest.
     */
    public final StringResource getSlot52() {
        // Returns month_sep_short, the last of the month slots, by running createSlot52 through
        // slot52 on first use.
        return (StringResource) slot52.getValue();
    }

    /**
     * First-call trace: slot01.getValue finds no value and runs the lambda, which calls
     * INSTANCE.createSlot01 and so StringResourcesKt.add_country(); the holder stores that object
     * and returns it, and the cast passes.
     */
    public final StringResource getSlot01() {
        return (StringResource) slot01.getValue();
    }

    public final StringResource getSlot02() {
        return (StringResource) slot02.getValue();
    }

    public final StringResource getSlot03() {
        return (StringResource) slot03.getValue();
    }

    public final StringResource getSlot04() {
        return (StringResource) slot04.getValue();
    }

    public final StringResource getSlot05() {
        return (StringResource) slot05.getValue();
    }

    public final StringResource getSlot06() {
        return (StringResource) slot06.getValue();
    }

    public final StringResource getSlot07() {
        return (StringResource) slot07.getValue();
    }

    public final StringResource getSlot08() {
        return (StringResource) slot08.getValue();
    }

    /**
     * Returns copied; slot06 holds card_number_copied and slot70 another *_copied key, each
     * separate from this one.
     */
    public final StringResource getSlot09() {
        return (StringResource) slot09.getValue();
    }

    public final StringResource getSlot10() {
        return (StringResource) slot10.getValue();
    }

    public final StringResource getSlot11() {
        return (StringResource) slot11.getValue();
    }

    /**
     * Returns day_fri_full; the neighbouring getters follow key order, so getSlot13 gives
     * day_mon_full and getSlot18 day_wed_full.
     */
    public final StringResource getSlot12() {
        return (StringResource) slot12.getValue();
    }

    public final StringResource getSlot13() {
        return (StringResource) slot13.getValue();
    }

    public final StringResource getSlot14() {
        return (StringResource) slot14.getValue();
    }

    public final StringResource getSlot15() {
        return (StringResource) slot15.getValue();
    }

    public final StringResource getSlot16() {
        return (StringResource) slot16.getValue();
    }

    public final StringResource getSlot17() {
        return (StringResource) slot17.getValue();
    }

    public final StringResource getSlot18() {
        return (StringResource) slot18.getValue();
    }

    public final StringResource getSlot19() {
        return (StringResource) slot19.getValue();
    }

    /**
     * Returns deleted_at; getSlot11 gives created_at, the other *_at key.
     */
    public final StringResource getSlot20() {
        return (StringResource) slot20.getValue();
    }

    public final StringResource getSlot21() {
        return (StringResource) slot21.getValue();
    }

    public final StringResource getSlot22() {
        return (StringResource) slot22.getValue();
    }

    /**
     * Returns email_address; getSlot24 email_not_registered and getSlot26 enter_your_email_address
     * are distinct keys.
     */
    public final StringResource getSlot23() {
        return (StringResource) slot23.getValue();
    }

    public final StringResource getSlot24() {
        return (StringResource) slot24.getValue();
    }

    public final StringResource getSlot25() {
        return (StringResource) slot25.getValue();
    }

    public final StringResource getSlot26() {
        return (StringResource) slot26.getValue();
    }

    public final StringResource getSlot27() {
        return (StringResource) slot27.getValue();
    }

    /**
     * Returns month_jan_short; callers wanting month_jan_full use getSlot29, while for the other
     * months the full key has the lower number.
     */
    public final StringResource getSlot28() {
        return (StringResource) slot28.getValue();
    }

    public final StringResource getSlot29() {
        return (StringResource) slot29.getValue();
    }

    /**
     * Returns month_feb_full, the first pair in slot order where the full key takes the lower slot
     * number.
     */
    public final StringResource getSlot30() {
        return (StringResource) slot30.getValue();
    }

    public final StringResource getSlot31() {
        return (StringResource) slot31.getValue();
    }

    public final StringResource getSlot32() {
        return (StringResource) slot32.getValue();
    }

    /**
     * Returns month_mar_short; getSlot32 has month_mar_full.
     */
    public final StringResource getSlot33() {
        return (StringResource) slot33.getValue();
    }

    public final StringResource getSlot34() {
        return (StringResource) slot34.getValue();
    }

    public final StringResource getSlot35() {
        return (StringResource) slot35.getValue();
    }

    /**
     * Returns month_jun_full; the month_may keys are at getSlot45 and getSlot46, not here.
     */
    public final StringResource getSlot36() {
        return (StringResource) slot36.getValue();
    }

    public final StringResource getSlot37() {
        return (StringResource) slot37.getValue();
    }

    public final StringResource getSlot38() {
        return (StringResource) slot38.getValue();
    }

    public final StringResource getSlot39() {
        return (StringResource) slot39.getValue();
    }

    public final StringResource getSlot40() {
        return (StringResource) slot40.getValue();
    }

    public final StringResource getSlot41() {
        return (StringResource) slot41.getValue();
    }

    public final StringResource getSlot42() {
        return (StringResource) slot42.getValue();
    }

    public final StringResource getSlot43() {
        return (StringResource) slot43.getValue();
    }

    /**
     * Returns image_not_found, not a month key, although getSlot43 (month_dec_short) and getSlot45
     * (month_may_full) surround it.
     */
    public final StringResource getSlot44() {
        return (StringResource) slot44.getValue();
    }

    public final StringResource getSlot45() {
        return (StringResource) slot45.getValue();
    }

    /**
     * Returns month_may_short; month_may_full is getSlot45.
     */
    public final StringResource getSlot46() {
        return (StringResource) slot46.getValue();
    }

    public final StringResource getSlot47() {
        return (StringResource) slot47.getValue();
    }

    /**
     * Returns month_nov_short, paired with getSlot47 month_nov_full.
     */
    public final StringResource getSlot48() {
        return (StringResource) slot48.getValue();
    }

    public final StringResource getSlot49() {
        return (StringResource) slot49.getValue();
    }

    public final StringResource getSlot50() {
        return (StringResource) slot50.getValue();
    }

    /**
     * Returns month_sep_full; its short key is served by getSlot52, declared at the top of the
     * getters.
     */
    public final StringResource getSlot51() {
        return (StringResource) slot51.getValue();
    }

    /**
     * getSlot52 is declared at the top, so the run of getters skips from 51 to 53 here; each
     * number from 01 to 71 still has one getter.
     */
    public final StringResource getSlot53() {
        return (StringResource) slot53.getValue();
    }

    public final StringResource getSlot54() {
        return (StringResource) slot54.getValue();
    }

    public final StringResource getSlot55() {
        return (StringResource) slot55.getValue();
    }

    public final StringResource getSlot56() {
        return (StringResource) slot56.getValue();
    }

    /**
     * getSlot57 to getSlot68 return top_detailed_* keys in key order; for example getSlot62 gives
     * top_detailed_finish_cancel and getSlot66 top_detailed_finish_save.
     */
    public final StringResource getSlot57() {
        return (StringResource) slot57.getValue();
    }

    public final StringResource getSlot58() {
        return (StringResource) slot58.getValue();
    }

    public final StringResource getSlot59() {
        return (StringResource) slot59.getValue();
    }

    public final StringResource getSlot60() {
        return (StringResource) slot60.getValue();
    }

    /**
     * Returns top_detailed_estimated_title; getSlot60 gives top_detailed_estimated_empty.
     */
    public final StringResource getSlot61() {
        return (StringResource) slot61.getValue();
    }

    public final StringResource getSlot62() {
        return (StringResource) slot62.getValue();
    }

    /**
     * Returns top_detailed_finish_date; within slots 62 to 66 the keys run cancel, date,
     * grade_hint, grade_title, save.
     */
    public final StringResource getSlot63() {
        return (StringResource) slot63.getValue();
    }

    public final StringResource getSlot64() {
        return (StringResource) slot64.getValue();
    }

    public final StringResource getSlot65() {
        return (StringResource) slot65.getValue();
    }

    public final StringResource getSlot66() {
        return (StringResource) slot66.getValue();
    }

    /**
     * Returns top_detailed_finishes_empty; getSlot68 gives top_detailed_finishes_title.
     */
    public final StringResource getSlot67() {
        return (StringResource) slot67.getValue();
    }

    public final StringResource getSlot68() {
        return (StringResource) slot68.getValue();
    }

    public final StringResource getSlot69() {
        return (StringResource) slot69.getValue();
    }

    public final StringResource getSlot70() {
        return (StringResource) slot70.getValue();
    }

    /**
     * Highest slot, returning yes_create. Adding slot72 means writing a holder, a factory and a
     * getter with the same number, because nothing here derives one from another.
     */
    public final StringResource getSlot71() {
        return (StringResource) slot71.getValue();
    }

}
