import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This is the controllable entity (ship) for the game. This class keeps track of the HP of the ship
 * and implements KeyListener for the arrow keys to movement and shift key for shooting.
 * 
 *
 */
public class PlayerEntity implements Player, KeyListener 
{
	/**
	 * Constructor for PlayerEntity: sets the initial location of this user's player entity
	 * to the given location.
	 */
	public PlayerEntity(Location start)
	{
		// The player keeps this exact Location object until update moves it or builds a new
		// screen.
		loc = start;
	}
	
	/**
	 * Gets the game status.
	 * Returns 0 if no new or delayed game status applies (normal).
	 * Returns 1 if player loses or dies.
	 * Returns 2 if victory for player.
	 */
	@Override
	public int gameStatus()
	{
		return status;
	}
	
	/**
	 * Sets the game status.
	 * Sets to 0 if no new or delayed game status applies (normal).
	 * Sets to 1 if player loses or dies.
	 * Sets to 2 if victory for player.
	 * 
	 * @param given  the integer to set the gameStatus to.
	 */
	public void setGameStatus(int given)
	{
		status = given;
	}
	
	/**
	 * Gives a JPanel to display the game status of this player entity.
	 * Returns NULL if the given side is not 0 or 2.
	 * 
	 */
	public Container getGameStatusPanel(int side) 
	{
		// 0 builds the panel with the version, controls and status text. 2 builds the level label
		// and pause button. Other values return null.
		if(side == 0)
		{
			/*This creates a JPanel with labels showing information
			such as the game version, controls, and a box indicating if enemies are left 
			on the current screen.*/
			JPanel northpanel = new JPanel(new GridLayout(3, 1));
			
			JLabel logolabel = new JLabel("ShootStuff v.7 Beta", SwingConstants.CENTER);
			logolabel.setFont(new Font("Georgia", Font.BOLD | Font.ITALIC, 15));
			northpanel.add(logolabel);
			
			northpanel.add(new JLabel("Controls:      Arrow Keys = Movement " + "             Hold Shift = Shoot" + "             Space = Pause Game", SwingConstants.CENTER));
			
			statuslabel.setFont(new Font("Times", Font.BOLD, 14));
			statuslabel.setForeground(Color.RED);
			// statuslabel and levellabel are fields, so the panels keep showing the text that
			// update writes into them.
			northpanel.add(statuslabel);
			
			return northpanel;
		}
		
		else if(side == 2)
		{
			/*This creates a JPanel with a label indicating the current level and 
			the pause/resume button, which has its own ActionListener.
			
			Whenever a user clicks this button, the timer stops, stopping many things such as movement.
			When clicked again, the timer resumes and requestFocus() is called on the display,
			so that key events from the user keep being received.
			*/
			JPanel panel = new JPanel();
			panel.setBackground(Color.BLACK);
			
			levellabel.setForeground(Color.WHITE);
			levellabel.setFont(new Font("Times", Font.BOLD, 14));
			panel.add(levellabel);
			
			panel.add(new JLabel("          "));
			
			//New ActionListener to be used specifically for pause/resume button
			pauseButton.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					if(GameSetup.getMainFrame().getTimer().isRunning())
					{
						GameSetup.getMainFrame().getTimer().stop();
						pauseButton.setText("Resume (Space)");
					}
					else
					{
						GameSetup.getMainFrame().getTimer().start();
						// Focus goes back to the display on resume because the button click takes
						// it, and key events must reach the display again.
						GameSetup.getMainFrame().getDisplay().requestFocus();
						pauseButton.setText("Pause (Space)");
					}
				}
			});
			
			panel.add(pauseButton);
			
			return panel;
		}
		
		else
		{
			return null;
		}
	}
	
	/**
	 * Gets the update index for the NEXT update of this entity.  Returns the current update
	 * plus one to denote that NEXT index.
	 * 
	 */
	@Override
	public int getUpdateTime()
	{
		// Returns one past the time stored by the last update, so a player updated at time 7
		// reports 8.
		return currentupdate + 1;
	}
	
	
	/**
	 * Updates the PlayerEntity.  
	 * Keeps track of shooting cooldown to prevent spamming the shift button.  
	 * Updates the JLabels based on the current game status (enemy left alive or not),
	 * updating the current level by 1 (next round) when the player's x coordinate is at the very far right of the screen
	 * and no enemies are left.  Allows the ship to move and shoot bullets.  
	 * Also adds each fired bullet to the priority queue.  
	 * Level 5 (Boss Level) is won once no enemies are left.
	 */
	public void update(int time) 
	{
		//Skips the update when the update index is negative.
		if(currentupdate < 0)
		{
			// time is stored unchecked below. Once a negative time is passed, every later call
			// returns here, and the player no longer moves, shoots or changes status.
			return;
		}
		else
		{
			currentupdate = time;
		}
		
		
		boolean ifenemy = false;
		Iterator iter = loc.getScreen().createEntityIterator();
		while(iter.hasNext())
		{
			GameEntity ge = (GameEntity)iter.next();
			
			if(ge instanceof EnemyShip || ge instanceof EnemyBoss)
			{
				enemyloc = ge.getLocation();
				ifenemy = true;
				
				if(GameSetup.getLevel() == 5)
				{
					statuslabel.setText("***BOSS LEVEL***");
				}
				else
				{
					statuslabel.setText("You must kill all enemies on screen to advance");
				}
				statuslabel.setForeground(Color.RED);
				
				// Contact is an exact location match with any enemy or boss. It sets status 1, and
				// nothing in this method sets it back.
				if(loc.equals(enemyloc))
				{
					status = 1;
				}
			}
		}
		
		if(ifenemy == false)
		{
			statuslabel.setText("Advance right to go to the next screen!");
			statuslabel.setForeground(new Color(25, 80, 35));
		}
		
		// Victory needs both level 5 and a screen with no enemy. Status 2 is set again on every
		// such update.
		if(ifenemy == false && GameSetup.getLevel() == 5)
		{
			setGameStatus(2);
		}

		//Updates level, creates new screen
		if(ifenemy == false && loc.getLocX() == loc.getScreen().getSize().getWidth() - 1)
		{
			GameSetup.setLevel(GameSetup.getLevel() + 1);
			
			levellabel.setText("Level " + GameSetup.getLevel());
			
			// The level is raised before this screen is built, so its constructor places the
			// enemies of the new level. The player starts at column 1, row 4, and is added to the
			// screen after the constructor has run.
			SSScreen nextscreen = new SSScreen();
			loc = new Location(nextscreen, 1, 4);  
			nextscreen.addEntity(this);
		}

		// Moves are applied after the level check, so a move into the last column only advances on
		// the next update.
		if(upheld)
			loc = loc.partialMove(0, -1);
		if(downheld)
			loc = loc.partialMove(0, 1);
		if(leftheld)
			loc = loc.partialMove(-1, 0);
		if(rightheld)
			loc = loc.partialMove(1, 0);
		
		
		//Fires a bullet ahead of the player when shift is held and the cooldown has run out;
		//the bullet is added to the screen and to the priority queue.
		if(shiftheld && Shootcounter == 0)
		{
			// One shot per 10 updates while shift is held. The counter is set to 10 and drops to 9
			// in this same update. It reaches 0 nine updates later, and the tenth update fires
			// again.
			Shootcounter = 10;
			PriorityQueue pQueue = GameSetup.getPriorityQueue();
			Location bulletloc = loc.partialMove(5, 0);
			Bullet bullet = new Bullet(bulletloc);
			loc.getScreen().addEntity(bullet);
			pQueue.add(bullet);
		}

		if(Shootcounter > 0)
		{
			Shootcounter--;
		}			
	}//end update method

	private long systime = 0;
	
	/**
	 * Gets the current location of the entity
	 * @return the current location of the entity
	 */
	
	@Override
	public Location getLocation() 
	{
		return loc;
	}
	
	
	
	
	/**
	 * Sets the current location of the GameEntity at a specified location.
	 * 
	 * @param location 	the location to move this entity. 
	 */
	public void setLocation(Location location)
	{
		loc = location;
	}
	
	/**
	 * 
	 * @return Image img: the player image matching the current HP, or a placeholder image if none could be loaded
	 */
	public Image getImage()
	{
			// 5 or more HP uses player3, 3 or 4 uses player2, and 0 to 2 uses player1. Negative HP
			// leaves the last image in place. The image is looked up again on every call.
			if(getHP() >= 5)
			{
			//Image for 5 HP and above
				try
				{
				URL url = this.getClass().getResource("resource/player3.jpg");
				img = Toolkit.getDefaultToolkit().getImage(url);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if(getHP() >= 3)
			{
				//Image for 3 or 4 HP
				try
				{
					URL url = this.getClass().getResource("resource/player2.jpg");
					img = Toolkit.getDefaultToolkit().getImage(url);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if(getHP() >= 0)
			{
				//Image for the last bit of HP.
				try
				{
					URL url = this.getClass().getResource("resource/player1.jpg");
					img = Toolkit.getDefaultToolkit().getImage(url);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			
			// The fallback is a 30x30 image, black except for a 10x10 green square in its top-left
			// corner.
			if (img == null)
			{
				img = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
				Graphics g = img.getGraphics();
				g.setColor(Color.green);
				g.fillRect(0, 0, 10, 10);
			}

	return img;
	}
	/**
	 * Gets the container to edit player properties.
	 */

	public Container getEditPropertiesPanel()
	{
		return null;
	}
	
	/**
	 * Method to announce whether this player entity follows links.
	 */
	public boolean followLinks() 
	{
		return false;
	}
	
	@Override
	public void keyPressed(KeyEvent e) 
	{
		// The movement and shooting flags stay set from press to release. Update reads them once
		// per tick, so holding two arrows moves diagonally.
		if(e.getKeyCode() == KeyEvent.VK_UP) upheld = true;
		if(e.getKeyCode() == KeyEvent.VK_DOWN) downheld = true;
		if(e.getKeyCode() == KeyEvent.VK_LEFT) leftheld = true;
		if(e.getKeyCode() == KeyEvent.VK_RIGHT) rightheld = true;
		if(e.getKeyCode() == KeyEvent.VK_SHIFT) shiftheld = true;
		// Space toggles the same pause state as the button, so both paths must keep the timer and
		// the button text in step. A held Space toggles once, not on each repeat.
		if(e.getKeyCode() == KeyEvent.VK_SPACE && !spaceheld) 
		{
			spaceheld = true;
			if(GameSetup.getMainFrame().getTimer().isRunning())
			{
				GameSetup.getMainFrame().getTimer().stop();
				pauseButton.setText("Resume (Space)");
			}
			else
			{
				GameSetup.getMainFrame().getTimer().start();
				GameSetup.getMainFrame().getDisplay().requestFocus();
				pauseButton.setText("Pause (Space)");
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_UP) upheld = false;
		if(e.getKeyCode() == KeyEvent.VK_DOWN) downheld = false;
		if(e.getKeyCode() == KeyEvent.VK_LEFT) leftheld = false;
		if(e.getKeyCode() == KeyEvent.VK_RIGHT) rightheld = false;
		if(e.getKeyCode() == KeyEvent.VK_SHIFT) shiftheld = false;
		if(e.getKeyCode() == KeyEvent.VK_SPACE) spaceheld = false;
	}

	@Override
	public void keyTyped(KeyEvent e) 
	{
	}
	
	/**
	 * Gets the Player's Health Points.
	 * @return the player's HP
	 */
	
	public int getHP()
	{
		return PlayerHP;
	}
	
	/**
	 * Sets the Player's Health Points.
	 * @param given an integer value.
	 */
	
	public void setHP(int given)
	{
		PlayerHP = given;
	}

	
	private Image img = null;
	private int currentupdate = 0;
	private int Shootcounter;
	/**
	 * The player starts with 6 HP, which selects the player3 image.
	 */
	private int PlayerHP = 6;
	private int status = 0;
	
	private boolean upheld;
	private boolean downheld;
	private boolean rightheld;
	private boolean leftheld;
	private boolean spaceheld;
	private boolean shiftheld;
	
	private Location loc;
	private Location enemyloc;
	private final JButton pauseButton = new JButton("Pause (Space)");
	/**
	 * Read when the player is constructed, so GameSetup must already be set up by then.
	 */
	private JLabel levellabel = new JLabel("Level " + GameSetup.getLevel(), SwingConstants.CENTER);
	private JLabel statuslabel = new JLabel("Game Not Started", SwingConstants.CENTER);

}
