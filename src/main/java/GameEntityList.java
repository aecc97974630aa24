/*
 * Circular doubly linked list around one sentinel: sen.next is the head, sen.prev the tail, and
 * the sentinel's null data ends forward iteration.
 */
import java.util.Iterator;

public class GameEntityList {

	public static void main(String args[]) {
		GameEntityList x = new GameEntityList();

		x.add(new Integer(5));
		x.add(new Integer(2));

		Iterator iter = x.createIterator();
		while (iter.hasNext()) {
			Integer integer = (Integer) iter.next();
			System.out.println(integer);
		}
	}

	public void add(Object o) {
		Node creatednode;
		// The first node links to the sentinel both ways; later nodes go between the old tail and
		// the sentinel.
		if (Numnodes == 0)
			creatednode = new Node(o, sen, sen);
		else
			creatednode = new Node(o, sen, sen.prev);

		if (sen.prev != null)
			sen.prev.next = creatednode;
		sen.prev = creatednode;
		if (Numnodes == 0)
			sen.next = creatednode;

		Numnodes++;
	}

	public void remove(Object o) {
		if (sen.next == null)
			return;
		// find the node holding o, stopping at the sentinel
		Node rover = sen.next;
		// Matches by identity or equals; only the first match is unlinked.
		while (rover != sen && rover.data != o
				&& !(rover.data != null && rover.data.equals(o)))
			rover = rover.next;

		if (rover == sen)
			return;

		rover.prev.next = rover.next;
		rover.next.prev = rover.prev;

		Numnodes--;
	}

	public Iterator createIterator() {
		return new ListIterator();
	}

	private Node sen = new Node(null, null, null);
	private int Numnodes = 0;

	private static class Node {
		public Object data;
		public Node next;
		public Node prev;

		public Node(Object o, Node n, Node p) {
			data = o;
			next = n;
			prev = p;
		}
	}

	private class ListIterator implements Iterator {
		private Node rover;

		private ListIterator() {
			rover = sen.next;
		}

		public void remove() {
		}

		/**
		 * A stored null looks like the sentinel, so iteration stops there; an empty list has
		 * sen.next null.
		 */
		public boolean hasNext() {
			if (rover != null && rover.data != null)
				return true;
			else
				return false;
		}

		public Object next() {
			Object ret = rover.data;
			rover = rover.next;
			return ret;
		}

	}

}
