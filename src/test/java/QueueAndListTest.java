/*
 * Checks both PriorityQueue implementations and GameEntityList, through what their demo mains
 * print and by draining and iterating them directly.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

public class QueueAndListTest
{
	//Runs a demo main and returns what it printed, one entry a line
	private static List<String> printedBy(Runnable main)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, even when the main throws.
		System.setOut(new PrintStream(buffer, true));
		try
		{
			main.run();
		}
		finally
		{
			System.setOut(out);
		}
		// Splitting on line breaks with limit -1 keeps the trailing empty entry, so output ending
		// in a newline ends in "".
		return List.of(buffer.toString().split("\\R", -1));
	}

	@Test
	void gameEntityListDemoPrintsFiveThenTwo()
	{
		assertEquals(List.of("5", "2", ""), printedBy(() -> GameEntityList.main(null)));
	}

	@Test
	void heapDemoPrintsTheHeapAfterEachRemoval()
	{
		assertEquals(String.join("\n", "1", "2", "5", "10", "3", "9", "8", "16", "11", "14", "",
				"2", "3", "5", "10", "14", "9", "8", "16", "11", "",
				"3", "10", "5", "11", "14", "9", "8", "16", "", ""),
				String.join("\n", printedBy(() -> HeapBasedPriorityQueue.main(null))));
	}

	@Test
	void listDemoPrintsTheEntitiesInTimeOrder()
	{
		List<String> times = new ArrayList<String>();
		for(String line : printedBy(() -> ListBasedPriorityQueue.main(null)))
			times.add(line.replaceAll("^DummyEntity@\\w+ ", ""));
		assertEquals(List.of("0", "33", "57", "", "GoT:0", "33", "57", "", "3", "33", "57", "77", "", ""), times);
	}

	//Adds entities of the given times and returns the times in the order the queue gives them back
	private static List<Integer> drained(PriorityQueue queue, int... times)
	{
		for(int time : times)
			queue.add(new DummyEntity(time));
		List<Integer> order = new ArrayList<Integer>();
		// Drains until getFirst returns null, the empty-queue signal, recording each time in
		// removal order.
		while(queue.getFirst() != null)
		{
			order.add(queue.getFirst().getUpdateTime());
			queue.removeFirst();
		}
		return order;
	}

	@Test
	void queuesGiveEntitiesBackInUpdateTimeOrder()
	{
		// Duplicate times both come back; the heap keeps every entity.
		assertEquals(List.of(1, 2, 2, 4, 6, 7, 9), drained(new HeapBasedPriorityQueue(), 7, 2, 9, 4, 2, 6, 1));
		// The list keeps an entity behind others of the same time and drops a negative time.
		assertEquals(List.of(2, 2, 5, 9), drained(new ListBasedPriorityQueue(), 5, -1, 2, 9, 2));
	}

	private static List<Object> items(GameEntityList list)
	{
		List<Object> items = new ArrayList<Object>();
		for(Iterator iter = list.createIterator(); iter.hasNext();)
			items.add(iter.next());
		return items;
	}

	@Test
	void gameEntityListIteratesWhatIsLeftAfterRemoving()
	{
		GameEntityList list = new GameEntityList();
		list.add("a");
		list.add("b");
		list.add("c");
		list.remove("b");
		// Removing an absent item leaves the list unchanged; after removing all, the list can be
		// filled again.
		list.remove("x");
		assertEquals(List.of("a", "c"), items(list));
		list.remove("a");
		list.remove("c");
		assertEquals(List.of(), items(list));
		list.add("d");
		assertEquals(List.of("d"), items(list));
	}
}
