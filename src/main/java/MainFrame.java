import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * The game window: the menu bar, the local player's status panels around the display, and the
 * timer that updates the entities of the priority queue.
 */
public class MainFrame extends JFrame
{
	public MainFrame()
	{
		GameSetup.setMainFrame(this);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setJMenuBar(GameSetup.getMenuBar());

		// Panel i goes to the side sides[i]; the player returns null for the sides it leaves empty.
		String[] sides = {BorderLayout.NORTH, BorderLayout.EAST, BorderLayout.SOUTH, BorderLayout.WEST};
		for(int i = 0; i < sides.length; i++)
		{
			Container panel = GameSetup.getLocalPlayer().getGameStatusPanel(i);
			if(panel != null)
				add(panel, sides[i]);
		}

		display.setFocusable(true);
		display.addKeyListener((KeyListener)GameSetup.getLocalPlayer());
		add(display, BorderLayout.CENTER);
		pack();
	}

	public JPanel getDisplay()
	{
		return display;
	}

	public Timer getTimer()
	{
		return timer;
	}

	//Updates every entity due by the next game time, then ends the game once the player's status is set
	private void tick()
	{
		time++;
		PriorityQueue queue = GameSetup.getPriorityQueue();
		while(queue.getFirst() != null && queue.getFirst().getUpdateTime() <= time)
		{
			GameEntity ge = queue.getFirst();
			queue.removeFirst();
			ge.update(time);
			// A dead or removed entity reports a time at or before this one and is dropped.
			if(ge.getUpdateTime() > time)
				queue.add(ge);
		}
		display.repaint();

		if(GameSetup.getLocalPlayer().gameStatus() != 0)
		{
			timer.stop();
			GameSetup.stopGame();
		}
	}

	private int time = 0;

	private final Timer timer = new Timer(30, new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			tick();
		}
	});

	//Draws the screen the local player is on: the blocks, then the entities at their partial offsets
	private final JPanel display = new JPanel()
	{
		public void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			Screen screen = GameSetup.getLocalPlayer().getLocation().getScreen();
			Dimension size = screen.getSize();
			int cellw = GameSetup.getScaling() ? getWidth() / size.width : CELL;
			int cellh = GameSetup.getScaling() ? getHeight() / size.height : CELL;
			for(int x = 0; x < size.width; x++)
				for(int y = 0; y < size.height; y++)
					g.drawImage(screen.getBlock(x, y).getImage(), x * cellw, y * cellh, cellw, cellh, this);

			int partials = Location.getPartialsInWhole();
			Iterator iter = screen.createEntityIterator();
			while(iter.hasNext())
			{
				GameEntity ge = (GameEntity)iter.next();
				Location loc = ge.getLocation();
				g.drawImage(ge.getImage(), loc.getLocX() * cellw + loc.getPartialX() * cellw / partials,
						loc.getLocY() * cellh + loc.getPartialY() * cellh / partials, cellw, cellh, this);
			}
		}

		public Dimension getPreferredSize()
		{
			Dimension size = GameSetup.getLocalPlayer().getLocation().getScreen().getSize();
			return new Dimension(size.width * CELL, size.height * CELL);
		}
	};

	//Pixels to a cell when the display is not scaled, and for its preferred size
	private static final int CELL = 30;
}
