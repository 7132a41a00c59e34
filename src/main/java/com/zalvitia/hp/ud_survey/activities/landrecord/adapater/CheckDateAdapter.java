/*
 * Lists daily work records, newest first, with each row showing the work details, the place and a
 * reformatted date. The caller's list is sorted in place once, when the adapter is built, and the
 * position-based lookups in binding rely on that order. Each row's button opens MarkAttendance
 * with that row's record passed as an intent extra.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.DailyWorkDetailsList;
import com.zalvitia.hp.ud_survey.activities.landrecord.roznamcha_karguzari.MarkAttendance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CheckDateAdapter extends RecyclerView.Adapter<CheckDateAdapter.CheckListViewHolder> {
    private Context context;
    private List<DailyWorkDetailsList> dailyWorkDetailsLists;

    public CheckDateAdapter(Context context, List<DailyWorkDetailsList> dailyWorkDetailsLists) {
        this.context = context;
        this.dailyWorkDetailsLists = dailyWorkDetailsLists;
        // Sorting happens only here, so entries added to the list later are not re-sorted unless
        // the caller does it.
        sortListByDateDescending();
    }

    @NonNull
    @Override
    public CheckListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;

        view = inflater.inflate(R.layout.check_attendance_list, parent, false);

        return new CheckListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckListViewHolder holder, int position) {
        DailyWorkDetailsList data = dailyWorkDetailsLists.get(position);
        // The stored date stays in year-month-day form; only the shown text is converted.
        String formattedDate = formatDate(data.getDate());
        holder.nature_work.setText(data.getBriefDetailsOfWork());
        holder.place_work.setText(data.getPlaceOfWork());
        holder.date.setText(formattedDate);

        holder.btnViewEditAttendance.setOnClickListener(v -> {
            Intent intent = new Intent(context, MarkAttendance.class);
            // putExtra with this object compiles only because DailyWorkDetailsList is Serializable
            // or Parcelable, and the receiving activity gets it back under this key.
            intent.putExtra("dailyWorkDetails",data);
           context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return dailyWorkDetailsLists != null ? dailyWorkDetailsLists.size() : 0;
    }

    /**
     * Converts a year-month-day string such as "yyyy-MM-dd" into day/month/year with slashes; any
     * text that fails to parse is shown unchanged.
     */
    private String formatDate(String date) {
        // Assume date is in "yyyy-MM-dd" format, convert to "dd/MM/yyyy"
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            return outputFormat.format(inputFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date; // Return original if parsing fails
        }
    }

    // Function to sort the list by date in descending order
    private void sortListByDateDescending() {
        // Parses item2 before item1, which reverses the natural date order so the latest date
        // comes first. Dates that fail to parse compare as equal, so those entries keep no defined
        // order relative to the rest.
        Collections.sort(dailyWorkDetailsLists, new Comparator<DailyWorkDetailsList>() {
            @Override
            public int compare(DailyWorkDetailsList item1, DailyWorkDetailsList item2) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    return dateFormat.parse(item2.getDate()).compareTo(dateFormat.parse(item1.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
    }

    /**
     * Holds the row's three labels and its button, each looked up once.
     */
    public static class CheckListViewHolder extends RecyclerView.ViewHolder {
        TextView nature_work;
        TextView place_work;
        TextView date;

        Button btnViewEditAttendance;
        public CheckListViewHolder(@NonNull View itemView) {
            super(itemView);

            nature_work = itemView.findViewById(R.id.nature_work);
            place_work = itemView.findViewById(R.id.place_work);
            btnViewEditAttendance = itemView.findViewById(R.id.btnViewEditAttendance);

            date = itemView.findViewById(R.id.date);
        }
    }
}
