/*
 * Each holder inflates the row layout once and looks up its thumbnail and name views. bind then
 * refills them for every position, so a recycled row is fully rewritten each time.
 */
package photo.edit.kit.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.creative.zombie.photo.editor.scary.face.maker.R;

/**
 * A row of the filter and effect lists: a thumbnail over a name, marked while selected.
 */
class EditListRowHolder extends RecyclerView.ViewHolder {
    private ImageView thumbnail;
    private TextView name;

    EditListRowHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_list_row, parent, false));
        thumbnail = (ImageView) itemView.findViewById(R.id.row_thumbnail);
        name = (TextView) itemView.findViewById(R.id.row_name);
    }

    void bind(Bitmap bitmap, String text, boolean selected, View.OnClickListener listener) {
        thumbnail.setImageBitmap(bitmap);
        name.setText(text);
        // A colour of 0 is transparent, which clears the mark a recycled row may still carry.
        itemView.setBackgroundColor(selected ? ContextCompat.getColor(itemView.getContext(), R.color.selected) : 0);
        // The listener is replaced on every bind, so a reused row acts for its new position.
        itemView.setOnClickListener(listener);
    }
}
