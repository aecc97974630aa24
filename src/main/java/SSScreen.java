/*
 * Builds one 22-by-14 screen filled with open blocks and places enemy ships, plus a boss on level
 * 5, according to the level GameSetup reports at construction time. Its entities live in a single
 * GameEntityList that the iterator, add and remove methods all share. Above level 1, the
 * constructor also hands every entity it placed to the game's priority queue.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SSScreen implements Screen {

	public SSScreen()
	{
		barray = new Block[22][14];
		for(int i = 0; i < barray.length; i++)
		{
			for(int j = 0; j < barray[i].length; j++)
			{
				barray[i][j] = new OpenBlock();
			}
		}
		
		// Twenty slots are enough for the largest stored layout, which is level 2's eight ships;
		// the level 5 boss is not kept in this array.
		GameEntity[] enemyArray = new GameEntity[20];
	
		int k = 1;
		
		
		//Level 2 and below: two columns of enemies, 2 + level in each
		if(GameSetup.getLevel() <= 2)
		{
			int y = 0;
			int z = 2 + GameSetup.getLevel();
			// y indexes the right column and z the column two cells to its left. On level 1 the
			// loop runs three times with k at 1, 3 and 5, placing ships at (20,1), (18,3), (20,4),
			// (18,6), (20,7) and (18,9).
			while(y != 2 + GameSetup.getLevel())
			{
				enemyArray[y] = new EnemyShip(new Location(this, getSize().width - 2, y + k));
				enemyArray[z] = new EnemyShip(new Location(this, getSize().width - 4, y + k + 2));
				addEntity(enemyArray[y]);
				addEntity(enemyArray[z]);

				y++;
				z++;
				k += 2;
			}
		}
		
		//5 enemies on level 3
		else if(GameSetup.getLevel() == 3)
		{
			// Columns count back from the width of 22, so width - 2 is column 20.
			enemyArray[0] = new EnemyShip(new Location(this, getSize().width - 2, 1));
			enemyArray[1] = new EnemyShip(new Location(this, getSize().width - 4, 3));
			enemyArray[2] = new EnemyShip(new Location(this, getSize().width - 6, 5));
			enemyArray[3] = new EnemyShip(new Location(this, getSize().width - 4, 7));
			enemyArray[4] = new EnemyShip(new Location(this, getSize().width - 2, 9));
			for(int i = 0; i != 5; i++)
			{
				addEntity(enemyArray[i]);
			}
		}
		
		//7 enemies on level 4
		else if(GameSetup.getLevel() == 4)
		{
			enemyArray[0] = new EnemyShip(new Location(this, getSize().width - 2, 1));
			enemyArray[1] = new EnemyShip(new Location(this, getSize().width - 4, 3));
			enemyArray[2] = new EnemyShip(new Location(this, getSize().width - 2, 5));
			enemyArray[3] = new EnemyShip(new Location(this, getSize().width - 6, 5));
			enemyArray[4] = new EnemyShip(new Location(this, getSize().width - 4, 5));
			enemyArray[5] = new EnemyShip(new Location(this, getSize().width - 4, 7));
			enemyArray[6] = new EnemyShip(new Location(this, getSize().width - 2, 9));
			for(int i = 0; i != 7; i++)
			{
				addEntity(enemyArray[i]);
			}
		}
		
		//Level 5: four enemies and the boss
		else if(GameSetup.getLevel() == 5)
		{
			// Places four ships in column 18 on rows 0, 2, 4 and 6; the boss then goes to column
			// 20, row 7, which is half the height of 14.
			for(int y = 0; y != 4; y++)
			{
				enemyArray[y] = new EnemyShip(new Location(this, getSize().width - 4, y*2));
				addEntity(enemyArray[y]);
			}
			
			EnemyBoss enemyBoss = new EnemyBoss(new Location(this, getSize().width - 2, getSize().height/2));
			addEntity(enemyBoss);
		}

		//Schedules this screen's entities in the priority queue after level 1
		if(GameSetup.getLevel() > 1)
		{
			// At this point the list holds only the enemies placed above, so exactly those are
			// queued.
			Iterator iter = createEntityIterator();
			while(iter.hasNext())
			{
				GameEntity ge = (GameEntity)iter.next();
				GameSetup.getPriorityQueue().add(ge);
			}
		}
	}
	
	private Block[][] barray;
	private GameEntityList elist = new GameEntityList();
	
	public Block getBlock(int x, int y) 
	{
		// There is no bounds check, so an x outside 0..21 or a y outside 0..13 throws
		// ArrayIndexOutOfBoundsException.
		return barray[x][y];
	}

	@Override
	public Dimension getSize() 
	{
		// Width is the first array dimension and height the second, so a screen reports 22 by 14
		// and blocks are indexed [x][y].
		return new Dimension(barray.length, barray[0].length);
	}

	@Override
	public Iterator createEntityIterator() 
	{
		return elist.createIterator();
	}

	@Override
	public void addEntity(GameEntity entity) 
	{
		elist.add(entity);
	}

	@Override
	public void removeEntity(GameEntity entity) throws NoSuchElementException 
	{
		elist.remove(entity);
		return;
	}

	public int getNumBlockTypes() 
	{return 0;}

	public void setBlock(int x, int y, Block block) 
	{
		barray[x][y] = block;	
	}

	public Block getBlockOfType(int type) 
	{return null;}

	public int getNumEntityTypes() 
	{return 0;}

	public GameEntity getEntityOfType(int type) 
	{return null;}

	public Container editPropertiesPanel() 
	{return null;}
}
