package bitmapcache;

import java.util.HashMap;

// Entries are kept in a doubly linked list: the least recently used one sits at
// the head and is evicted first, the most recently used one sits at the tail.
public class LruMap<Key, Value> {
    public int maxSize;
    public HashMap<Key, Node> map;
    public Node tail;
    public Node head;

    public class Node {
        public Key key;
        public Value value;
        public Node prev;
        public Node next;

        public Node(Key k, Value v) {
            this.key = k;
            this.value = v;
        }
    }

    public LruMap(int maxSize) {
        this.maxSize = maxSize;
        this.map = new HashMap<>();
    }

    public int size() {
        return this.map.size();
    }

    public Value get(Key key) {
        Node node = this.map.get(key);
        if (node == null) {
            return null;
        }
        moveToHead(node);
        return node.value;
    }

    /**
     * Evicts the least recently used entry at the head.
     */
    public boolean evict() {
        return removeTail();
    }

    public void clear() {
        this.map.clear();
        this.tail = null;
        this.head = null;
    }

    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    /**
     * Linear scan of the list, used by put to find the node for a key already in the map.
     */
    public final Node getNode(Key key) {
        Node current = this.head;
        while (current != null) {
            if (current.key.equals(key)) {
                return current;
            }
            current = current.next;
        }
        return null;
    }

    // Unlinks the oldest node at the head of the list and drops its key from the map.
    public final boolean removeTail() {
        Node node = this.head;
        // Assumes the list holds at least one node; head must be non-null here.
        this.head = this.head.next;
        if (this.head != null) {
            this.head.prev = null;
        } else {
            this.tail = null;
        }
        if (node.key == null) {
            return false;
        }
        return this.map.remove(node.key) != null;
    }

    public boolean remove(Key key) {
        Node node = this.map.remove(key);
        if (node == null) {
            return false;
        }
        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            this.head = node.next;
        }
        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            this.tail = node.prev;
        }
        return true;
    }

    public void put(Key key, Value value) {
        if (this.map.containsKey(key)) {
            Node node = getNode(key);
            if (node != null) {
                node.value = value;
                moveToHead(node);
                return;
            }
            return;
        }
        // At capacity the head entry is evicted before the new node is appended, so size stays at
        // maxSize; with maxSize 2 and keys a, b, putting c drops a.
        if (this.map.size() >= this.maxSize) {
            removeTail();
        }
        Node nodeToInsert = new Node(key, value);
        if (this.tail == null) {
            this.tail = nodeToInsert;
            this.head = nodeToInsert;
        } else {
            this.tail.next = nodeToInsert;
            nodeToInsert.prev = this.tail;
            this.tail = nodeToInsert;
        }
        this.map.put(key, nodeToInsert);
    }

    // Relinks the node at the tail end, marking it as most recently used.
    public final void moveToHead(Node node) {
        // A hit on the tail needs no relinking since it is already the most recent entry.
        if (node == null) {
            return;
        }
        if (this.tail != node) {
            if (this.head == node) {
                this.head = this.head.next;
                this.head.prev = null;
            } else {
                // A middle node has both neighbours, since it is neither head nor tail.
                node.prev.next = node.next;
                node.next.prev = node.prev;
            }
            this.tail.next = node;
            node.prev = this.tail;
            this.tail = node;
            // Clears the moved node's old forward link so the list ends at the new tail.
            this.tail.next = null;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        Node head = this.head;
        Node tail = head != null ? head.prev : null;
        builder.append("header: \n");
        while (head != null) {
            builder.append(head.key + "->");
            head = head.next;
        }
        builder.append("\ntail: \n");
        head = this.tail;
        tail = head != null ? head.next : null;
        while (head != null) {
            builder.append(head.key + "<-");
            head = head.prev;
        }
        builder.append("\n");
        return builder.toString();
    }
}
