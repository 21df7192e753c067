/*
 * Immutable screen state holding the list of TOTP entries. toString always reports editingTotp as
 * null.
 */
package app.totp;

import java.util.List;

import checks.ParamValidator;

public final class HomeState {
    public final List totpList;

    public HomeState(List list) {
        ParamValidator.checkNotNullParameter(list, "totpList");
        this.totpList = list;
    }

    /**
     * Ignores its first argument and builds a new state from the given list alone.
     */
    public static HomeState copy(HomeState homeState, List list) {
        ParamValidator.checkNotNullParameter(list, "totpList");
        return new HomeState(list);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeState)) {
            return false;
        }
        HomeState homeState = (HomeState) obj;
        // Two states are equal exactly when their lists are equal, because the second check
        // compares two nulls.
        if (!ParamValidator.areEqual(this.totpList, homeState.totpList)) {
            return false;
        }
        if (!ParamValidator.areEqual(null, null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only the list contributes, matching what equals compares.
        return this.totpList.hashCode() * 31;
    }

    @Override
    public final String toString() {
        List list = this.totpList;
        return "HomeState(totpList=" + list + ", editingTotp=null)";
    }
}
