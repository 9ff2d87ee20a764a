package photo.edit.kit.model;

import android.graphics.Bitmap;

/**
 * One entry of raw/filter.json. The asset path of its .acv curve and its filtered thumbnail are
 * filled in by ApplyFiltersTask.
 */
public class FilterItem {

    private String filterName;
    private String filterId;
    private String assetPath;
    private Bitmap thumbnail;
    private boolean selected;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
