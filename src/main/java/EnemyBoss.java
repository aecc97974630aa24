/*
 * Boss enemy that follows the local player's row one partial per update and fires EnemyBullets
 * more often when level with the player. getUpdateTime schedules its next call one tick after the
 * last, ShootCounter spaces shots across calls, and setDead parks it at a negative time.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;

public class EnemyBoss implements GameEntity{

    private int CurrentTime;

	public EnemyBoss(Location start){
		loc = start;
	}
	/**
	 * A fresh boss reports 1, after update(t) it reports t+1, and after setDead it reports -9.
	 */
	public int getUpdateTime(){
		return CurrentTime+1;
	}
	//Follows the player's row and fires more often when lined up with the player
	public void update(int time){
        // Checked before CurrentTime is overwritten, since assigning time first would bring a dead
        // boss back.
        if(CurrentTime < 0){
            return;
        }
		CurrentTime = time;
		
		// On the player's row neither test matches, so Direction keeps its sign and the boss
		// drifts off the row before turning back.
		if(loc.getLocY()  < GameSetup.getLocalPlayer().getLocation().getLocY()){
			Direction = 1;
		}
		if(loc.getLocY() > GameSetup.getLocalPlayer().getLocation().getLocY()){
			Direction = -1;
		}
		loc = loc.partialMove(0, Direction);
		if (loc.getLocY() == GameSetup.getLocalPlayer().getLocation().getLocY()){
		// On the row the counter resets to 5 and drops to 4 in the same call, so shots come every
		// fifth update; off the row the reset is 12, giving every twelfth.
		if(ShootCounter ==0){
				ShootCounter = 5;
				 PriorityQueue pQueue = GameSetup.getPriorityQueue();
				 // The bullet starts 5 partials left of the boss and goes both on the screen and
				 // into the priority queue, which schedules its own updates.
				 Location badbulletloc = loc.partialMove(-5, 0);
				EnemyBullet badbullet = new EnemyBullet(badbulletloc);
				loc.getScreen().addEntity(badbullet);
				pQueue.add(badbullet);
			}
		}
		else{
			if(ShootCounter ==0){
				ShootCounter = 12;
				PriorityQueue pQueue = GameSetup.getPriorityQueue();
				 Location badbulletloc = loc.partialMove(-5, 0);
				EnemyBullet badbullet = new EnemyBullet(badbulletloc);
				loc.getScreen().addEntity(badbullet);
				pQueue.add(badbullet);
			}
		}
			
		if(ShootCounter >0){ShootCounter--;}
		
	}
	public Location getLocation(){
		return loc;
	}
	public void setDead(){
		CurrentTime = -10;
	}
	
	public void setLocation(Location givenloc){
	loc = givenloc;
	}
	//The image changes as the boss loses HP
	public Image getImage() {
	// Pictures load only at HP 10, 8, 6, 4 and 2; at other HP img keeps the last one, so HP 7
	// still shows boss4.
	if (getHP() == 10){
            try {
                URL url = this.getClass().getResource("resource/boss5.jpg");
                img = Toolkit.getDefaultToolkit().getImage(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
	        
		}
	if(getHP() == 8){
            try {
                URL url = this.getClass().getResource("resource/boss4.jpg");
                img = Toolkit.getDefaultToolkit().getImage(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
	        
		}
	if(getHP() == 6){
            try {
                URL url = this.getClass().getResource("resource/boss3.jpg");
                img = Toolkit.getDefaultToolkit().getImage(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
	        
		}
	if(getHP() == 4){
            try {
                URL url = this.getClass().getResource("resource/boss2.jpg");
                img = Toolkit.getDefaultToolkit().getImage(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
	        
		}
	if(getHP() == 2){
            try {
                URL url = this.getClass().getResource("resource/boss1.jpg");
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
	public Container getEditPropertiesPanel() {
		return null;
	}
	public boolean followLinks(){
		return false;
	}
	public int getHP(){
		return hp;
	}
	public void setHP(int given){
		hp = given;
	}

	private int ShootCounter = 0;
	private Location loc;
	private Image img = null;
	private int Direction = -1;
	/**
	 * A Bullet hit lowers hp by one while above 0 and removes the boss at 0, so it takes 11 hits.
	 */
	private int hp = 10;
}
