import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Open block that links to no location until setLinkLocation is called.
 */
public class OpenBlock implements Block
{
	//Creates a black Image
	public Image getImage() 
	{
	if(img == null)
	{
		img = new BufferedImage(50,50,BufferedImage.TYPE_INT_RGB);
		
		Graphics g = img.getGraphics();
		g.setColor(Color.black);
		g.fillRect(0, 0, 50, 50);
	}
	
		
	
	return img;
	}
	
	//The panel is null
	public Container getEditPropertiesPanel() {		
		return null;
	}
	
	//Returns the location of link
	public Location getLinkLocation() 
	{
		return link;
	}
	
	//Sets the location of link
	public void setLinkLocation(Location linkLocation) 
	{
		link = linkLocation;
	}
	
	private Location link = null;
	/**
	 * Static, so every OpenBlock shares one 50 by 50 black image, made on the first getImage call.
	 */
	private static transient Image img = null;

}
