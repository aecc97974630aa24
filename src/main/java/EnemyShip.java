import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;

public class EnemyShip implements GameEntity{

    private int CurrentTime;

	public EnemyShip(Location start){
		loc = start;
	}
	
	//Update time is +1
	public int getUpdateTime(){
		return CurrentTime+1;
	}
	
	//Moves the enemy between the top and the bottom and fires periodically
	public void update(int time){
        // A negative time, set by setDead, stops all further movement and firing.
        if(CurrentTime < 0){
            return;
        }
		CurrentTime = time;
		
		// Bounces between row 0 and the last row; Direction starts at -1.
		if (loc.getLocY() == 0){
			Direction = 1;
		}
		if(loc.getLocY() == GameSetup.getLocalPlayer().getLocation().getScreen().getSize().getHeight()-1){
			Direction = -1;
		}
		loc = loc.partialMove(0, Direction);
		// The counter starts at 0, so the first shot comes on the first update and then every 20
		// updates.
		if(ShootCounter ==0){
				ShootCounter = 20;
				 PriorityQueue pQueue = GameSetup.getPriorityQueue();
				 // The bullet is placed 5 partials to the left and added to both the screen and
				 // the queue.
				 Location badbulletloc = loc.partialMove(-5, 0);
				EnemyBullet badbullet = new EnemyBullet(badbulletloc);
				loc.getScreen().addEntity(badbullet);
				pQueue.add(badbullet);
		}
		if(ShootCounter >0){ShootCounter--;}
		
	}
	
	//Returns the location of the enemy
	public Location getLocation(){
		return loc;
	}
	
	//Marks the enemy as dead so it no longer updates
	public void setDead(){
		CurrentTime = -10;
	}
	
	//Sets a new location
	public void setLocation(Location givenloc){
	loc = givenloc;
	}
	
	//Gets the enemy image
	public Image getImage() 
	{
		if(img == null)
		{
			try {
	            URL url = this.getClass().getResource("resource/enemy.jpg");
	            img = Toolkit.getDefaultToolkit().getImage(url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		}
		
		if(img == null)
		{
			img = new BufferedImage(10,10,BufferedImage.TYPE_INT_RGB);
			
			Graphics g = img.getGraphics();
			g.setColor(Color.green);
			g.fillRect(0, 0, 10, 10);
		}
		
		return img;
	}
	
	//The enemy has no properties panel
	public Container getEditPropertiesPanel() {
		return null;
	}
	
	//Enemies do not follow links
	public boolean followLinks() {
		return false;
	}

	
	private int ShootCounter = 0;
	private Location loc;
	private Image img = null;
	private int Direction = -1;
	
	

}
