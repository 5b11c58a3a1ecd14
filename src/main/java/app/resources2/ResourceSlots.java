package app.resources2;

import dq.x_2;

import hk.m_2;
import hk.n_2;

/**
 * Lazy holders for x_2 values from StringResources. Slot N always binds to createSlotN, whatever
 * order the methods are written in.
 */
final class ResourceSlots {

    /**
     * Must stay above the slot fields. Static init runs in text order, so INSTANCE is already set
     * when a slot lambda reads it.
     */
    public static final ResourceSlots INSTANCE = new ResourceSlots();
    private ResourceSlots() {
    }

    /**
     * Slots 1 to 27 follow the StringResources getter names alphabetically, from getAddCountry (1)
     * to getHistoryChanges (27).
     */
    private static final m_2 slot01 = n_2.b(() -> {
        return INSTANCE.createSlot01();
    });

    private static final m_2 slot02 = n_2.b(() -> {
        return INSTANCE.createSlot02();
    });

    private static final m_2 slot03 = n_2.b(() -> {
        return INSTANCE.createSlot03();
    });

    private static final m_2 slot04 = n_2.b(() -> {
        return INSTANCE.createSlot04();
    });

    private static final m_2 slot05 = n_2.b(() -> {
        return INSTANCE.createSlot05();
    });

    private static final m_2 slot06 = n_2.b(() -> {
        return INSTANCE.createSlot06();
    });

    private static final m_2 slot07 = n_2.b(() -> {
        return INSTANCE.createSlot07();
    });

    private static final m_2 slot08 = n_2.b(() -> {
        return INSTANCE.createSlot08();
    });

    private static final m_2 slot09 = n_2.b(() -> {
        return INSTANCE.createSlot09();
    });

    private static final m_2 slot10 = n_2.b(() -> {
        return INSTANCE.createSlot10();
    });

    private static final m_2 slot11 = n_2.b(() -> {
        return INSTANCE.createSlot11();
    });

    private static final m_2 slot12 = n_2.b(() -> {
        return INSTANCE.createSlot12();
    });

    private static final m_2 slot13 = n_2.b(() -> {
        return INSTANCE.createSlot13();
    });

    private static final m_2 slot14 = n_2.b(() -> {
        return INSTANCE.createSlot14();
    });

    private static final m_2 slot15 = n_2.b(() -> {
        return INSTANCE.createSlot15();
    });

    private static final m_2 slot16 = n_2.b(() -> {
        return INSTANCE.createSlot16();
    });

    private static final m_2 slot17 = n_2.b(() -> {
        return INSTANCE.createSlot17();
    });

    private static final m_2 slot18 = n_2.b(() -> {
        return INSTANCE.createSlot18();
    });

    private static final m_2 slot19 = n_2.b(() -> {
        return INSTANCE.createSlot19();
    });

    private static final m_2 slot20 = n_2.b(() -> {
        return INSTANCE.createSlot20();
    });

    private static final m_2 slot21 = n_2.b(() -> {
        return INSTANCE.createSlot21();
    });

    private static final m_2 slot22 = n_2.b(() -> {
        return INSTANCE.createSlot22();
    });

    private static final m_2 slot23 = n_2.b(() -> {
        return INSTANCE.createSlot23();
    });

    private static final m_2 slot24 = n_2.b(() -> {
        return INSTANCE.createSlot24();
    });

    private static final m_2 slot25 = n_2.b(() -> {
        return INSTANCE.createSlot25();
    });

    private static final m_2 slot26 = n_2.b(() -> {
        return INSTANCE.createSlot26();
    });

    private static final m_2 slot27 = n_2.b(() -> {
        return INSTANCE.createSlot27();
    });

    private static final m_2 slot28 = n_2.b(() -> {
        return INSTANCE.createSlot28();
    });

    private static final m_2 slot29 = n_2.b(() -> {
        return INSTANCE.createSlot29();
    });

    private static final m_2 slot30 = n_2.b(() -> {
        return INSTANCE.createSlot30();
    });

    private static final m_2 slot31 = n_2.b(() -> {
        return INSTANCE.createSlot31();
    });

    private static final m_2 slot32 = n_2.b(() -> {
        return INSTANCE.createSlot32();
    });

    private static final m_2 slot33 = n_2.b(() -> {
        return INSTANCE.createSlot33();
    });

    private static final m_2 slot34 = n_2.b(() -> {
        return INSTANCE.createSlot34();
    });

    private static final m_2 slot35 = n_2.b(() -> {
        return INSTANCE.createSlot35();
    });

    private static final m_2 slot36 = n_2.b(() -> {
        return INSTANCE.createSlot36();
    });

    private static final m_2 slot37 = n_2.b(() -> {
        return INSTANCE.createSlot37();
    });

    private static final m_2 slot38 = n_2.b(() -> {
        return INSTANCE.createSlot38();
    });

    private static final m_2 slot39 = n_2.b(() -> {
        return INSTANCE.createSlot39();
    });

    private static final m_2 slot40 = n_2.b(() -> {
        return INSTANCE.createSlot40();
    });

    private static final m_2 slot41 = n_2.b(() -> {
        return INSTANCE.createSlot41();
    });

    private static final m_2 slot42 = n_2.b(() -> {
        return INSTANCE.createSlot42();
    });

    private static final m_2 slot43 = n_2.b(() -> {
        return INSTANCE.createSlot43();
    });

    private static final m_2 slot44 = n_2.b(() -> {
        return INSTANCE.createSlot44();
    });

    private static final m_2 slot45 = n_2.b(() -> {
        return INSTANCE.createSlot45();
    });

    private static final m_2 slot46 = n_2.b(() -> {
        return INSTANCE.createSlot46();
    });

    private static final m_2 slot47 = n_2.b(() -> {
        return INSTANCE.createSlot47();
    });

    private static final m_2 slot48 = n_2.b(() -> {
        return INSTANCE.createSlot48();
    });

    private static final m_2 slot49 = n_2.b(() -> {
        return INSTANCE.createSlot49();
    });

    private static final m_2 slot50 = n_2.b(() -> {
        return INSTANCE.createSlot50();
    });

    private static final m_2 slot51 = n_2.b(() -> {
        return INSTANCE.createSlot51();
    });

    private static final m_2 slot52 = n_2.b(() -> {
        return INSTANCE.createSlot52();
    });

    private static final m_2 slot53 = n_2.b(() -> {
        return INSTANCE.createSlot53();
    });

    private static final m_2 slot54 = n_2.b(() -> {
        return INSTANCE.createSlot54();
    });

    private static final m_2 slot55 = n_2.b(() -> {
        return INSTANCE.createSlot55();
    });

    private static final m_2 slot56 = n_2.b(() -> {
        return INSTANCE.createSlot56();
    });

    private static final m_2 slot57 = n_2.b(() -> {
        return INSTANCE.createSlot57();
    });

    private static final m_2 slot58 = n_2.b(() -> {
        return INSTANCE.createSlot58();
    });

    private static final m_2 slot59 = n_2.b(() -> {
        return INSTANCE.createSlot59();
    });

    private static final m_2 slot60 = n_2.b(() -> {
        return INSTANCE.createSlot60();
    });

    private static final m_2 slot61 = n_2.b(() -> {
        return INSTANCE.createSlot61();
    });

    private static final m_2 slot62 = n_2.b(() -> {
        return INSTANCE.createSlot62();
    });

    private static final m_2 slot63 = n_2.b(() -> {
        return INSTANCE.createSlot63();
    });

    private static final m_2 slot64 = n_2.b(() -> {
        return INSTANCE.createSlot64();
    });

    private static final m_2 slot65 = n_2.b(() -> {
        return INSTANCE.createSlot65();
    });

    private static final m_2 slot66 = n_2.b(() -> {
        return INSTANCE.createSlot66();
    });

    private static final m_2 slot67 = n_2.b(() -> {
        return INSTANCE.createSlot67();
    });

    private static final m_2 slot68 = n_2.b(() -> {
        return INSTANCE.createSlot68();
    });

    private static final m_2 slot69 = n_2.b(() -> {
        return INSTANCE.createSlot69();
    });

    private static final m_2 slot70 = n_2.b(() -> {
        return INSTANCE.createSlot70();
    });

    private static final m_2 slot71 = n_2.b(() -> {
        return INSTANCE.createSlot71();
    });

    /**
     * Creators are listed out of numeric order, so match them by the number in the name, not by
     * position. For example, slot08 uses createSlot08 here, and slot45 uses the next method.
     */
    private final x_2 createSlot08() {
        return StringResources.getConfirm();
    }

    private final x_2 createSlot45() {
        return StringResources.getMonthMayFull();
    }

    private final x_2 createSlot09() {
        return StringResources.getCopied();
    }

    private final x_2 createSlot46() {
        return StringResources.getMonthMayShort();
    }

    private final x_2 createSlot10() {
        return StringResources.getCreateNewAccount();
    }

    private final x_2 createSlot47() {
        return StringResources.getMonthNovFull();
    }

    private final x_2 createSlot11() {
        return StringResources.getCreatedAt();
    }

    private final x_2 createSlot48() {
        return StringResources.getMonthNovShort();
    }

    /**
     * Day slots 12 to 18 run alphabetically, from Fri (12) to Wed (18), not in week order. There
     * are only full forms.
     */
    private final x_2 createSlot12() {
        return StringResources.getDayFriFull();
    }

    private final x_2 createSlot49() {
        return StringResources.getMonthOctFull();
    }

    private final x_2 createSlot13() {
        return StringResources.getDayMonFull();
    }

    private final x_2 createSlot50() {
        return StringResources.getMonthOctShort();
    }

    private final x_2 createSlot14() {
        return StringResources.getDaySatFull();
    }

    private final x_2 createSlot51() {
        return StringResources.getMonthSepFull();
    }

    private final x_2 createSlot15() {
        return StringResources.getDaySunFull();
    }

    private final x_2 createSlot52() {
        return StringResources.getMonthSepShort();
    }

    private final x_2 createSlot16() {
        return StringResources.getDayThuFull();
    }

    /**
     * From slot 53 the names are alphabetical again, from getNoItems (53) through the TopDetailed
     * group to getYesCreate (71).
     */
    private final x_2 createSlot53() {
        return StringResources.getNoItems();
    }

    private final x_2 createSlot17() {
        return StringResources.getDayTueFull();
    }

    private final x_2 createSlot54() {
        return StringResources.getSendCode();
    }

    private final x_2 createSlot18() {
        return StringResources.getDayWedFull();
    }

    private final x_2 createSlot55() {
        return StringResources.getShareLink();
    }

    private final x_2 createSlot19() {
        return StringResources.getDelete();
    }

    private final x_2 createSlot56() {
        return StringResources.getSuggestions();
    }

    private final x_2 createSlot20() {
        return StringResources.getDeletedAt();
    }

    private final x_2 createSlot57() {
        return StringResources.getTopDetailedCommentLogin();
    }

    private final x_2 createSlot21() {
        return StringResources.getDone();
    }

    private final x_2 createSlot58() {
        return StringResources.getTopDetailedCommentPlaceholder();
    }

    private final x_2 createSlot22() {
        return StringResources.getEdit();
    }

    private final x_2 createSlot59() {
        return StringResources.getTopDetailedCommentTitle();
    }

    private final x_2 createSlot23() {
        return StringResources.getEmailAddress();
    }

    private final x_2 createSlot60() {
        return StringResources.getTopDetailedEstimatedEmpty();
    }

    private final x_2 createSlot24() {
        return StringResources.getEmailNotRegistered();
    }

    private final x_2 createSlot61() {
        return StringResources.getTopDetailedEstimatedTitle();
    }

    private final x_2 createSlot25() {
        return StringResources.getEnterTheConfirmationCode();
    }

    private final x_2 createSlot62() {
        return StringResources.getTopDetailedFinishCancel();
    }

    private final x_2 createSlot26() {
        return StringResources.getEnterYourEmailAddress();
    }

    private final x_2 createSlot63() {
        return StringResources.getTopDetailedFinishDate();
    }

    private final x_2 createSlot27() {
        return StringResources.getHistoryChanges();
    }

    private final x_2 createSlot64() {
        return StringResources.getTopDetailedFinishGradeHint();
    }

    /**
     * Months take 28 to 43 in calendar order but skip May, Sep, Oct and Nov. Those sit at 45 to
     * 52, after getMonthLabel (44), in name order. Each month has a full and a short slot. January
     * alone puts short first (28) and full second (29). February, for example, is full at 30 and
     * short at 31.
     */
    private final x_2 createSlot28() {
        return StringResources.getMonthJanShort();
    }

    private final x_2 createSlot65() {
        return StringResources.getTopDetailedFinishGradeTitle();
    }

    private final x_2 createSlot29() {
        return StringResources.getMonthJanFull();
    }

    private final x_2 createSlot66() {
        return StringResources.getTopDetailedFinishSave();
    }

    private final x_2 createSlot30() {
        return StringResources.getMonthFebFull();
    }

    private final x_2 createSlot67() {
        return StringResources.getTopDetailedFinishesEmpty();
    }

    private final x_2 createSlot31() {
        return StringResources.getMonthFebShort();
    }

    private final x_2 createSlot68() {
        return StringResources.getTopDetailedFinishesTitle();
    }

    private final x_2 createSlot32() {
        return StringResources.getMonthMarFull();
    }

    private final x_2 createSlot69() {
        return StringResources.getTopView();
    }

    private final x_2 createSlot33() {
        return StringResources.getMonthMarShort();
    }

    private final x_2 createSlot70() {
        return StringResources.getUsdtAddressCopied();
    }

    private final x_2 createSlot34() {
        return StringResources.getMonthAprFull();
    }

    private final x_2 createSlot71() {
        return StringResources.getYesCreate();
    }

    private final x_2 createSlot35() {
        return StringResources.getMonthAprShort();
    }

    private final x_2 createSlot36() {
        return StringResources.getMonthJunFull();
    }

    private final x_2 createSlot37() {
        return StringResources.getMonthJunShort();
    }

    private final x_2 createSlot01() {
        return StringResources.getAddCountry();
    }

    private final x_2 createSlot38() {
        return StringResources.getMonthJulFull();
    }

    private final x_2 createSlot02() {
        return StringResources.getAddThisCountry();
    }

    private final x_2 createSlot39() {
        return StringResources.getMonthJulShort();
    }

    private final x_2 createSlot03() {
        return StringResources.getAllInactiveCountries();
    }

    private final x_2 createSlot40() {
        return StringResources.getMonthAugFull();
    }

    private final x_2 createSlot04() {
        return StringResources.getCancel();
    }

    private final x_2 createSlot41() {
        return StringResources.getMonthAugShort();
    }

    private final x_2 createSlot05() {
        return StringResources.getCantLoadImage();
    }

    private final x_2 createSlot42() {
        return StringResources.getMonthDecFull();
    }

    private final x_2 createSlot06() {
        return StringResources.getCardNumberCopied();
    }

    private final x_2 createSlot43() {
        return StringResources.getMonthDecShort();
    }

    private final x_2 createSlot07() {
        return StringResources.getCode();
    }

    private final x_2 createSlot44() {
        return StringResources.getMonthLabel();
    }

    /**
     * Each getter returns its holder's value cast to x_2. The cast holds because every createSlot
     * method returns x_2. getSlot52 is listed first but works like the rest.
     */
    public final x_2 getSlot52() {
        return (x_2) slot52.getValue();
    }

    public final x_2 getSlot01() {
        return (x_2) slot01.getValue();
    }

    public final x_2 getSlot02() {
        return (x_2) slot02.getValue();
    }

    public final x_2 getSlot03() {
        return (x_2) slot03.getValue();
    }

    public final x_2 getSlot04() {
        return (x_2) slot04.getValue();
    }

    public final x_2 getSlot05() {
        return (x_2) slot05.getValue();
    }

    public final x_2 getSlot06() {
        return (x_2) slot06.getValue();
    }

    public final x_2 getSlot07() {
        return (x_2) slot07.getValue();
    }

    public final x_2 getSlot08() {
        return (x_2) slot08.getValue();
    }

    public final x_2 getSlot09() {
        return (x_2) slot09.getValue();
    }

    public final x_2 getSlot10() {
        return (x_2) slot10.getValue();
    }

    public final x_2 getSlot11() {
        return (x_2) slot11.getValue();
    }

    public final x_2 getSlot12() {
        return (x_2) slot12.getValue();
    }

    public final x_2 getSlot13() {
        return (x_2) slot13.getValue();
    }

    public final x_2 getSlot14() {
        return (x_2) slot14.getValue();
    }

    public final x_2 getSlot15() {
        return (x_2) slot15.getValue();
    }

    public final x_2 getSlot16() {
        return (x_2) slot16.getValue();
    }

    public final x_2 getSlot17() {
        return (x_2) slot17.getValue();
    }

    public final x_2 getSlot18() {
        return (x_2) slot18.getValue();
    }

    public final x_2 getSlot19() {
        return (x_2) slot19.getValue();
    }

    public final x_2 getSlot20() {
        return (x_2) slot20.getValue();
    }

    public final x_2 getSlot21() {
        return (x_2) slot21.getValue();
    }

    public final x_2 getSlot22() {
        return (x_2) slot22.getValue();
    }

    public final x_2 getSlot23() {
        return (x_2) slot23.getValue();
    }

    public final x_2 getSlot24() {
        return (x_2) slot24.getValue();
    }

    public final x_2 getSlot25() {
        return (x_2) slot25.getValue();
    }

    public final x_2 getSlot26() {
        return (x_2) slot26.getValue();
    }

    public final x_2 getSlot27() {
        return (x_2) slot27.getValue();
    }

    public final x_2 getSlot28() {
        return (x_2) slot28.getValue();
    }

    public final x_2 getSlot29() {
        return (x_2) slot29.getValue();
    }

    public final x_2 getSlot30() {
        return (x_2) slot30.getValue();
    }

    public final x_2 getSlot31() {
        return (x_2) slot31.getValue();
    }

    public final x_2 getSlot32() {
        return (x_2) slot32.getValue();
    }

    public final x_2 getSlot33() {
        return (x_2) slot33.getValue();
    }

    public final x_2 getSlot34() {
        return (x_2) slot34.getValue();
    }

    public final x_2 getSlot35() {
        return (x_2) slot35.getValue();
    }

    public final x_2 getSlot36() {
        return (x_2) slot36.getValue();
    }

    public final x_2 getSlot37() {
        return (x_2) slot37.getValue();
    }

    public final x_2 getSlot38() {
        return (x_2) slot38.getValue();
    }

    public final x_2 getSlot39() {
        return (x_2) slot39.getValue();
    }

    public final x_2 getSlot40() {
        return (x_2) slot40.getValue();
    }

    public final x_2 getSlot41() {
        return (x_2) slot41.getValue();
    }

    public final x_2 getSlot42() {
        return (x_2) slot42.getValue();
    }

    public final x_2 getSlot43() {
        return (x_2) slot43.getValue();
    }

    public final x_2 getSlot44() {
        return (x_2) slot44.getValue();
    }

    public final x_2 getSlot45() {
        return (x_2) slot45.getValue();
    }

    public final x_2 getSlot46() {
        return (x_2) slot46.getValue();
    }

    public final x_2 getSlot47() {
        return (x_2) slot47.getValue();
    }

    public final x_2 getSlot48() {
        return (x_2) slot48.getValue();
    }

    public final x_2 getSlot49() {
        return (x_2) slot49.getValue();
    }

    public final x_2 getSlot50() {
        return (x_2) slot50.getValue();
    }

    public final x_2 getSlot51() {
        return (x_2) slot51.getValue();
    }

    public final x_2 getSlot53() {
        return (x_2) slot53.getValue();
    }

    public final x_2 getSlot54() {
        return (x_2) slot54.getValue();
    }

    public final x_2 getSlot55() {
        return (x_2) slot55.getValue();
    }

    public final x_2 getSlot56() {
        return (x_2) slot56.getValue();
    }

    public final x_2 getSlot57() {
        return (x_2) slot57.getValue();
    }

    public final x_2 getSlot58() {
        return (x_2) slot58.getValue();
    }

    public final x_2 getSlot59() {
        return (x_2) slot59.getValue();
    }

    public final x_2 getSlot60() {
        return (x_2) slot60.getValue();
    }

    public final x_2 getSlot61() {
        return (x_2) slot61.getValue();
    }

    public final x_2 getSlot65() {
        return (x_2) slot65.getValue();
    }

    public final x_2 getSlot67() {
        return (x_2) slot67.getValue();
    }

    public final x_2 getSlot68() {
        return (x_2) slot68.getValue();
    }

    public final x_2 getSlot69() {
        return (x_2) slot69.getValue();
    }

    public final x_2 getSlot70() {
        return (x_2) slot70.getValue();
    }

    public final x_2 getSlot71() {
        return (x_2) slot71.getValue();
    }

}
