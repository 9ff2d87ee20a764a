package photo.edit.kit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import creative.com.ghostphotoeditor.Activity.EditActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import photo.edit.kit.model.EffectItem;

/**
 * The effect list of the photo editor: each row shows its picture from
 * assets/effect/cat_01/<EffectName>.jpg, the selected one marked. A tap lays the effect over the
 * preview and counts toward the ad.
 */
public class EffectAdapter extends RecyclerView.Adapter<EditListRowHolder> {

    private Context context;
    private EditActivity activity;
    private ArrayList<EffectItem> items;

    public EffectAdapter(Context context, EditActivity activity, ArrayList<EffectItem> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public EditListRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EditListRowHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(EditListRowHolder holder, final int position) {
        final EffectItem item = items.get(position);
        // An unreadable picture is only logged, and the row is left without a thumbnail.
        Bitmap thumbnail = null;
        try (InputStream inputStream = context.getAssets().open("effect/cat_01/" + item.getEffectName() + ".jpg")) {
            thumbnail = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            Log.w("EffectAdapter", "no picture for effect " + item.getEffectName(), e);
        }
        holder.bind(thumbnail, item.getEffectName(), item.isSelected(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onEffectSelected(item, position);
                activity.countAdAction();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
