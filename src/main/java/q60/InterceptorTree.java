package q60;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import okhttp3.Interceptor;

public class InterceptorTree {

  public static class Node {
    public Interceptor value;
    public long startTime;
    public long endTime;
    public long cost;

    public Node parent;
    public List<Node> children = new ArrayList<>();

  }

  public List<Node> nodes;

  public Node current;

  public Node root;

  public void endAll() {
    while (current != null) {
      current.endTime = SystemClock.uptimeMillis();
      current = current.parent;
    }
  }

  /**
   * 根据情况终止,往父级父级节点回溯的关键处理
   * @param interceptor 回溯到此拦截器为止
   */
  public void endUntil(Interceptor interceptor) {

    // Stops at the node of the given interceptor and leaves it open. If no ancestor matches, every
    // node is closed as in endAll.
    while (current != null && current.value != interceptor) {
      current.endTime = SystemClock.uptimeMillis();
      current = current.parent;
    }
  }

  /**
   * 将责任链的某一个设计为树的某分支
   * @param interceptor 进入的拦截器
   */
  public void enter(Interceptor interceptor) {
    Node node = new Node();
    node.value = interceptor;
    node.startTime = SystemClock.uptimeMillis();
    // With no open node the new node becomes root, replacing any earlier root.
    if (current == null) {
      current = node;
      root = node;
    } else {
      current.children.add(node);
      node.parent = current;
      current = node;
    }
  }

  public void exitCurrent() {
    // Requires an open node; current must not be null here.
    current.endTime = SystemClock.uptimeMillis();
    current = current.parent;
  }

  public Node getCurrent() {
    return current;
  }

  public Node getRoot() {
    return root;
  }

  /**
   * 相应耗时，就是记录责任链上每一个的简单处理时间
   *
   * @return String
   */
  public String getCostString() {
    StringBuilder builder = new StringBuilder();
    List<Node> nodes = getNodes();
    for (Node node : nodes) {
      // Negative costs are left out, such as a node never closed whose endTime is still 0.
      if (node.cost < 0) continue;
      builder.append(node.value.getClass().getName()).append(":").append(node.cost).append(",");
    }
    if (builder.length() > 0) {
      builder.deleteCharAt(builder.length() - 1);
    }
    return builder.toString();
  }

  public Map<String, Long> getCostMap() {
    Map<String, Long> map = new HashMap<>();
    List<Node> nodes = getNodes();
    for (Node node : nodes) {
      if (node.cost < 0) continue;
      // Interceptors of the same class share a key, so the later node in the list wins.
      map.put(node.value.getClass().getName(), node.cost);
    }
    return map;
  }

  /**
   * 树结构的责任链的逐节点耗时计算
   * @return List
   */
  public List<Node> getNodes() {

    // The list is cached after the first call, so nodes entered or closed later are not reflected
    // here.
    if (nodes != null) return nodes;

    List<Node> nodes = new ArrayList<>();

    if (root != null) {

      // 深度遍历
      Stack<Node> stack = new Stack<>();
      stack.push(root);

      while (!stack.isEmpty()) {
        Node node = stack.pop();

        if (node != null) {
          nodes.add(node);
          // Own time is the node's span minus its direct children's spans. For example, a parent
          // of 100 ms with children of 30 and 20 ms gives 50.
          node.cost = node.endTime - node.startTime;
          // Children are pushed in reverse so they pop in insertion order, which gives a pre-order
          // list.
          for (int i = node.children.size() - 1; i >= 0; i--) {
            Node item = node.children.get(i);
            node.cost -= (item.endTime - item.startTime);
            stack.push(item);
          }
        }
      }
    }

    this.nodes = nodes;

    return nodes;
  }
}
