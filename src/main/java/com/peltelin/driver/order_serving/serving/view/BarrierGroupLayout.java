package com.peltelin.driver.order_serving.serving.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Shows at most one child at a time: the smallest pending index wins, so a lower child index means
 * higher priority.
 */
public class BarrierGroupLayout extends FrameLayout {

    /**
     * Parallel to the children by index; true means that child has asked to be shown, whether or
     * not it is on screen now.
     */
    public List<Boolean> visibleFlags=new ArrayList<>();

    /**
     * Indexes waiting to be shown, head is the smallest; an index appears at most once because
     * setViewVisible checks contains first.
     */
    public PriorityBlockingQueue<Integer> pendingQueue = new PriorityBlockingQueue<>();

    public BarrierGroupLayout(@NonNull Context context) {
        super(context);
    }

    public BarrierGroupLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrierGroupLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private void showOnlyChild(int viewIndex) {
        try {
            for (int i = 0; i < this.getChildCount(); i++) {
                View child = this.getChildAt(i);
                if (i == viewIndex) {
                    child.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void addView(View child,int index, ViewGroup.LayoutParams params) {
        // Every new child starts hidden and gets a false flag at the same position, keeping flags
        // aligned with child indexes.
        super.addView(child, index, params);
        child.setVisibility(View.GONE);
        if (index >= 0) {
            visibleFlags.add(index,false);
        }else {
            visibleFlags.add(false);
        }
    }

    public void clearAll(){
        if (getChildCount() == 0){
            return;
        }
        try {
            // Emptying the queue first means a later dismissCurrent returns false until something
            // is shown again.
            pendingQueue.clear();
            for (int i = 0; i < this.getChildCount(); i++) {
                visibleFlags.set(i, false);
                View child = this.getChildAt(i);
                child.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isFlagged(int viewIndex){
        if (getChildCount() == 0 || viewIndex >= getChildCount() || viewIndex < 0){
            return false;
        }
        try {
            return visibleFlags.get(viewIndex);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    public boolean setViewVisible(int viewIndex) {
        if (getChildCount() == 0 || viewIndex >= getChildCount() || viewIndex < 0){
            return false;
        }
        try {
            AppLogger.getInstance().log("BarrierGroupLayout setViewVisible() --> setViewVisible childIndex = " + viewIndex);
            // A repeat request for a queued index only refreshes its flag and does not reshow it.
            if (!pendingQueue.contains(viewIndex)){
                pendingQueue.offer(viewIndex);//加入队列
                // A request with a larger index than the head waits in the queue; for example with
                // 1 queued, showing 3 leaves 1 on screen.
                if (pendingQueue.peek().equals(viewIndex)){//显示最高优先级的view
                    showOnlyChild(viewIndex);
                }
            }
            visibleFlags.set(viewIndex,true);
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    public boolean dismissCurrent(){
        if (getChildCount() == 0 || pendingQueue.isEmpty() || pendingQueue.peek() == null){
            return false;
        }
        try {
            // The head has just been checked non-null, so unboxing here cannot fail.
            int index = pendingQueue.poll();
            visibleFlags.set(index,false);
            View child = this.getChildAt(index);
            child.setVisibility(View.GONE);
            if (!pendingQueue.isEmpty() && pendingQueue.peek() != null){
                int nextIndex = pendingQueue.peek();
                // A queued index whose flag was cleared by setViewHidden is skipped by recursing,
                // so the next request in line is shown.
                if(visibleFlags.get(nextIndex)){
                    showOnlyChild(nextIndex);
                }else {
                    dismissCurrent();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    public boolean setViewHidden(int viewIndex){
        // Returns false when nothing is queued, even for a valid index, so the flag is left
        // untouched in that case.
        if (getChildCount() == 0 || viewIndex >= getChildCount() || viewIndex < 0 || pendingQueue.isEmpty() || pendingQueue.peek() == null){
            return false;
        }
        try {
            // Hiding a queued index that is not the head only clears its flag; it stays queued and
            // is dropped when it reaches the head.
            if (pendingQueue.contains(viewIndex)) {//如果这个view就是最高优先级，隐藏这个view之后，显示下个view（如果有的话）
                if (pendingQueue.peek().equals(viewIndex)){
                  dismissCurrent();
                }
            }
            visibleFlags.set(viewIndex,false);
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

}
