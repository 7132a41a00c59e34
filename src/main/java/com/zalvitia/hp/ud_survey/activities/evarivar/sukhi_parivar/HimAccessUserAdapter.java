package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;

import java.util.List;

public class HimAccessUserAdapter extends RecyclerView.Adapter<HimAccessUserAdapter.ViewHolder> {

    private Context context;

    private List<HimAccessUser> userList;

    private OnUserClickListener listener;

    public interface OnUserClickListener {
        void onUserClick(HimAccessUser user);
    }

    public HimAccessUserAdapter(Context context, List<HimAccessUser> userList,
                            OnUserClickListener listener) {
        this.context = context;
        this.userList = userList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_asset_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        HimAccessUser user = userList.get(position);

        holder.tvUserOffice.setText(user.getOfficeName());
        holder.tvUserDept.setText(user.getDepartmentName());
        holder.tvUserMobile.setText(user.getMobileNo());

        holder.itemView.setOnClickListener(v ->
                listener.onUserClick(user));
    }

    @Override
    public int getItemCount() {
        return userList != null ? userList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvUserOffice, tvUserDept, tvUserMobile;

        public ViewHolder(View itemView) {
            super(itemView);

            tvUserOffice = itemView.findViewById(R.id.tvUserOffice);
            tvUserDept = itemView.findViewById(R.id.tvUserDept);
            tvUserMobile = itemView.findViewById(R.id.tvUserMobile);
        }
    }
}
