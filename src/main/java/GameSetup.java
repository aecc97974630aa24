import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class GameSetup
{
	/**
	 * This method inserts all of the variables that are necessary for game
	 * setup.  These include the first screen, the players location and the
	 * priority queue.
	 */
	public static void constructVariables()
	{		
		// Must be set before any partial position is computed; every whole cell holds 4 partials
		// here.
		Location.setPartialsInWhole(4);
				
		Vector vect = new Vector();
		
		firstScreen = new SSScreen();
		vect.add(firstScreen);
		// The player starts in column 1, halfway down the first screen.
		localPlayer = new PlayerEntity(new Location(firstScreen,1,firstScreen.getSize().height/2));
		firstScreen.addEntity(localPlayer);

		priorityQueue = new HeapBasedPriorityQueue();
		// add all entities to the priority queue
		for(int i=0; i<vect.size(); i++) {
			Screen scr = (Screen)vect.get(i);
			Iterator iter = scr.createEntityIterator();
			while(iter.hasNext()) {
				GameEntity ge = (GameEntity)iter.next();
				priorityQueue.add(ge);
			}
		}
	}
	
	public static void setMainFrame(MainFrame mf) {
		mainFrame = mf;
	}

	public static MainFrame getMainFrame() {
		return mainFrame;
	}
	
	/**
	 * This method returns the local player.
	 * @return	the localPlayer
	 */
	public static Player getLocalPlayer()
	{
		return localPlayer;
	}
	
	/**
	 * This method returns the priority queue to be used to update the game.
	 * @return	the priority queue
	 */
	public static PriorityQueue getPriorityQueue()
	{
		return priorityQueue;
	}
	
	/**
	 * This method returns the scrolling situation.
	 * @return	the scrolling situation
	 */
	public static int getScrolling()
	{
		// Always returns -1.
		return -1;
	}
	
	/**
	 * This method returns a boolean indicating whether or not to scale the screen.
	 * @return	a boolean indicating whether or not to scale the screen
	 */
	public static boolean getScaling()
	{
		return true;
	}
	
	/**
	 * This method returns a boolean indicating whether or not to use logic to
	 * minimize the area that must be redrawn for each update.
	 * @return	a boolean indicating whether or not to use draw optimization
	 */
	public static boolean useDrawOptimization()
	{
		return true;
	}
	
	/**
	 * This method returns the menu bar.
	 * @return	the menu bar
	 */
	public static JMenuBar getMenuBar()
	{
		final JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		
		JMenuItem startItem = new JMenuItem("Start Game");
		startItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				startGame();
			}
		});
		fileMenu.add(startItem);
		
		JMenuItem exitItem = new JMenuItem("Exit");
		exitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				System.exit(0);
			}
		});
		fileMenu.add(exitItem);
		fileMenu.add(exitItem);
		menuBar.add(fileMenu);
		
		return menuBar;
	}
	
	/**
	 * Stops the game.
	 */
	public static void stopGame()
	{
		// Status 2 means the player won and 1 means the player was killed; any other status shows
		// no dialog.
		if(getLocalPlayer().gameStatus()==2) {
			JOptionPane.showMessageDialog(mainFrame,
				    "You have saved the galaxy. Thanks for playing",
				    "Congratulations!",
				    JOptionPane.INFORMATION_MESSAGE);
		} else if (getLocalPlayer().gameStatus()==1) {
			JOptionPane.showMessageDialog(mainFrame,
				    "You were killed in the line of duty.",
				    "Oh no!",
				    JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Starts the game.
	 */
	private static void startGame()
	{
		// Gives the display keyboard focus before the timer starts driving updates; setMainFrame
		// must already have been called.
		mainFrame.getDisplay().requestFocus();
		mainFrame.getTimer().start();
	}

	/**
	 * This method sets the level to be built
	 */
	public static void setLevel(int newlevel)
	{
	level = newlevel;
	}
	/**
	 * This method gets the level of this game.
	 * @return	gets level of game
	 */
	
	public static int getLevel()
	{
		return level;
	}
	
	private static Player localPlayer = null;
	private static PriorityQueue priorityQueue = null;
	private static Screen	 firstScreen;
	private static MainFrame mainFrame;
	private static GameEntity enemyPlayer = null;
	private static int level = 1;
}
