import java.awt.Image;

/**
 * One cell of a screen.
 */
public interface Block
{
	public Image getImage();
}
