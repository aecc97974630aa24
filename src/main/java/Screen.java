import java.awt.Dimension;
import java.util.Iterator;

/**
 * A grid of blocks, measured in whole cells, and the entities on it.
 */
public interface Screen
{
	public Block getBlock(int x, int y);

	public Dimension getSize();

	public Iterator createEntityIterator();

	public void addEntity(GameEntity entity);

	public void removeEntity(GameEntity entity);
}
