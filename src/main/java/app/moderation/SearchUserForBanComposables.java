/*
 * Holds six static p_2 lambdas, each built once in the static initializer by c_2.c with its own
 * numeric key, and read back through instance getters. Two show text for string resources, one
 * shows AppBarBackButton, one passes the label and back-button lambdas into TopAppBar.topAppBar,
 * one shows EmptyState and one shows BottomSpacer. Every lambda has the same shape: an early skip
 * check on its int argument, o_2.S and o_2.R calls guarded by o_2.J, the drawing call, and an
 * Object bridge that unboxes the int.
 */
package app.moderation;

import app.sectioncolumn.EmptyStateKt;
import topappbar.TopAppBar;
import app.ui.components.AppBarBackButtonKt;
import app.ui.components.BottomSpacerKt;
import b2.l_2;
import b2.o_2;
import hk.j0_2;
import j2.c_2;
import p3.h_2;
import tk.welbezo.R;
import vk.p_2;
import x1.y2_2;

final public class SearchUserForBanComposables {
    /**
     * Shared instance; the searchBar lambda reaches the label and back-button lambdas through its
     * getters.
     */
    public final static SearchUserForBanComposables INSTANCE;

    /**
     * Draws the search_user string; searchBar passes it as the first argument to
     * TopAppBar.topAppBar.
     */
    public static p_2 searchUserLabel;
    /**
     * Draws AppBarBackButton, not any header; searchBar passes it as the fourth argument to
     * TopAppBar.topAppBar.
     */
    public static p_2 sectionHeader;
    public static p_2 searchBar;
    public static p_2 userNameOrIdLabel;
    public static p_2 emptyState;
    public static p_2 bottomSpacer;

    static {
        INSTANCE = new SearchUserForBanComposables();
        searchUserLabel = c_2.c(1262459445, false, new p_2() {
            public final void invoke(l_2 composer, int i) {
                // Skips drawing when the low two bits of i equal 2 and composer.u() returns true,
                // calling composer.C() instead. For example, i = 6 gives 6 & 3 = 2 and can skip,
                // while i = 3 or i = 0 always draws.
                if ((i & 3) == 2 && composer.u()) {
                    composer.C();
                    return;
                }
                // o_2.S before drawing and o_2.R after it each run only when o_2.J() returns true;
                // o_2.S gets the same key that was given to c_2.c, plus the incoming i.
                if (o_2.J()) {
                    o_2.S(1262459445, i, -1, "ru.welbezo.feature.moderation.ui.searchuserforban.ComposableSingletons$SearchUserForBanScreenKt.lambda-1.<anonymous> (SearchUserForBanScreen.kt:71)");
                }
                // Passes the search_user string resource id, the composer and 6 through h_2.b,
                // then hands the result to y2_2.b with null or zero for most other arguments.
                y2_2.b(h_2.b(R.string.search_user, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                if (o_2.J()) {
                    o_2.R();
                }
            }

            // Bridge for the untyped p_2 call: casts the first argument to l_2, unboxes the second
            // from Number to int, runs the typed invoke, and returns j0_2.a; a second argument
            // that is not a Number throws ClassCastException.
            @Override
            public Object invoke(Object composer, Object num) {
                invoke((l_2) composer, ((Number) num).intValue());
                return j0_2.a;
            }
        });

        sectionHeader = c_2.c(-1484283848, false, new p_2() {
            public final void invoke(l_2 composer, int i) {
                if ((i & 3) == 2 && composer.u()) {
                    composer.C();
                    return;
                }
                if (o_2.J()) {
                    o_2.S(-1484283848, i, -1, "ru.welbezo.feature.moderation.ui.searchuserforban.ComposableSingletons$SearchUserForBanScreenKt.lambda-2.<anonymous> (SearchUserForBanScreen.kt:70)");
                }
                // Draws only the back button, passing the composer and 0.
                AppBarBackButtonKt.AppBarBackButton(composer, 0);
                if (o_2.J()) {
                    o_2.R();
                }
            }

            @Override
            public Object invoke(Object composer, Object num) {
                invoke((l_2) composer, ((Number) num).intValue());
                return j0_2.a;
            }
        });

        // Builds the top bar from the two lambdas above instead of drawing anything of its own.
        searchBar = c_2.c(722291365, false, new p_2() {
            public final void invoke(l_2 composer, int i) {
                if ((i & 3) == 2 && composer.u()) {
                    composer.C();
                    return;
                }
                if (o_2.J()) {
                    o_2.S(722291365, i, -1, "ru.welbezo.feature.moderation.ui.searchuserforban.ComposableSingletons$SearchUserForBanScreenKt.lambda-3.<anonymous> (SearchUserForBanScreen.kt:69)");
                }
                SearchUserForBanComposables instance = SearchUserForBanComposables.INSTANCE;
                // Fetches searchUserLabel and sectionHeader through INSTANCE each time this draws,
                // and passes them as the first and fourth arguments, with null or false in the
                // other slots.
                TopAppBar.topAppBar(instance.getSearchUserLabel(), null, null, instance.getSectionHeader(), null, false, composer, 3078, 54);
                if (o_2.J()) {
                    o_2.R();
                }
            }

            @Override
            public Object invoke(Object composer, Object num) {
                invoke((l_2) composer, ((Number) num).intValue());
                return j0_2.a;
            }
        });

        userNameOrIdLabel = c_2.c(1152359083, false, new p_2() {
            public final void invoke(l_2 composer, int i) {
                if ((i & 3) == 2 && composer.u()) {
                    composer.C();
                    return;
                }
                if (o_2.J()) {
                    o_2.S(1152359083, i, -1, "ru.welbezo.feature.moderation.ui.searchuserforban.ComposableSingletons$SearchUserForBanScreenKt.lambda-4.<anonymous> (SearchUserForBanScreen.kt:86)");
                }
                // Same text call as searchUserLabel, but for the user_name_or_id string resource.
                y2_2.b(h_2.b(R.string.user_name_or_id, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                if (o_2.J()) {
                    o_2.R();
                }
            }

            @Override
            public Object invoke(Object composer, Object num) {
                invoke((l_2) composer, ((Number) num).intValue());
                return j0_2.a;
            }
        });

        emptyState = c_2.c(-149177955, false, new p_2() {
            public final void invoke(l_2 composer, int i) {
                if ((i & 3) == 2 && composer.u()) {
                    composer.C();
                    return;
                }
                if (o_2.J()) {
                    o_2.S(-149177955, i, -1, "ru.welbezo.feature.moderation.ui.searchuserforban.ComposableSingletons$SearchUserForBanScreenKt.lambda-5.<anonymous> (SearchUserForBanScreen.kt:98)");
                }
                // Draws EmptyState, passing only the composer and 0.
                EmptyStateKt.EmptyState(composer, 0);
                if (o_2.J()) {
                    o_2.R();
                }
            }

            @Override
            public Object invoke(Object composer, Object num) {
                invoke((l_2) composer, ((Number) num).intValue());
                return j0_2.a;
            }
        });

        bottomSpacer = c_2.c(-1162200064, false, new p_2() {
            public final void invoke(l_2 composer, int i) {
                if ((i & 3) == 2 && composer.u()) {
                    composer.C();
                    return;
                }
                if (o_2.J()) {
                    o_2.S(-1162200064, i, -1, "ru.welbezo.feature.moderation.ui.searchuserforban.ComposableSingletons$SearchUserForBanScreenKt.lambda-6.<anonymous> (SearchUserForBanScreen.kt:118)");
                }
                // Calls BottomSpacer with 0L, null, the composer, 0 and 3; this lambda draws
                // nothing else.
                BottomSpacerKt.BottomSpacer(0L, null, composer, 0, 3);
                if (o_2.J()) {
                    o_2.R();
                }
            }

            @Override
            public Object invoke(Object composer, Object num) {
                invoke((l_2) composer, ((Number) num).intValue());
                return j0_2.a;
            }
        });
    }

    /**
     * Reads the static field at call time, so assigning a new value to the public, non-final field
     * changes what the searchBar lambda passes to TopAppBar.
     */
    public final p_2 getSearchUserLabel() {
        return searchUserLabel;
    }

    public final p_2 getSectionHeader() {
        return sectionHeader;
    }

    public final p_2 getSearchBar() {
        return searchBar;
    }

    public final p_2 getUserNameOrIdLabel() {
        return userNameOrIdLabel;
    }

    public final p_2 getEmptyState() {
        return emptyState;
    }

    public final p_2 getBottomSpacer() {
        return bottomSpacer;
    }
}
