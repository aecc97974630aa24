import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;

public class EnemyBullet implements GameEntity
{
	private int currentUpdateTime;
	private Location loc;

	public EnemyBullet(Location start)
	{
		loc = start;
	}
	
	//Update time is +1
	public int getUpdateTime() 
	{
		return currentUpdateTime+1;
	}

	//If an enemy bullet hits the player, player loses a life
	public void update(int time) 
	{
		// Moves 2 partials before the hit test and 1 after, so 3 partials left per update.
		loc = loc.partialMove(-2, 0);
		
		/*
		 * Positions are converted to partials so that the distance
		 * between the bullet and the player can be measured accurately.
		 */
		int px1 = loc.getLocX() * Location.getPartialsInWhole() + loc.getPartialX();
		int py1 = loc.getLocY() * Location.getPartialsInWhole() + loc.getPartialY();
		int px2 = GameSetup.getLocalPlayer().getLocation().getLocX() * Location.getPartialsInWhole() + GameSetup.getLocalPlayer().getLocation().getPartialX();
		int py2 = GameSetup.getLocalPlayer().getLocation().getLocY() * Location.getPartialsInWhole() + GameSetup.getLocalPlayer().getLocation().getPartialY();
		// Touching means being on the player's screen and less than one whole cell apart on both axes.
		if(loc.getScreen() == GameSetup.getLocalPlayer().getLocation().getScreen() && Math.abs(px1 - px2) < Location.getPartialsInWhole() && Math.abs(py1 - py2) < Location.getPartialsInWhole()) {
			PlayerEntity player = (PlayerEntity)GameSetup.getLocalPlayer();
			// Each hit takes one HP and removes the bullet; a hit at 0 HP sets game status 1, which
			// stopGame reports as the player killed.
			if(player.getHP() <= 0)
				player.setGameStatus(1);
			else
				player.setHP(player.getHP()-1);
			currentUpdateTime = -9;
			GameSetup.getLocalPlayer().getLocation().getScreen().removeEntity(this);
			return;
		}
		// At the left edge the time becomes -9, so getUpdateTime returns -8.
		if(loc.getLocX() <= 0)
		{
			currentUpdateTime = -9;
			GameSetup.getLocalPlayer().getLocation().getScreen().removeEntity(this);
			
		}
		else
		{
        	currentUpdateTime = time;
			loc = loc.partialMove(-1, 0);
		}
	}

	//Returns the location of the enemy bullet
	public Location getLocation() 
	{
		return loc;
	}

	//Sets the enemy bullets location
	public void setLocation(Location setloc) 
	{
		loc = setloc;
	}
	
	private Image img = null;
	
	//Sets the image of the enemy bullet
	public Image getImage() 
	{
		if(img == null)
		{
			try {
	            URL url = this.getClass().getResource("resource/enemybullet.jpg");
	            img = Toolkit.getDefaultToolkit().getImage(url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		}
		
		// A red square is used when no picture could be obtained.
		if(img == null)
		{
			img = new BufferedImage(30,30,BufferedImage.TYPE_INT_RGB);
			
			Graphics g = img.getGraphics();
			g.setColor(Color.red);
			g.fillRect(0, 0, 10, 10);
		}
		
		return img;
	}

	//The enemy bullet has no properties panel
	public Container getEditPropertiesPanel() 
	{
		return null;
	}

	//Enemy bullets do not follow links
	public boolean followLinks() 
	{
		return false;
	}

}
