package com.zalvitia.hp.ud_survey.activities.evarivar.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.AddCattleOwnerDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.FamilySearcheParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.eParivarLogin;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;

/**
 * The eParivar main screen's tiles: 1 cattle survey of a family registered in eParivar (search the family first),
 * 2 cattle survey of a family not registered (owner details first), 3 log out.
 */
public class HomeGridViewAdapterEparivar extends BaseAdapter {

    private final Activity context;
    private final ArrayList<ModulesPojo> modules;

    public HomeGridViewAdapterEparivar(Activity context, ArrayList<ModulesPojo> modules) {
        this.context = context;
        this.modules = modules;
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public ModulesPojo getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_gridview_model, parent, false);
        }
        final ModulesPojo module = modules.get(position);
        TextView name = convertView.findViewById(R.id.textView01);
        ImageView logo = convertView.findViewById(R.id.imageView1);
        name.setText(module.getName());
        logo.setImageResource(context.getResources().getIdentifier(module.getLogo(), "drawable", context.getPackageName()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (module.getId().equals("1")) {
                    context.startActivity(new Intent(context, FamilySearcheParivar.class).putExtra("module_id", module.getId()));
                } else if (module.getId().equals("2")) {
                    context.startActivity(new Intent(context, AddCattleOwnerDetails.class).putExtra("module_id", module.getId()));
                } else if (module.getId().equals("3")) {
                    Preferences.getInstance().clearPreferences(context);
                    context.startActivity(new Intent(context, eParivarLogin.class));
                    context.finish();
                }
            }
        });
        return convertView;
    }
}
