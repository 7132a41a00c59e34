/*
 * Shows a list of family members, one row each. Each inflated row gets a shape view, which
 * ShapeViewFactory picks from the member's shape.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyMemberComposite;
import com.zalvitia.hp.ud_survey.settlement.composite.presentation.ShapeView;
import com.zalvitia.hp.ud_survey.settlement.composite.presentation.ShapeViewFactory;

import java.util.ArrayList;

/** One row per family member, drawn in the shape of the member's node. */
public class FamilyAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list itself is kept, so changes to it show once the adapter is told its data
     * changed.
     */
    private final ArrayList<FamilyMemberComposite> members;

    public FamilyAdapter(Context context, ArrayList<FamilyMemberComposite> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public FamilyMemberComposite getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row and shape view are built on every call, and convertView is not reused. The
        // member's name is set without a picture, and the row's tag holds the shape view for later
        // lookup.
        View row = LayoutInflater.from(context).inflate(R.layout.view_family_member, parent, false);
        FamilyMemberComposite member = members.get(position);
        ShapeView shape = ShapeViewFactory.createShape(context, member.getShape());
        shape.setMemberData(member.getName(), null);
        ((FrameLayout) row.findViewById(R.id.layout_container)).addView(shape);
        row.setTag(shape);
        return row;
    }
}
