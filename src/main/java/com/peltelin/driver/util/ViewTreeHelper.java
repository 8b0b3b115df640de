package com.peltelin.driver.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Stack;

/**
 * View扩展工具类，用法指南：
 * 使用方式：传入 view 创建 ViewTreeHelper 的对象即可，如：
 * ViewTreeHelper views = new ViewTreeHelper(view)
 * 查找 view 下面类型完全一致的 view 使用 findAnyViewOfType() 方法，会遍历整棵子树；
 * 打印 Layout 布局树使用 printLayoutTree() 方法
 */
public class ViewTreeHelper {

    public final View rootView;

    public ViewTreeHelper(@NonNull View view){
        if (view == null) {
            throw new IllegalArgumentException("view is null");
        }

        rootView = view;
    }

    /**
     * Only an exact class match counts, so subclasses of clazz are not returned. The root is
     * tested first. The search is depth-first and reaches later children before earlier ones, so
     * with several matches the one found is not the first in layout order.
     */
    public <T extends View> T findAnyViewOfType(@NonNull Class<T> clazz){
        if (clazz == null) {
            return null;
        }
        Stack<View> stack = new Stack<>();
        stack.push(rootView);
        while (!stack.isEmpty()) {
            View top = stack.pop();
            if (top.getClass().equals(clazz)) {
                // This cast is unchecked but holds, since the runtime class equals clazz.
                return (T) top;
            }
            if (top instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) top;
                int childCount = vg.getChildCount();
                for (int i = 0; i < childCount; i ++ ) {
                    stack.push(vg.getChildAt(i));
                }
            }
        }

        return null;
    }

    public void printLayoutTree() {
        Stack<TreeNode> stack = new Stack<>();
        // The root has depth 0 and prints only its class name, with no branch marker.
        stack.push(new TreeNode(null, rootView, 0, 0, 0));
        while (!stack.isEmpty()) {
            TreeNode cur = stack.pop();
            cur.print();
            TreeNode[] children = cur.getChildren();
            for (TreeNode child : children) {
                stack.push(child);
            }
        }
    }

    public static final class TreeNode {
        public final TreeNode parent;
        public final View view;
        public final int depth;
        public final int nsibling;
        public final int index;

        public TreeNode(
                final TreeNode parent,
                final View view,
                final int depth,
                final int nsibling,
                final int index
        ) {
            this.parent = parent;
            this.view = view;
            this.depth = depth;
            this.nsibling = nsibling;
            this.index = index;
        }

        /**
         * Each ancestor below depth 1 adds four characters: a bar if that ancestor has
         * later-printed siblings, or a space if it is the last one printed.
         */
        public StringBuilder buildPrefix() {
            StringBuilder builder;
            if (this.depth > 1) {
                builder = this.parent.buildPrefix();
                builder.append(parent.index + 1 >= parent.nsibling ? " " : "│");
                builder.append("   ");
            } else {
                builder = new StringBuilder();
            }

            return builder;
        }

        public TreeNode[] getChildren(){
            if (!(view instanceof ViewGroup)) {
                return new TreeNode[0];
            }
            ViewGroup vg = (ViewGroup) view;
            int nsibling = vg.getChildCount();
            if (nsibling <= 0) {
                return new TreeNode[0];
            }
            TreeNode[] nodes = new TreeNode[nsibling];
            int i = 0;
            // index counts in reverse: with 3 children, child 2 gets index 0 and child 0 gets
            // index 2. Nodes are pushed in array order and popped last-first, so child 2 prints
            // first and child 0 prints last with "└".
            for (int curIndex = nsibling - 1; curIndex >= 0; -- curIndex, ++ i) {
                nodes[curIndex] = new TreeNode(this, vg.getChildAt(curIndex), this.depth + 1, nsibling, i);
            }

            return nodes;
        }

        public void print() {
            // Depth 1 nodes have no prefix, only their own branch marker.
            if (this.depth <= 0) {
                System.out.println(view.getClass().getSimpleName());
                return;
            }

            StringBuilder builder = this.depth > 1 ? this.buildPrefix() : new StringBuilder();
            builder.append(index + 1 >= nsibling ? "└" : "├").append("── ");
            builder.append(view.getClass().getSimpleName());
            System.out.println(builder);
        }
    }
}
