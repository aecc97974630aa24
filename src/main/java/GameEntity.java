import java.awt.Image;

/**
 * Anything that lives on a screen and is updated by the priority queue in order of its update time.
 */
public interface GameEntity
{
	//The time of this entity's next update; a negative time marks an entity that is done
	public int getUpdateTime();

	//Updates the entity at the given game time
	public void update(int time);

	public Location getLocation();

	public Image getImage();
}
