/**
 * Min-heap of GameEntity in a fixed 100000-slot array, ordered by getUpdateTime so getFirst
 * returns the entity due soonest. Slot 0 stays null, the root is slot 1, children of i are 2i and
 * 2i+1, and last is the next free slot. add sifts a new entity up; removeFirst moves the final
 * entity to the root and sifts it down toward the smaller child.
 */
public class HeapBasedPriorityQueue implements PriorityQueue
{
	public HeapBasedPriorityQueue() {
		set(0,null);
	}
	
	public static void main(String args[]) {
		HeapBasedPriorityQueue q = new HeapBasedPriorityQueue();
		q.add(new DummyEntity(5));
		q.add(new DummyEntity(14));
		q.add(new DummyEntity(9));
		q.add(new DummyEntity(16));
		q.add(new DummyEntity(11));
		q.add(new DummyEntity(8));
		q.add(new DummyEntity(2));
		q.add(new DummyEntity(10));
		q.add(new DummyEntity(3));
		q.add(new DummyEntity(1));
		q.print();
		q.removeFirst();
		q.print();
		q.removeFirst();
		q.print();
	}
	
	public void add(GameEntity ge) {
		int uptime = ge.getUpdateTime();
		
		// With 5 at slot 1, adding 2 starts at slot 2, moves 5 down there and puts 2 at the root.
		int bubble = last;
		
		// move parents down until the new entity's slot is found
		while((bubble > 1) && (uptime < get(bubble/2).getUpdateTime())) {
			set(bubble,get(bubble/2));
			bubble = bubble/2;
		}
		
		set(bubble,ge);
		last++;
	}
	
	private void set(int index, GameEntity ge) {
		heap[index] = ge;
	}
	
	private GameEntity get(int index) {
		return heap[index];
	}
	
	private void print() {
		for(int i=1; heap[i] != null; i++)
			System.out.println(heap[i].getUpdateTime());
		
		System.out.println();
	}

	public void removeFirst() {
		
		int stone = 1;

		GameEntity temp = heap[last-1];
		heap[last-1] = null;
		last--;
		
		
		// sift the last entity down from the root
		int child = stone*2;
		while(child < last) {
			int c = -1;
			if(child+1 < last)
				c = comp.compare(heap[child], heap[child+1]);
			if(c > 0)
				child = child+1;
			if(comp.compare(temp, heap[child]) < 0) {
				heap[stone] = temp;
				return;
			}
			heap[stone] = heap[child];
			stone = child;
			child = stone*2;
		}
		// With one entity, last drops to 1 and the loop is skipped, so the root stays null and
		// getFirst returns null.
		if(stone < last)
			heap[stone] = temp;
	}

	public GameEntity getFirst()
	{
		return heap[1];
	}
	
	private GameEntity[] heap = new GameEntity[100000];
	private Comparator comp = new Comparator();
	private int last = 1;
	
	private class Comparator
	{
		private int compare(GameEntity o1, GameEntity o2) {
			return o1.getUpdateTime()-o2.getUpdateTime();
		}
	}
}
