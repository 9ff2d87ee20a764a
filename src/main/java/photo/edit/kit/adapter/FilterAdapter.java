package photo.edit.kit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import creative.com.ghostphotoeditor.Activity.EditActivity;

import java.util.ArrayList;

import photo.edit.kit.model.FilterItem;

/**
 * The filter list of the photo editor: each row shows the filter's thumbnail and name, the selected
 * one marked. A tap filters the whole image and counts toward the ad.
 */
public class FilterAdapter extends RecyclerView.Adapter<EditListRowHolder> {

    private EditActivity activity;
    private ArrayList<FilterItem> items;

    public FilterAdapter(Context context, EditActivity activity, ArrayList<FilterItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public EditListRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EditListRowHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(EditListRowHolder holder, final int position) {
        FilterItem item = items.get(position);
        holder.bind(item.getThumbnail(), item.getFilterName(), item.isSelected(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.selectFilterAt(position, getItemCount());
                activity.countAdAction();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
