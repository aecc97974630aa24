/**
 * A cell (x, y) of a screen plus an offset inside that cell, counted in partials; a whole cell holds
 * getPartialsInWhole() partials on each axis.
 */
public class Location
{
	public Location(Screen screen, int x, int y)
	{
		this(screen, x, y, 0, 0);
	}

	private Location(Screen screen, int x, int y, int partialx, int partialy)
	{
		this.screen = screen;
		locx = x;
		locy = y;
		this.partialx = partialx;
		this.partialy = partialy;
	}

	public static void setPartialsInWhole(int partials)
	{
		partialsInWhole = partials;
	}

	public static int getPartialsInWhole()
	{
		return partialsInWhole;
	}

	/**
	 * Returns a new location moved by dx and dy partials, carrying into whole cells. A move past an
	 * edge of the screen stops on the first or last cell with partial 0.
	 */
	public Location partialMove(int dx, int dy)
	{
		int px = clamp(locx * partialsInWhole + partialx + dx, screen.getSize().width);
		int py = clamp(locy * partialsInWhole + partialy + dy, screen.getSize().height);
		return new Location(screen, px / partialsInWhole, py / partialsInWhole, px % partialsInWhole, py % partialsInWhole);
	}

	//Keeps a position in partials between the first and the last cell of a row of the given cells
	private static int clamp(int partials, int cells)
	{
		return Math.max(0, Math.min(partials, (cells - 1) * partialsInWhole));
	}

	public Screen getScreen()
	{
		return screen;
	}

	public int getLocX()
	{
		return locx;
	}

	public int getLocY()
	{
		return locy;
	}

	public int getPartialX()
	{
		return partialx;
	}

	public int getPartialY()
	{
		return partialy;
	}

	//Equal only on the same screen, cell and partials
	public boolean equals(Object o)
	{
		if(!(o instanceof Location))
			return false;
		Location other = (Location)o;
		return screen == other.screen && locx == other.locx && locy == other.locy
				&& partialx == other.partialx && partialy == other.partialy;
	}

	private static int partialsInWhole = 1;
	private Screen screen;
	private int locx;
	private int locy;
	private int partialx;
	private int partialy;
}
