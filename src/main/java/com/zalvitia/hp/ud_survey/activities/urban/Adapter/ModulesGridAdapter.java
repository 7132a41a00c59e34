package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.io.File;
import java.util.List;

/**
 * The tiles of a module grid (home_gridview_model): the module's name in textView01, its logo in imageView1
 * (a drawable named by the logo); a click opens the module.
 */
public abstract class ModulesGridAdapter extends BaseAdapter {

    protected final Context context;
    protected final Activity activity;
    protected final List<ModulesPojo> modules;

    protected ModulesGridAdapter(Context context, Activity activity, List<ModulesPojo> modules) {
        this.context = context;
        this.activity = activity;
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
        View view = tile(position, convertView, parent);
        final ModulesPojo module = modules.get(position);
        view.setOnClickListener(v -> open(module));
        return view;
    }

    /** The tile with its name and logo, without the click. */
    protected View tile(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout(), parent, false);
        }
        ModulesPojo module = modules.get(position);
        ((TextView) convertView.findViewById(R.id.textView01)).setText(module.getName());
        showLogo((ImageView) convertView.findViewById(R.id.imageView1), module);
        return convertView;
    }

    protected int layout() {
        return R.layout.home_gridview_model;
    }

    protected void showLogo(ImageView logo, ModulesPojo module) {
        logo.setImageResource(drawable(module.getLogo()));
    }

    /** The logo of a tile that shows the photo taken: the photo when the logo is a file, else the drawable. */
    protected void showPhotoOrLogo(ImageView logo, ModulesPojo module) {
        if (module.getLogo() != null && new File(module.getLogo()).isFile()) {
            logo.setImageBitmap(BitmapFactory.decodeFile(module.getLogo()));
        } else {
            logo.setImageResource(drawable(module.getLogo()));
        }
    }

    /** The logo of a step's tile: the drawable when the logo names one, else the photo file it names. */
    protected void showLogoOrPhoto(ImageView logo, ModulesPojo module) {
        int drawable = drawable(module.getLogo());
        if (drawable != 0) {
            logo.setImageResource(drawable);
        } else {
            logo.setImageBitmap(BitmapFactory.decodeFile(module.getLogo()));
        }
    }

    protected int drawable(String name) {
        return name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    protected abstract void open(ModulesPojo module);
}
