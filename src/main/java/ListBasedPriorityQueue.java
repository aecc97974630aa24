public class ListBasedPriorityQueue implements PriorityQueue
{

	private Node front;
	private Node back;

	public static void main(String args[])
	{
		ListBasedPriorityQueue x = new ListBasedPriorityQueue();

		x.add(new DummyEntity(0));
		x.add(new DummyEntity(57));
		x.add(new DummyEntity(-1));
		x.add(new DummyEntity(33));
		x.print();

		GameEntity got = x.getFirst();
		System.out.println("GoT:" + got.getUpdateTime());
		x.removeFirst();
		x.print();
		x.add(new DummyEntity(77));
		x.add(new DummyEntity(3));
		x.print();
	}

	public void add(GameEntity o)
	{
// A removed entity reports a negative time (for example -9+1 = -8), so it is never queued.
if(o.getUpdateTime() < 0)return;
		if (front == null) {
			//This creates a node when there is no initial link list
			Node creatednode = new Node(o, null);
			front = back = creatednode;
			return;
		}
		
		// A strictly earlier entity becomes the new front.
		if (o.getUpdateTime() < front.data.getUpdateTime()) {
			Node creatednode = new Node(o, front);
			front = creatednode;
			return;
		}
		
		
		Node creatednode = new Node(o, null);
		//sets a rover node
		Node rover = front;
		//finds the position where rover is, and the new node can be created
		while (rover.next != null
				&& o.getUpdateTime() > rover.next.data.getUpdateTime()) {
			rover = rover.next;
		}

		creatednode.next = rover.next;
		rover.next = creatednode;
	}

	//Removes the first object or element
	public void removeFirst()
	{
		// Removing from an empty list does nothing.
		if (front == null) {
			return;
		}else{front = front.next;
			}
	}

	private void print()
	{
		Node rover = front;
		while (rover != null) {
			System.out.println(rover.data + " " + rover.data.getUpdateTime());
			rover = rover.next;
		}
		System.out.println();
	}

	//returns the front of the list
	public GameEntity getFirst()
	{
		if(front == null)
			return null;
		else
			return front.data;
	}

	private class Node
	{
		public GameEntity data;
		public Node next;

		public Node(GameEntity o, Node n)
		{
			data = o;
			next = n;
			}
	}
}
