/*
 * Checks Location's partial arithmetic at four partials a cell on a level-1 screen: carrying
 * between cells in both directions, stopping at the edges and equality.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class LocationTest
{
	private SSScreen screen;

	@BeforeEach
	void setUp()
	{
		GameSetup.setLevel(1);
		Location.setPartialsInWhole(4);
		screen = new SSScreen();
	}

	private static void assertAt(int x, int px, int y, int py, Location loc)
	{
		assertEquals(x + "." + px + "," + y + "." + py,
				loc.getLocX() + "." + loc.getPartialX() + "," + loc.getLocY() + "." + loc.getPartialY());
	}

	@Test
	void partialsCarryIntoWholeCellsBothWays()
	{
		// 3.3 plus 2 partials is 3*4+3+2 = 17, cell 4 partial 1; 3.0 minus 1 is 11, cell 2 partial
		// 3.
		Location loc = new Location(screen, 3, 5).partialMove(3, 0);
		assertAt(4, 1, 5, 0, loc.partialMove(2, 0));
		assertAt(2, 3, 4, 3, new Location(screen, 3, 5).partialMove(-1, -1));
	}

	@Test
	void moveStopsOnTheFirstOrLastCellOfItsScreen()
	{
		// x -3 and y 4-9 = -5 both clamp to 0.
		assertAt(0, 0, 0, 0, new Location(screen, 0, 1).partialMove(-3, -9));
		// x 21*4+5 = 89 clamps to 84 and y 54 to 52, leaving 21.0, 13.0.
		Location last = new Location(screen, 21, 13).partialMove(5, 2);
		assertAt(21, 0, 13, 0, last);
		assertSame(screen, last.getScreen());
	}

	@Test
	void equalsNeedsTheSameScreenCellAndPartials()
	{
		Location loc = new Location(screen, 2, 2).partialMove(1, 0);
		assertEquals(loc, new Location(screen, 2, 2).partialMove(1, 0));
		assertNotEquals(loc, new Location(screen, 2, 2));
		assertNotEquals(loc, new Location(new SSScreen(), 2, 2).partialMove(1, 0));
	}
}
