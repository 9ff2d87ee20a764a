package photo.edit.kit.model;

/**
 * One entry of raw/effect.json. The name picks the overlay picture effect/cat_01/<name>.jpg.
 */
public class EffectItem {

    private String effectName;
    private boolean selected;

    public String getEffectName() {
        return effectName;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
