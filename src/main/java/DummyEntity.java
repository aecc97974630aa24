/*
 * Minimal entity for exercising the priority queues: its update time is the last time given to
 * update plus a fixed interval, and it has no location, image or panel.
 */
import java.awt.Container;
import java.awt.Image;

public class DummyEntity implements GameEntity {
    public DummyEntity(int given) {
        interval = given;
    }
    /**
     * Before any update, updatetime is 0, so DummyEntity(5) reports 5.
     */
    public int getUpdateTime() {
        return updatetime+interval;
    }
    public void update(int time) {
        updatetime = time;
    }
    private int interval;
    private int updatetime;
    public Location getLocation() {
        return null;
    }
    public void setLocation(Location location) { }
    public Image getImage() {
        return null;
    }
    public Container getEditPropertiesPanel() {
        return null;
    }
    public boolean followLinks() {
        return false;
    }
}
