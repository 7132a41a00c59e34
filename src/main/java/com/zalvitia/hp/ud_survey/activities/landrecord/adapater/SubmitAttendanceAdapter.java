/*
 * Shows a read-only list in which each row gives a name and its count, read from NatureOfWorkList
 * items. The list is kept by reference, so changes made by the caller appear after the caller
 * notifies the adapter.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.NatureOfWorkList;

import java.util.List;

public class SubmitAttendanceAdapter extends RecyclerView.Adapter<SubmitAttendanceAdapter.SubmitAttendanceViewHolder> {
    private Context context;
    private List<NatureOfWorkList> natureOfWorkLists;

    public SubmitAttendanceAdapter(Context context, List<NatureOfWorkList> NatureOfWorkList) {
        this.context = context;
        this.natureOfWorkLists = NatureOfWorkList;
    }

    @NonNull
    @Override
    public SubmitAttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;

        view = inflater.inflate(R.layout.cell_nature_of_work, parent, false);

        return new SubmitAttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubmitAttendanceViewHolder holder, int position) {
        NatureOfWorkList data = natureOfWorkLists.get(position);
        System.out.println(data.toString());
        holder.nature_work.setText(data.getName());
        // The count is converted to text first; passing the int straight to setText would make
        // Android treat it as a string resource ID.
        holder.days_count.setText(Integer.toString(data.getCount()));

    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return natureOfWorkLists != null ? natureOfWorkLists.size() : 0;
    }


    /**
     * Views come from cell_nature_of_work, and the name view's ID is nature_of_work.
     */
    public static class SubmitAttendanceViewHolder extends RecyclerView.ViewHolder {
        TextView nature_work;
        TextView days_count;

        public SubmitAttendanceViewHolder(@NonNull View itemView) {
            super(itemView);

            nature_work = itemView.findViewById(R.id.nature_of_work);
            days_count = itemView.findViewById(R.id.days_count);
        }
    }
}
