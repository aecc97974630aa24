/**
 * Game entities ordered by update time, the earliest first.
 */
public interface PriorityQueue
{
	public void add(GameEntity ge);

	//Removes the entity that getFirst returns
	public void removeFirst();

	//The entity with the earliest update time, or null when the queue is empty
	public GameEntity getFirst();
}
