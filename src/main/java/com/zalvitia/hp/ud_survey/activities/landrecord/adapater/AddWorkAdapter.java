/*
 * Shows an editable list of work entries, each row holding two searchable spinners, a count field
 * and a submit button. Binding restores each row's spinner choices by looking up the stored
 * strings in the adapters already attached to the spinners. A submit click validates the three
 * inputs, then writes them into the row's entry or appends a new entry to the caller's list, marks
 * it saved and disables the button. A long click removes an entry unless it is the last one, so
 * the shared list is changed in place by both handlers.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.AddWorkData;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.List;

public class AddWorkAdapter extends RecyclerView.Adapter<AddWorkAdapter.AddWorkViewHolder> {

    private Context context;
    /**
     * Owned by the caller and mutated here, and it may hold null elements; a null slot is bound as
     * a blank new entry.
     */
    private List<AddWorkData> addWorkList;

    public AddWorkAdapter(Context context, List<AddWorkData> addWorkList) {
        this.context = context;
        this.addWorkList = addWorkList;
    }

    @NonNull
    @Override
    public AddWorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cell_add_work, parent, false);
        return new AddWorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddWorkViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        AddWorkData work = addWorkList.get(position);
        if (work != null) {
            System.out.println(work.isSaved());
            holder.etNumber.setText(work.getUnitCount());

            // Set selection for Nature of Work
            String natureOfWork = work.getNatureOfWork();
            // The cast assumes the spinner was given an ArrayAdapter<String> elsewhere; if none is
            // attached yet, the selection is left untouched. getPosition matches by equals, so the
            // stored text must equal an item exactly, and it returns -1 when absent.
            ArrayAdapter<String> natureOfWorkAdapter = (ArrayAdapter<String>) holder.spNatureOfWork.getAdapter();
            if (natureOfWorkAdapter != null) {
                int natureOfWorkPosition = natureOfWorkAdapter.getPosition(natureOfWork);
                holder.spNatureOfWork.setSelection(natureOfWorkPosition);
            }

            // Set selection for Unit
            String unit = work.getUnit();
            ArrayAdapter<String> unitAdapter = (ArrayAdapter<String>) holder.spUnit.getAdapter();
            if (unitAdapter != null) {
                int unitPosition = unitAdapter.getPosition(unit);
                holder.spUnit.setSelection(unitPosition);
            }

            // Disable submit_work button if already saved
            if (work.isSaved()) {
                holder.submit_work.setEnabled(false);
            } else {
                holder.submit_work.setEnabled(true);
            }
        } else {
            // Set default values for a new entry
            holder.etNumber.setText("");
            holder.spNatureOfWork.setSelection(0); // Default to first item
            holder.spUnit.setSelection(0); // Default to first item
            holder.submit_work.setEnabled(true);
        }

        // Handle submit_work button click
        holder.submit_work.setOnClickListener(v -> {
            String selectedNatureOfWork = holder.spNatureOfWork.getSelectedItem().toString().trim();
            String selectedUnit = holder.spUnit.getSelectedItem().toString().trim();
            String etNumber = holder.etNumber.getText().toString().trim();

            // validateData shows its own toast on failure, so nothing else happens here when it
            // returns false.
            if (validateData(selectedNatureOfWork, selectedUnit, etNumber)) {
                if (work != null) {
                    // Update existing work
                    work.setNatureOfWork(selectedNatureOfWork);
                    work.setUnit(selectedUnit);
                    work.setUnitCount(etNumber);
                    work.setSaved(true);
                    System.out.println(work.toString());
                    // Rebinding the row makes it read isSaved() again, which keeps the button
                    // disabled after scrolling.
                    notifyItemChanged(position);
                    Toast.makeText(context, "Work updated successfully!", Toast.LENGTH_SHORT).show();
                } else {
                    // Add new work
                    AddWorkData newWork = new AddWorkData();
                    newWork.setNatureOfWork(selectedNatureOfWork);
                    newWork.setUnit(selectedUnit);
                    newWork.setUnitCount(etNumber);
                    newWork.setSaved(true);
                    addWorkList.add(newWork);
                    System.out.println(newWork.toString());
                    // The appended entry is always the last element, so its index is size minus
                    // one.
                    notifyItemInserted(addWorkList.size() - 1);
                    Toast.makeText(context, "New work added successfully!", Toast.LENGTH_SHORT).show();
                }
                holder.submit_work.setEnabled(false); // Disable submit button
            }
        });

        // Handle long click for deleting an item
        holder.itemView.setOnLongClickListener(v -> {
            // Keeps at least one entry: with two rows a long click removes one, and after that
            // long clicks only show the refusal toast.
            if (addWorkList.size() > 1) {
                addWorkList.remove(position);
                notifyItemRemoved(position);
                // position was captured when the row was bound, so the rows after the removed one
                // are rebound to give their listeners their new indices.
                notifyItemRangeChanged(position, addWorkList.size());
                Toast.makeText(context, "Item deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Cannot remove the last item.", Toast.LENGTH_SHORT).show();
            }
            return true;
        });
    }

    /**
     * Checks stop at the first failure, each with its own toast. Both spinner values must be
     * non-empty and not the placeholder text, compared ignoring case. The count must parse as an
     * int above zero: "5" passes, "0" fails the positive check, and "", "abc" or "2.5" fail
     * parsing.
     */
    private boolean validateData(String natureOfWork, String unit, String unitCountStr) {
        if (natureOfWork.isEmpty() || natureOfWork.equalsIgnoreCase("-- Please Select --")) {
            Toast.makeText(context, "Nature of Work is required", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (unit.isEmpty() || unit.equalsIgnoreCase("-- Please Select --")) {
            Toast.makeText(context, "Unit is required", Toast.LENGTH_SHORT).show();
            return false;
        }

        try {
            int unitCount = Integer.parseInt(unitCountStr);
            if (unitCount <= 0) {
                Toast.makeText(context, "Unit Count must be a positive number", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(context, "Invalid Unit Count", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }



    @Override
    public int getItemCount() {
        return addWorkList.size();
    }

    /**
     * Caches the row's views once, so binding does no view lookups.
     */
    public static class AddWorkViewHolder extends RecyclerView.ViewHolder {
        SearchableSpinner spNatureOfWork, spUnit;
        EditText etNumber;
        Button submit_work;

        public AddWorkViewHolder(@NonNull View itemView) {
            super(itemView);
            spNatureOfWork = itemView.findViewById(R.id.spNatureOfWork);
            etNumber = itemView.findViewById(R.id.etNumber);
            spUnit = itemView.findViewById(R.id.spUnit);
            submit_work = itemView.findViewById(R.id.submit_work);
        }
    }
}
