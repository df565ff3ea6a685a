/*
 * ArrayAdapter of StoryItem rows. It inflates the given layout when no recycled view is offered,
 * then fills the icon, title, description and date. prepareView rebinds the shared aq field to the
 * current row, so getView must call it before any aq lookup, or the lookups would hit the previous
 * row.
 */
package org.zalbetro.lichsu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;

public final class StoryAdapter extends ArrayAdapter<StoryItem> {
    private final int layoutResId;
    private AQuery aq;

    public StoryAdapter(Context context, int layoutResourceId) {
        super(context, 0);
        layoutResId = layoutResourceId;
    }

    private View prepareView(View view) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layoutResId, null);
        }

        aq = new AQuery(view);

        return view;
    }

    private void loadIcon(Context context, String path, ImageView icon) {
        try {
            // Every row shows the launcher icon, whatever image URL its item carries.
            icon.setImageResource(R.mipmap.ic_launcher);
        } catch (Exception ex) {
            icon.setImageResource(R.mipmap.ic_launcher);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = prepareView(convertView);

        StoryItem item = this.getItem(position);

        ImageView icon = aq.id(R.id.entry_icon).getImageView();
        loadIcon(icon.getContext(), item.getImageUrl(), icon);

        aq.id(R.id.entry_title).text(item.getTitle());
        aq.id(R.id.entry_description).text(item.getDescription());
        aq.id(R.id.entry_date).text(item.getDate());

        return view;
    }
}
