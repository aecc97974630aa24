import java.awt.Container;

/**
 * The entity controlled by the user.
 */
public interface Player extends GameEntity
{
	//0 while the game goes on, 1 when the player was killed, 2 when the player won
	public int gameStatus();

	//The panel shown at the given side of the window (0 north, 1 east, 2 south, 3 west), or null
	public Container getGameStatusPanel(int side);
}
