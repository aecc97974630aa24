import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Iterator;

import javax.imageio.ImageIO;

/**
 * Player bullet: moves right each update and damages or removes the first enemies it overlaps.
 */
public class Bullet implements GameEntity
{

	private int currentUpdateTime;
	private Location loc;
	
	
	public Bullet(Location start)
	{
		loc = start;
	}
	
	//Update time is +1
	public int getUpdateTime()
	{
		return currentUpdateTime+1;
	}
	
	//If an enemy is close enough, it is damaged or removed from the game.
	public void update(int time)
	{
        // A negative time marks a bullet already removed from the screen, so later calls do
        // nothing.
        if(currentUpdateTime < 0)
            return;
        
        
        /*
         * Positions are converted to partials so that the distance
         * between the bullet and an enemy can be measured accurately.
         */
        Iterator iter = loc.getScreen().createEntityIterator();
		while(iter.hasNext()) {
			GameEntity ge = (GameEntity)iter.next();
			if((ge instanceof EnemyShip) || (ge instanceof EnemyBoss)) {
				// Positions in partials: with 4 partials per whole, cell 3 at partial 2 is 3*4+2 =
				// 14.
				int px1 = loc.getLocX() * Location.getPartialsInWhole() + loc.getPartialX();
				int py1 = loc.getLocY() * Location.getPartialsInWhole() + loc.getPartialY();
				int px2 = ge.getLocation().getLocX() * Location.getPartialsInWhole() + ge.getLocation().getPartialX();
				int py2 = ge.getLocation().getLocY() * Location.getPartialsInWhole() + ge.getLocation().getPartialY();
				// A hit needs the two positions to differ by less than one whole cell on both
				// axes.
				if(Math.abs(px1 - px2) < Location.getPartialsInWhole() && Math.abs(py1 - py2) < Location.getPartialsInWhole()) {
					if (ge instanceof EnemyShip){
						((EnemyShip)ge).setDead();
						loc.getScreen().removeEntity(ge);
					}
					else if (ge instanceof EnemyBoss){
						// A boss absorbs hits while HP is above 0; from 10 HP the eleventh hit
						// removes it.
						if(((EnemyBoss)ge).getHP() > 0){
							((EnemyBoss)ge).setHP(((EnemyBoss)ge).getHP()-1);
						}
						else{
							loc.getScreen().removeEntity(ge);
							((EnemyBoss)ge).setDead();
						}
					}
	                // Marks this bullet dead so the guard at the top skips its later updates.
	                currentUpdateTime = -9;
	                GameSetup.getLocalPlayer().getLocation().getScreen().removeEntity(this);
				}
			}
		}
		
		// Removed on reaching the last column; otherwise, unless a hit removed it, it advances 3
		// partials, under one cell at 4 partials per whole.
		if(loc.getLocX() == GameSetup.getLocalPlayer().getLocation().getScreen().getSize().getWidth()-1)
		{
			currentUpdateTime = -9;
			GameSetup.getLocalPlayer().getLocation().getScreen().removeEntity(this);
		}
		else if(currentUpdateTime >= 0)
		{
	        currentUpdateTime = time;
	        loc = loc.partialMove(3, 0);
		}
	}
	
	//Returns the location of the Bullet
	public Location getLocation()
	{
		return loc;
	}
	
	//Sets the bullet location accordingly 
	public void setLocation(Location location) 
	{
		loc = location;
	}
	
	private Image img = null;
	
	//Loads the players bullet image if necessary
	public Image getImage() 
	{
		if(img == null)
		{	        
			try {
				URL url = this.getClass().getResource("resource/playerbullet.jpg");
				img = ImageIO.read(url);				
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		}
		
		// If loading failed, a light gray placeholder is drawn so a non-null image is always
		// returned.
		if(img == null)
		{
			img = new BufferedImage(30,30,BufferedImage.TYPE_INT_RGB);
			
			Graphics g = img.getGraphics();
			g.setColor(Color.lightGray);
			g.fillRect(0, 0, 10, 10);
		}
		
		return img;
	}
	
	//The bullet has no properties panel
	public Container getEditPropertiesPanel() 
	{
		return null;
	}

	//Bullets do not follow links
	public boolean followLinks() 
	{
		return false;
	}

}
