/*
 * Drives the game through its window as a user would. Each test builds a fresh MainFrame at level
 * 1, presses keys through the display's key listeners, fires timer ticks by hand on the event
 * thread, and reads labels, screen entities and the player's state. Tests that start the timer
 * stop it before ticking by hand, so each tick is one the test chose. A daemon thread records and
 * closes the end-of-game dialogs so their messages can be asserted. The Exit test runs this
 * class's main in a child JVM, so the end of that program is observed from outside.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The player's jobs through the game as SSMain joins it; needs a display (run under xvfb-run).
 */
public class GameTest
{
	//Messages of the end-of-game dialogs, which a daemon closes so that no test waits on them
	private static final List<String> dialogs = new CopyOnWriteArrayList<String>();

	/**
	 * Rebuilt for each test; close() stops its timer before disposing it.
	 */
	private MainFrame frame;
	/**
	 * Cast to PlayerEntity to reach setLocation, setHP and getHP, which the Player interface
	 * lacks.
	 */
	private PlayerEntity player;

	@BeforeAll
	static void closeDialogs()
	{
		// Polls every window every 20 ms; closing remembers the dialog already handled, so a
		// dialog still showing while its dispose waits on the event thread is not recorded twice.
		Thread closer = new Thread(() -> {
			Window closing = null;
			while(true)
			{
				for(Window w : Window.getWindows())
					if(w instanceof JDialog && w.isShowing() && w != closing)
					{
						closing = w;
						// Expects the dialog's first content component to be a JOptionPane with a
						// String message; any other dialog throws here and ends the closer thread.
						dialogs.add((String)((JOptionPane)((JDialog)w).getContentPane().getComponent(0)).getMessage());
						// Queued behind the dialog's own showing, so it runs once the dialog waits.
						SwingUtilities.invokeLater(w::dispose);
					}
				try { Thread.sleep(20); } catch (InterruptedException e) { return; }
			}
		});
		// As a daemon the endless polling loop never keeps the JVM alive after the tests.
		closer.setDaemon(true);
		closer.start();
	}

	@BeforeEach
	void open() throws Exception
	{
		// Cleared per test so messages from an earlier game don't reach this test's assertions.
		dialogs.clear();
		frame = start();
		player = (PlayerEntity)GameSetup.getLocalPlayer();
	}

	@AfterEach
	void close() throws Exception
	{
		frame.getTimer().stop();
		frame.dispose();
	}

	//What SSMain does, from level 1
	private static MainFrame start()
	{
		GameSetup.setLevel(1);
		// Runs after setLevel and before the frame is built, because MainFrame's constructor reads
		// the menu bar, the local player and its panels from GameSetup.
		GameSetup.constructVariables();
		MainFrame frame = new MainFrame();
		frame.setVisible(true);
		return frame;
	}

	//Fires the timer's ticks on the event thread, as the running timer does
	private void tick(int times) throws Exception
	{
		// Each listener is called with a null event, which MainFrame's listener ignores, so one
		// pass is one tick; invokeAndWait makes all ticks finish before the caller asserts.
		SwingUtilities.invokeAndWait(() -> {
			for(int i = 0; i < times; i++)
				for(ActionListener l : frame.getTimer().getActionListeners())
					l.actionPerformed(null);
		});
	}

	private void key(int code, boolean pressed)
	{
		for(KeyListener l : frame.getDisplay().getKeyListeners())
		{
			// Only pressed and released events are sent, no typed event; every key listener of the
			// display receives the same code, the local player among them.
			KeyEvent e = new KeyEvent(frame.getDisplay(), 0, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
			if(pressed)
				l.keyPressed(e);
			else
				l.keyReleased(e);
		}
	}

	private static JMenuItem menuItem(MainFrame frame, String text)
	{
		// Only the first menu is searched; an absent item fails the test with its text as the
		// message.
		for(Component c : frame.getJMenuBar().getMenu(0).getMenuComponents())
			if(((JMenuItem)c).getText().equals(text))
				return (JMenuItem)c;
		throw new AssertionError(text);
	}

	//The texts of the labels and buttons around the field
	private static List<String> texts(Container container)
	{
		List<String> texts = new ArrayList<String>();
		// Labels and buttons are checked before Container, so a button's text is taken once and
		// only plain containers are searched further, reaching the panels on every side.
		for(Component c : container.getComponents())
		{
			if(c instanceof JLabel)
				texts.add(((JLabel)c).getText());
			else if(c instanceof AbstractButton)
				texts.add(((AbstractButton)c).getText());
			else if(c instanceof Container)
				texts.addAll(texts((Container)c));
		}
		return texts;
	}

	private Screen screen()
	{
		return player.getLocation().getScreen();
	}

	private <T> List<T> entities(Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		// Reads the screen the player is on now, which changes once a level is cleared.
		for(Iterator iter = screen().createEntityIterator(); iter.hasNext();)
		{
			Object ge = iter.next();
			if(type.isInstance(ge))
				found.add(type.cast(ge));
		}
		return found;
	}

	//Puts an entity onto the player's screen and into the queue, as the entities that fire do
	private void place(GameEntity ge)
	{
		// Both are needed: MainFrame.tick updates only queued entities, and the display and
		// entities() see only what the screen holds.
		screen().addEntity(ge);
		GameSetup.getPriorityQueue().add(ge);
	}

	//Kills the ships of the player's screen as the player's bullets do
	private void killShips()
	{
		for(EnemyShip ship : entities(EnemyShip.class))
		{
			// Taking the ship off the screen leaves entities() and the game's own view of the
			// screen without it.
			ship.setDead();
			screen().removeEntity(ship);
		}
	}

	@Test
	void windowShowsLevelOneWithThePlayerDrawnOnTheField() throws Exception
	{
		assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
		assertTrue(texts(frame.getContentPane()).containsAll(List.of("Game Not Started", "Level 1", "Pause (Space)")));
		assertEquals(22, screen().getSize().width);
		assertEquals(14, screen().getSize().height);
		// Level 1 starts the player at cell (1, 7) with no partial offset.
		assertEquals(new Location(screen(), 1, 7), player.getLocation());
		assertEquals(6, entities(EnemyShip.class).size());

		// Once its image has loaded, the player's cell (1, 7) shows its colour on the black field.
		BufferedImage shot = new BufferedImage(frame.getDisplay().getWidth(), frame.getDisplay().getHeight(), BufferedImage.TYPE_INT_RGB);
		int cellw = shot.getWidth() / 22, cellh = shot.getHeight() / 14;
		// The sample point is the centre of cell (1, 7); at 660 by 420 pixels a cell is 30 by 30
		// and the point is (45, 225). Up to 100 repaints 20 ms apart give the image time to load.
		for(int i = 0; i < 100 && (shot.getRGB(cellw * 3 / 2, cellh * 15 / 2) & 0xffffff) == 0; i++)
		{
			frame.getDisplay().paint(shot.getGraphics());
			Thread.sleep(20);
		}
		assertNotEquals(0, shot.getRGB(cellw * 3 / 2, cellh * 15 / 2) & 0xffffff);
		// The centre of cell (5, 0) holds no entity and stays black.
		assertEquals(0, shot.getRGB(cellw * 11 / 2, cellh / 2) & 0xffffff);
	}

	@Test
	void startGameRunsTheTimerWithFocusOnTheField() throws Exception
	{
		menuItem(frame, "Start Game").doClick();
		assertTrue(frame.getTimer().isRunning());
		// Focus moves asynchronously, so it is polled for up to two seconds.
		for(int i = 0; i < 100 && !frame.getDisplay().isFocusOwner(); i++)
			Thread.sleep(20);
		assertTrue(frame.getDisplay().isFocusOwner());
		// From here only the hand-fired tick below moves anything.
		frame.getTimer().stop();

		Location shipAt = entities(EnemyShip.class).get(0).getLocation();
		tick(1);
		assertNotEquals(shipAt, entities(EnemyShip.class).get(0).getLocation());
		assertFalse(entities(EnemyBullet.class).isEmpty());
		assertTrue(texts(frame.getContentPane()).contains("You must kill all enemies on screen to advance"));
	}

	@Test
	void arrowsMoveAPartialATickAndStopAtTheEdge() throws Exception
	{
		key(KeyEvent.VK_RIGHT, true);
		key(KeyEvent.VK_UP, true);
		tick(1);
		// Held together, right and up move one partial on each axis in one tick; comparing with
		// partialMove keeps the test free of the partial count.
		assertEquals(new Location(screen(), 1, 7).partialMove(1, -1), player.getLocation());
		key(KeyEvent.VK_RIGHT, false);
		key(KeyEvent.VK_UP, false);
		key(KeyEvent.VK_LEFT, true);
		// Eight ticks left exceed the way to the edge, so x stops at cell 0, partial 0, while y
		// keeps its one partial up.
		tick(8);
		assertEquals(new Location(screen(), 0, 7).partialMove(0, -1), player.getLocation());
	}

	@Test
	void shiftFiresEveryTenTicksAndABulletRemovesTheShipItReaches() throws Exception
	{
		key(KeyEvent.VK_SHIFT, true);
		tick(10);
		// The counts pin the firing rhythm: one bullet after ten held ticks and a second after the
		// eleventh.
		assertEquals(1, entities(Bullet.class).size());
		tick(1);
		assertEquals(2, entities(Bullet.class).size());
		key(KeyEvent.VK_SHIFT, false);

		EnemyShip ship = entities(EnemyShip.class).get(0);
		// Placed two partials left of the ship, the bullet reaches it within one tick.
		place(new Bullet(ship.getLocation().partialMove(-2, 0)));
		tick(1);
		assertFalse(entities(EnemyShip.class).contains(ship));
	}

	@Test
	void bulletFiredFromTheLastColumnIsRemoved() throws Exception
	{
		// Column 21 is the last of 22; a bullet fired there is gone after one tick.
		player.setLocation(new Location(screen(), 21, 7));
		key(KeyEvent.VK_SHIFT, true);
		tick(1);
		assertEquals(List.of(), entities(Bullet.class));
	}

	@Test
	void enemyBulletsTakeHitPointsAndChangeThePlayersImage() throws Exception
	{
		java.awt.Image healthy = player.getImage();
		EnemyBullet bullet = new EnemyBullet(player.getLocation().partialMove(2, 0));
		place(bullet);
		// Placed two partials right of the player, the first bullet needs two ticks to land; six
		// hit points drop to five.
		tick(2);
		// A bullet takes one hit point and goes.
		assertEquals(5, player.getHP());
		assertFalse(entities(EnemyBullet.class).contains(bullet));
		place(new EnemyBullet(player.getLocation().partialMove(2, 0)));
		tick(1);
		assertEquals(4, player.getHP());
		// At four hit points the player's image has changed.
		assertNotSame(healthy, player.getImage());
		// One still flying on another screen passes the player's cell without a hit.
		GameSetup.getPriorityQueue().add(new EnemyBullet(new Location(new SSScreen(), 1, 7).partialMove(2, 0)));
		tick(1);
		assertEquals(4, player.getHP());
		assertEquals(0, player.gameStatus());
	}

	@Test
	void aHitWithNoHitPointsLeftEndsTheGame() throws Exception
	{
		// With no hit points left, one more hit sets status 1, tick stops the timer, and exactly
		// one dialog appears.
		player.setHP(0);
		place(new EnemyBullet(player.getLocation().partialMove(2, 0)));
		tick(1);
		assertEquals(1, player.gameStatus());
		assertFalse(frame.getTimer().isRunning());
		assertEquals(List.of("You were killed in the line of duty."), dialogs);
	}

	@Test
	void touchingAShipKillsThePlayer() throws Exception
	{
		player.setLocation(entities(EnemyShip.class).get(0).getLocation());
		// A single direct update, without the queue, detects the shared cell.
		player.update(1);
		assertEquals(1, player.gameStatus());
	}

	@Test
	void spaceAndTheButtonPauseAndResume() throws Exception
	{
		AbstractButton button = null;
		// The button sits in the south panel, side 2 in Player's numbering.
		for(Component c : ((Container)((java.awt.BorderLayout)frame.getContentPane().getLayout())
				.getLayoutComponent(java.awt.BorderLayout.SOUTH)).getComponents())
			if(c instanceof AbstractButton)
				button = (AbstractButton)c;
		menuItem(frame, "Start Game").doClick();
		key(KeyEvent.VK_SPACE, true);
		assertFalse(frame.getTimer().isRunning());
		assertEquals("Resume (Space)", button.getText());
		button.doClick();
		assertTrue(frame.getTimer().isRunning());
		assertEquals("Pause (Space)", button.getText());
	}

	//Clears the screen, walks the player into the last column and plays a tick of the next level
	private void advance() throws Exception
	{
		// With no ships left, one tick at column 20 shows the advance hint; five ticks holding
		// right then carry the player off the last column onto the next level's screen, and a tick
		// after release lets that level run.
		killShips();
		player.setLocation(new Location(screen(), 20, 7));
		tick(1);
		assertTrue(texts(frame.getContentPane()).contains("Advance right to go to the next screen!"));
		key(KeyEvent.VK_RIGHT, true);
		tick(5);
		key(KeyEvent.VK_RIGHT, false);
		tick(1);
	}

	@Test
	void clearingALevelLeadsToTheNextWithItsShipsMoving() throws Exception
	{
		// Ship counts indexed by level; entries 0 and 1 are unused.
		int[] ships = {0, 0, 8, 5, 7};
		for(int level = 2; level <= 4; level++)
		{
			Screen before = screen();
			advance();
			assertNotSame(before, screen());
			assertTrue(texts(frame.getContentPane()).contains("Level " + level));
			List<EnemyShip> found = entities(EnemyShip.class);
			assertEquals(ships[level], found.size());
			for(EnemyShip ship : found)
			{
				// An update time above 1 shows the timer has already updated the ship, so it was
				// queued.
				assertTrue(ship.getUpdateTime() > 1, "updated by the timer");
				// Counting ships at each ship's location finds only that ship.
				assertEquals(1, found.stream().filter(s -> s.getLocation().equals(ship.getLocation())).count(), "one ship a cell");
			}
		}
	}

	@Test
	void theBossFollowsThePlayerTakesTenHitsAndItsEndWinsTheGame() throws Exception
	{
		for(int level = 2; level <= 5; level++)
			advance();
		assertTrue(texts(frame.getContentPane()).contains("***BOSS LEVEL***"));
		assertEquals(4, entities(EnemyShip.class).size());
		EnemyBoss boss = entities(EnemyBoss.class).get(0);

		killShips();
		// Bullets the ships fired before dying may still hit the player.
		player.setHP(50);
		int row = boss.getLocation().getLocY();
		player.setLocation(new Location(screen(), 1, row - 3));
		tick(4);
		// Four ticks with the player three rows above bring the boss one row closer.
		assertEquals(row - 1, boss.getLocation().getLocY());
		assertFalse(entities(EnemyBullet.class).isEmpty());

		for(int hit = 1; hit <= 10; hit++)
		{
			place(new Bullet(boss.getLocation()));
			tick(1);
		}
		// Ten hits empty the boss's hit points yet leave it on the screen; the eleventh removes
		// it.
		assertEquals(0, boss.getHP());
		assertTrue(entities(EnemyBoss.class).contains(boss));
		place(new Bullet(boss.getLocation()));
		tick(1);
		assertEquals(List.of(), entities(EnemyBoss.class));
		// The player finds the screen empty in the same tick, when updated after the bullet, or the next.
		if(player.gameStatus() == 0)
			tick(1);
		assertEquals(2, player.gameStatus());
		assertEquals(List.of("You have saved the galaxy. Thanks for playing"), dialogs);
	}

	//Opens the game and chooses File > Exit, for the test below
	public static void main(String[] args)
	{
		menuItem(start(), "Exit").doClick();
	}

	@Test
	void exitEndsTheProgram() throws Exception
	{
		// Starts the same java command with this classpath on GameTest.main; Exit must end that
		// JVM with code 0 within 30 seconds.
		Process game = new ProcessBuilder(ProcessHandle.current().info().command().get(), "-cp",
				System.getProperty("java.class.path"), "GameTest").inheritIO().start();
		assertTrue(game.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, game.exitValue());
	}
}
