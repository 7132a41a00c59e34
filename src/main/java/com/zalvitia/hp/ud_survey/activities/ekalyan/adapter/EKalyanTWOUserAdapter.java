/*
 * Shows each TWOUser in a RecyclerView row built from the platform's two-line list item, and
 * passes the tapped one to an OnUserSelectedListener. Rows are bound by position from the list
 * given at construction, so that list's size is the row count, and the caller owns any change to
 * it.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.TWOUser;

import java.util.List;

/** The charges (office posts) of the officer who logged in; a tap picks the charge to work under. */
public class EKalyanTWOUserAdapter extends RecyclerView.Adapter<EKalyanTWOUserAdapter.UserViewHolder> {

    /**
     * Called with the exact TWOUser bound to the tapped row.
     */
    public interface OnUserSelectedListener {
        void onUserSelected(TWOUser user);
    }

    private final Context context;
    private final List<TWOUser> users;
    private final OnUserSelectedListener listener;

    public EKalyanTWOUserAdapter(Context context, List<TWOUser> users, OnUserSelectedListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform layout supplies two TextViews, text1 and text2, which the holder looks up
        // once.
        return new UserViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        TWOUser user = users.get(position);
        // The title joins employee and office, e.g. empName A and officeName B give "A - B".
        holder.title.setText(user.getEmpName() + " - " + user.getOfficeName());
        // The second line is department, district, then the email in brackets, e.g. "D, K (m)".
        holder.details.setText(user.getDepartmentName() + ", " + user.getDistrictNameEnglish() + " (" + user.getOfficialEmail() + ")");
        // The lambda captures this position's user, so a recycled holder reports the user it was
        // last bound to.
        holder.itemView.setOnClickListener(v -> listener.onUserSelected(user));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView details;

        UserViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            details = itemView.findViewById(android.R.id.text2);
        }
    }
}
