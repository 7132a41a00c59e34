package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Generic, null-safe list adapter for simple ID lists.
 * Shows only one TextView per row. Layout: R.layout.item_generic_id (tvLabel).
 *
 * @param <T> Type of data items
 */
public class GenericIdAdapter<T> extends BaseAdapter {

    /**
     * Optional: custom label provider if you want to format the label yourself.
     */
    public interface LabelProvider<T> {
        String getLabel(T item, int position);
    }

    private final List<T> list;
    private final LayoutInflater inflater;
    private final LabelProvider<T> labelProvider;

    /**
     * Constructor. No TextView is passed in. Inflates layout internally.
     *
     * @param context       Context to inflate layout
     * @param list          Optional list of items
     * @param labelProvider Optional custom label provider
     */
    public GenericIdAdapter(Context context, List<T> list, LabelProvider<T> labelProvider) {
        // A null list is replaced by an empty ArrayList, so list is never null after this. A
        // non-null list is used directly, so it must be mutable, and add, remove and clear change
        // the caller's list too.
        this.list = (list != null) ? list : new ArrayList<T>();
        this.inflater = LayoutInflater.from(context);
        this.labelProvider = labelProvider;
    }

    @Override
    public int getCount() {
        return (list != null) ? list.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // No bounds check: an out-of-range position throws.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // No TextView passed in; inflate layout here
            convertView = inflater.inflate(R.layout.item_generic_id, parent, false);
            holder = new ViewHolder();
            holder.tvLabel = convertView.findViewById(R.id.tvLabel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        T item = getItem(position);
        String label;
        if (labelProvider != null) {
            // The position is passed so a label can include the row index.
            label = labelProvider.getLabel(item, position);
        } else {
            // A null item in the list given to the constructor shows as the text "null".
            label = String.valueOf(item); // Default: just use toString()
        }
        holder.tvLabel.setText(label);
        return convertView;
    }

    /**
     * Null-safe helper to append one item.
     */
    public void add(T item) {
        // Null is ignored here. A null already in the constructor's list stays there.
        if (item == null) return;
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * Null-safe helper to append a collection.
     */
    public void addAll(Collection<T> items) {
        if (items == null || items.isEmpty()) return;
        list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clears the list.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Null-safe helper to replace all items.
     */
    public void replaceAll(Collection<T> items) {
        list.clear();
        // The list is always cleared first, so passing null or an empty collection empties the
        // adapter.
        if (items != null && !items.isEmpty()) list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list instance (never null).
     */
    public List<T> getList() {
        return list;
    }

    /**
     * Returns true if there are no items.
     */
    @Override
    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }

    /**
     * Remove a single item safely (no-op if not present).
     */
    public void remove(T item) {
        if (item == null) return;
        // Removes only the first equal item, and notifies even when nothing matched.
        list.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Remove item at a given index safely.
     */
    public void removeAt(int position) {
        // Out-of-range positions return without notifying. Because position is a primitive int,
        // this removes by index even when T is Integer, while remove(T) removes by value.
        if (position < 0 || position >= list.size()) return;
        list.remove(position);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tvLabel;
    }
}
