/*
 * Holds a singleton of wrapped text resources for app and server error messages, each taken from
 * one AppStringsKt getter. The static initializer wraps a no-argument supplier per resource with
 * LazyFactory.create, and every public getter asks one wrapper for its value and casts it to
 * TextResource. Callers go through INSTANCE, since the constructor is private and all backing
 * state is static.
 */
package app.core.state;

import dq.TextResource;

import hk.LazyFactory;
import hk.LazyValue;

final class LazyDefaults {

    /**
     * Only instance; the getters are instance methods but read static fields, so every call
     * through INSTANCE sees the same wrappers.
     */
    public static final LazyDefaults INSTANCE = new LazyDefaults();

    /**
     * Static initializers run in text order, so INSTANCE is built before these fields are set;
     * that is harmless only because the private constructor reads none of them, and code added
     * there would see null.
     */
    private static final LazyValue first;
    private static final LazyValue second;
    private static final LazyValue third;
    private static final LazyValue fourth;
    private static final LazyValue fifth;
    private static final LazyValue sixth;
    private static final LazyValue seventh;
    private static final LazyValue eighth;
    private static final LazyValue ninth;
    private static final LazyValue tenth;
    private static final LazyValue eleventh;
    private static final LazyValue twelfth;
    private static final LazyValue thirteenth;
    private static final LazyValue fourteenth;
    private static final LazyValue fifteenth;
    private static final LazyValue sixteenth;
    private static final LazyValue seventeenth;
    private static final LazyValue eighteenth;
    private static final LazyValue nineteenth;
    private static final LazyValue twentieth;
    private static final LazyValue twentyFirst;

    /**
     * Each create method makes exactly one AppStringsKt call, so the string lookup runs whenever
     * the wrapper built around it calls the supplier, and the static block never calls an
     * AppStringsKt getter directly.
     */
    private static final TextResource createSixth() {
        return AppStringsKt.getErrorOnServer();
    }

    private static final TextResource createSeventh() {
        return AppStringsKt.getErrorOnServerDesc();
    }

    private static final TextResource createEighth() {
        return AppStringsKt.getErrorWithUnknownCode();
    }

    private static final TextResource createNinth() {
        return AppStringsKt.getIncorrectServerResponse();
    }

    private static final TextResource createTenth() {
        return AppStringsKt.getIncorrectServerResponseDesc();
    }

    private static final TextResource createEleventh() {
        return AppStringsKt.getMessageFromServer();
    }

    private static final TextResource createTwelfth() {
        return AppStringsKt.getNetworkError2();
    }

    private static final TextResource createThirteenth() {
        return AppStringsKt.getNetworkError3();
    }

    private static final TextResource createFourteenth() {
        return AppStringsKt.getNoConnection();
    }

    private static final TextResource createFifteenth() {
        return AppStringsKt.getOpenOurVkGroup();
    }

    private static final TextResource createSixteenth() {
        return AppStringsKt.getSeemsSomethingWentWrong();
    }

    private static final TextResource createSeventeenth() {
        return AppStringsKt.getServerOff();
    }

    private static final TextResource createEighteenth() {
        return AppStringsKt.getUnknownError();
    }

    private static final TextResource createNineteenth() {
        return AppStringsKt.getValidationError();
    }

    private static final TextResource createTwentieth() {
        return AppStringsKt.getYourAccountWasBanned();
    }

    private static final TextResource createTwentyFirst() {
        return AppStringsKt.getYourAccountWasBannedDescription();
    }

    /**
     * Declared after the others but wrapped first in the static block; where a method sits in the
     * class has no effect on when it runs.
     */
    private static final TextResource createFirst() {
        return AppStringsKt.getDeprecatedApp();
    }

    private static final TextResource createSecond() {
        return AppStringsKt.getDeprecatedAppDesc();
    }

    private static final TextResource createThird() {
        return AppStringsKt.getDisabledForGuests();
    }

    private static final TextResource createFourth() {
        return AppStringsKt.getDisabledForGuestsLogin();
    }

    private static final TextResource createFifth() {
        return AppStringsKt.getError();
    }


    /**
     * Every getter has the same shape: getValue on one static wrapper, then a cast that holds
     * because each wrapped supplier returns a TextResource; a supplier changed to return another
     * type would make the cast throw ClassCastException.
     */
    public final TextResource getFirst() {
        return (TextResource) first.getValue();
    }

    public final TextResource getSecond() {
        return (TextResource) second.getValue();
    }

    public final TextResource getThird() {
        return (TextResource) third.getValue();
    }

    public final TextResource getFourth() {
        return (TextResource) fourth.getValue();
    }

    public final TextResource getFifth() {
        return (TextResource) fifth.getValue();
    }

    public final TextResource getSixth() {
        return (TextResource) sixth.getValue();
    }

    public final TextResource getSeventh() {
        return (TextResource) seventh.getValue();
    }

    public final TextResource getEighth() {
        return (TextResource) ninth.getValue();
    }

    public final TextResource getNinth() {
        return (TextResource) tenth.getValue();
    }

    public final TextResource getTenth() {
        return (TextResource) twelfth.getValue();
    }

    public final TextResource getEleventh() {
        return (TextResource) thirteenth.getValue();
    }

    public final TextResource getTwelfth() {
        return (TextResource) fourteenth.getValue();
    }

    public final TextResource getThirteenth() {
        return (TextResource) fifteenth.getValue();
    }

    public final TextResource getFourteenth() {
        return (TextResource) sixteenth.getValue();
    }

    public final TextResource getFifteenth() {
        return (TextResource) seventeenth.getValue();
    }

    public final TextResource getSixteenth() {
        return (TextResource) eighteenth.getValue();
    }

    public final TextResource getSeventeenth() {
        return (TextResource) nineteenth.getValue();
    }

    public final TextResource getEighteenth() {
        return (TextResource) twentieth.getValue();
    }

    public final TextResource getNineteenth() {
        return (TextResource) twentyFirst.getValue();
    }

    /**
     * Private so INSTANCE stays the only instance; it does no work, which keeps it independent of
     * the static fields still unset when it runs.
     */
    private LazyDefaults() {
    }

    static {
        // Each lambda only forwards to its create method, so the wrappers hold deferred calls;
        // adding a resource needs a field, a create method, an assignment here and a getter.
        first = LazyFactory.create(() -> createFirst());

        second = LazyFactory.create(() -> createSecond());

        third = LazyFactory.create(() -> createThird());

        fourth = LazyFactory.create(() -> createFourth());

        fifth = LazyFactory.create(() -> createFifth());

        sixth = LazyFactory.create(() -> createSixth());

        seventh = LazyFactory.create(() -> createSeventh());

        eighth = LazyFactory.create(() -> createEighth());

        ninth = LazyFactory.create(() -> createNinth());

        tenth = LazyFactory.create(() -> createTenth());

        eleventh = LazyFactory.create(() -> createEleventh());

        twelfth = LazyFactory.create(() -> createTwelfth());

        thirteenth = LazyFactory.create(() -> createThirteenth());

        fourteenth = LazyFactory.create(() -> createFourteenth());

        fifteenth = LazyFactory.create(() -> createFifteenth());

        sixteenth = LazyFactory.create(() -> createSixteenth());

        seventeenth = LazyFactory.create(() -> createSeventeenth());

        eighteenth = LazyFactory.create(() -> createEighteenth());

        nineteenth = LazyFactory.create(() -> createNineteenth());

        twentieth = LazyFactory.create(() -> createTwentieth());

        twentyFirst = LazyFactory.create(() -> createTwentyFirst());
    }

}
