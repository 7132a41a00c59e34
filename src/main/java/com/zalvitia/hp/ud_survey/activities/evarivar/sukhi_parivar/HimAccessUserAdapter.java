/*
 * Adapts HimAccessUser charges to AssetUserAdapter by wrapping each one in a Row. A Row is an
 * AssetManagemetnUser that copies the office, department and mobile fields and keeps a reference
 * to its charge. The click callback that AssetUserAdapter fires with a row casts it back to Row to
 * recover the charge for OnUserClickListener.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import android.content.Context;

import com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters.AssetUserAdapter;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.AssetManagemetnUser;

import java.util.ArrayList;
import java.util.List;

/** AssetUserAdapter's rows (office, department, mobile) for the HimAccess charges; a tap gives back the charge. */
public class HimAccessUserAdapter extends AssetUserAdapter {

    public interface OnUserClickListener {
        void onUserClick(HimAccessUser user);
    }

    public HimAccessUserAdapter(Context context, List<HimAccessUser> userList,
                            OnUserClickListener listener) {
        // The cast holds because rows builds every entry as a Row.
        super(context, rows(userList), row -> listener.onUserClick(((Row) row).user));
    }

    private static List<AssetManagemetnUser> rows(List<HimAccessUser> userList) {
        // A null userList gives the parent a null list instead of an empty one.
        if (userList == null) {
            return null;
        }
        List<AssetManagemetnUser> rows = new ArrayList<>();
        for (HimAccessUser user : userList) {
            rows.add(new Row(user));
        }
        return rows;
    }

    /** The row of one charge. */
    private static class Row extends AssetManagemetnUser {
        final HimAccessUser user;

        /**
         * The values are copied once, when the row is built, so later changes to the HimAccessUser
         * do not appear in its office, department or mobile.
         */
        Row(HimAccessUser user) {
            this.user = user;
            setOfficeName(user.getOfficeName());
            setDepartmentName(user.getDepartmentName());
            setMobileNo(user.getMobileNo());
        }
    }
}
