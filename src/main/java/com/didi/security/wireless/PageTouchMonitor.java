package com.didi.security.wireless;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.didi.security.utils.ConfigUtils;
import com.didi.security.wireless.env.touch.MotionEventCacheCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import logging.DebugLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 核心监控器 (单例模式)
 */
public class PageTouchMonitor {
    public static final String TAG = "PageTouchMonitor";
    public static final int maxStrokes = 200;
    public static final int maxPointsPerStroke = 200; // 防止单次笔画过长
    public static final int LONG_PRESS_MS = 500;
    public static final int CLICK_DISTANCE_PX = 20;
    public final ReentrantLock lock = new ReentrantLock();
    public LinkedList<TouchStroke> completedStrokes = new LinkedList<>();
    public TouchStroke currentStroke; // 当前正在记录的笔画
    public int screenWidth = 0;
    public int screenHeight = 0;
    public String touchConfigKey = "WSGTouchCollectorOpenApollo";

    private PageTouchMonitor() {
        try {
            // Uses the system display metrics. If reading them throws, screenWidth and
            // screenHeight stay 0 and are reported that way.
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        } catch (Exception e) {}
    }

    public static PageTouchMonitor getInstance() {
        return SingletonHolder.getInstance();
    }
    public static class SingletonHolder {
        public static final PageTouchMonitor INSTANCE = new PageTouchMonitor();

        private SingletonHolder() {}

        public static PageTouchMonitor getInstance() {
            return INSTANCE;
        }
    }

    public void onTouchEvent(MotionEvent event, String pageName) {
        if (event == null) return;
        // In "new" mode the event is handed to the cache collector and returns before the stroke
        // logic below. The same event is therefore never recorded by both paths.
        boolean isOpen = ConfigUtils.getBoolean(touchConfigKey, false);
        if(isOpen) {
            boolean mode = TextUtils.equals("new", ConfigUtils.getString(touchConfigKey, "mode", "old"));
            if(mode) {
                DebugLogger.info("执行新的touch采集方案");
                MotionEventCacheCollector.collect(event,pageName);
                return;
            }
        }
        int action = event.getActionMasked();
        // 多指处理：只采集第0个指针（主手指）
        if (event.getPointerId(event.getActionIndex()) != 0) return;

        lock.lock();
        try {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startStroke(event,pageName);
                    break;
                case MotionEvent.ACTION_MOVE:
                    appendPoint(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: // 处理异常取消
                    endStroke(event);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 清空已完成的笔画缓存
     */
    public void clearCompleted() {
        lock.lock();
        try {
            completedStrokes.clear();
        } catch (Throwable e) {
        } finally {
            lock.unlock();
        }
    }

    // --- 业务逻辑 ---

    public final void startStroke(MotionEvent event, String pageName) {
        // A DOWN arriving while a stroke is still open closes the old stroke as it is. That stroke
        // keeps endTime 0, end coordinates 0 and actionType "unknown", and never gets updateFlags.
        if (currentStroke != null) {
            // 异常情况：上一个笔画未正常结束，直接结束它
            addCompleted(currentStroke);
        }
        currentStroke = new TouchStroke();
        currentStroke.pageName = pageName; // 注入页面名
        currentStroke.startTime = System.currentTimeMillis();
        // describeDevice returns the string "null" when the event has no device, so this field is
        // never a null reference.
        currentStroke.deviceInfo = describeDevice(event.getDevice()); // 记录设备信息
        currentStroke.startX = event.getRawX();
        currentStroke.startY = event.getRawY();
        // 检测非自然手势
        currentStroke.checkEventSource(event);
        currentStroke.addPoint(event);
    }

    public final void appendPoint(MotionEvent event) {
        if (currentStroke == null) return;
        // 采集保护：限制单个笔画的点数
        if (currentStroke.pointCount < maxPointsPerStroke) {
            currentStroke.addPoint(event);
        }
    }

    public final void endStroke(MotionEvent event) {
        if (currentStroke == null) return;
        currentStroke.addPoint(event);
        currentStroke.endTime = System.currentTimeMillis();
        currentStroke.endX = event.getRawX();
        currentStroke.endY = event.getRawY();
        // 后置分析
        currentStroke.classifyAction();
        currentStroke.updateFlags(); // 更新黑产行为标记
        addCompleted(currentStroke);
        currentStroke = null;
    }

    public final void addCompleted(TouchStroke stroke) {
        // 结算间隔时间
        if (!completedStrokes.isEmpty() && completedStrokes.getLast().endTime > 0) {
            TouchStroke prev = completedStrokes.getLast();
            // The interval is measured against the newest stored stroke. It is clamped at 0 when
            // the wall clock steps back or the previous stroke's end lies after this start.
            stroke.intervalFromLast = stroke.startTime - prev.endTime;
            if (stroke.intervalFromLast < 0) stroke.intervalFromLast = 0;
        }
        completedStrokes.add(stroke);
        // This is a FIFO of at most maxStrokes. Adding the 201st stroke drops the oldest one.
        if (completedStrokes.size() > maxStrokes) {
            completedStrokes.removeFirst();
        }
    }



    // --- 内部类 ---
    public static class TouchStroke {
        // 基础信息
        public String pageName; // 页面名称
        public String deviceInfo; // 设备信息
        public long startTime, endTime;
        public float startX, startY, endX, endY;
        public StringBuilder traceData = new StringBuilder(); // 轨迹数据
        public int pointCount = 0;
        public String actionType = "unknown";
        // 黑产标记
        public boolean isConstPressureOrSize = false; // 压力是否恒定
        public boolean isMachineSpeed = false;        // 速度是否过快
        public boolean isNonFinger = false;           // 是否非手指 (工具类型为鼠标/笔)
        public boolean isInjectFlag = false;          // 是否有注入标记
        public boolean isBadSource = false;           // 来源不可信 (如非 TOUCHSCREEN)
        public boolean isBadDeviceId = false;         // DeviceId <= 0
        public long intervalFromLast = 0; // 距离上一次触摸的间隔
        // 统计用
        public float firstPressure = -1;
        public boolean pressureChanged = false;
        public List<Float> rawPointsX = new LinkedList<>(); // 原始采样点
        public List<Float> rawPointsY = new LinkedList<>();

        public void addPoint(MotionEvent event) {
            // Points are separated by "|". Each point holds action, raw x, raw y (truncated to
            // int), pressure, size and ms since down.
            if (pointCount > 0) traceData.append("|");
            float p = event.getPressure();
            float s = event.getSize();
            // 记录数据
            if (firstPressure == -1) firstPressure = p;
            if (Math.abs(p - firstPressure) > 0.001) pressureChanged = true;
            rawPointsX.add(event.getRawX());
            rawPointsY.add(event.getRawY());
            // Type,X,Y,P,S,RelTime
            traceData.append(event.getActionMasked())
                    .append(",")
                    .append((int)event.getRawX())
                    .append(",")
                    .append((int)event.getRawY())
                    .append(",")
                    .append(formatFloat(p))
                    .append(",")
                    .append(formatFloat(s))
                    .append(",")
                    .append(event.getEventTime() - event.getDownTime()); // 相对时间
            pointCount++;
        }

        public final String formatFloat(float f) {
            // Locale.US keeps a dot as the decimal mark, so the comma-separated trace stays
            // parseable on any device locale. For example, 0.5 becomes "0.50".
            return String.format(Locale.US, "%.2f",f);
        }

        /**
         * 检测事件源和工具类型
         *
         */
        public void checkEventSource(MotionEvent event) {
            // 1. 检查手指/笔
            int toolType = event.getToolType(0);
            if (toolType != MotionEvent.TOOL_TYPE_FINGER) {
                isNonFinger = true;
            }
            // 2. 检查合成/模拟事件 (Flags)
            if ((event.getFlags() & 8) != 0) {
                isInjectFlag = true;
            }
            // 3. 检查输入源 (Source)
            // 正常手指应该是 SOURCE_TOUCHSCREEN (4098)
            int source = event.getSource();
            // The source is masked with the touchscreen bits plus the pointer class, and the
            // result must equal SOURCE_TOUCHSCREEN exactly. Any source missing a touchscreen bit
            // is marked bad; bits outside the mask are ignored.
            if ((source & (InputDevice.SOURCE_TOUCHSCREEN | InputDevice.SOURCE_CLASS_POINTER)) != InputDevice.SOURCE_TOUCHSCREEN) {
                isBadSource = true;
            }
            // 4. 检查 Device ID，<= 0 视为异常
            if (event.getDeviceId() <= 0) {
                isBadDeviceId = true;
            }
        }

        public void updateFlags() {
            // 这里简单的防机器逻辑：
            // 1. 耗时极短 (< 10ms)
            if ((endTime - startTime) < 10) isMachineSpeed = true;
            // 2. 压力恒定 (且点数>2)
            if (pointCount > 2 && !pressureChanged) isConstPressureOrSize = true;
        }

        public void classifyAction() {
            // 移动距离
            double dist = Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));
            long duration = endTime - startTime;
            if (dist < CLICK_DISTANCE_PX) {
                // A stationary stroke of exactly 500 ms still counts as a click; only longer ones
                // become long_press.
                if (duration > LONG_PRESS_MS) actionType = "long_press";
                else actionType = "click";
            } else {
                actionType = "swipe";
            }
        }

        public JSONObject toJson() throws JSONException {
            JSONObject j = new JSONObject();
            if (!TextUtils.isEmpty(pageName)) j.put("page", pageName);
            j.put("type", actionType);
            j.put("st", startTime);
            j.put("du", endTime - startTime); // 总耗时
            j.put("pts", pointCount);         // 总点数

            if (!TextUtils.isEmpty(deviceInfo)) j.put("dev", deviceInfo);

            // 坐标数据
            j.put("t", traceData.toString());

            // 黑产指标
            j.put("intv", intervalFromLast);

            return j;
        }
    }

    /**
     * 取出全部笔画并序列化为 JSON，无数据时返回 null
     */
    public String drainToJson() {
        lock.lock();
        List<TouchStroke> strokesToSend;
        // Strokes are copied and cleared under the lock, then serialized outside it so touch
        // handling is not blocked. If serialization throws, the method returns null and the
        // drained strokes are gone.
        try {
            if (completedStrokes.isEmpty()) return null;
            strokesToSend = new ArrayList<>(completedStrokes);
            completedStrokes.clear();
        } finally {
            lock.unlock();
        }
        JSONObject root = new JSONObject();
        JSONArray riskArr = null;
        try {
            riskArr = buildRiskArray(strokesToSend);
            if(riskArr.length() > 0) {
                root.put("risk",riskArr);
            }
            JSONArray arr = new JSONArray();
            for (TouchStroke s : strokesToSend) arr.put(s.toJson());
            root.put("strokes",arr);
            root.put("ts",System.currentTimeMillis());
        } catch (Throwable ignored) {
            return null;
        }
        return root.toString();
    }

    public static String describeDevice(InputDevice device) {
        if (device == null) return "null";
        return device.getName() + "_" + device.getSources();
    }

    /**
     * 构建黑产标记数组
     */
    public final JSONArray buildRiskArray(List<TouchStroke> strokes) {
        JSONArray arr = new JSONArray();
        // 判空保护
        if (strokes == null || strokes.isEmpty()) {
            return arr;
        }
        // 使用 Set 避免重复
        Set<String> distinctRisks = new HashSet<>();
        // 状态变量
        boolean pressureRisk = false;
        boolean speedRisk = false;
        boolean nonFingerRisk = false;
        boolean injectRisk = false;
        boolean badSourceRisk = false;
        boolean badDeviceIdRisk = false;
        int exactPosRepeatCount = 0;
        boolean tracePatternRisk = false;
        float lastX = -1.0f, lastY = -1.0f;
        Set<String> traceSet = new HashSet<>();
        for (TouchStroke s : strokes) {
            // 基础标记
            pressureRisk = pressureRisk || s.isConstPressureOrSize;
            speedRisk = speedRisk || s.isMachineSpeed;
            nonFingerRisk = nonFingerRisk || s.isNonFinger;
            injectRisk = injectRisk || s.isInjectFlag;
            badSourceRisk = badSourceRisk || s.isBadSource;
            badDeviceIdRisk = badDeviceIdRisk || s.isBadDeviceId;
            // 增强标记：精准位置重复 (阈值0.1)
            if (Math.abs(s.startX - lastX) < 0.1 && Math.abs(s.startY - lastY) < 0.1) {
                exactPosRepeatCount++;
            } else {
                exactPosRepeatCount = 0;
            }
            if (exactPosRepeatCount >= 3) {
                distinctRisks.add("exact_pos_repeat");
            }
            lastX = s.startX;
            lastY = s.startY;
            // 重放攻击检测
            String traceStr = s.traceData.toString();
            // Identical traces, relative times included, are treated as a replay. One duplicate
            // anywhere in the batch is enough.
            if (traceSet.contains(traceStr)) {
                tracePatternRisk = true;
            } else {
                traceSet.add(traceStr);
            }
        }
        if (tracePatternRisk) distinctRisks.add("trace_replay");

        if (pressureRisk) distinctRisks.add("const_pressure");
        if (speedRisk) distinctRisks.add("machine_speed");
        if (nonFingerRisk) distinctRisks.add("non_finger");
        if (injectRisk) distinctRisks.add("inject_flag");
        if (badSourceRisk) distinctRisks.add("bad_source");
        if (badDeviceIdRisk) distinctRisks.add("bad_device_id");

        // Iteration order of a HashSet is not fixed, so the order of risk names in the array
        // varies.
        for (String r : distinctRisks) {
            arr.put(r);
        }
        return arr;
    }

    // 数据包装类
    public static class StrokeResult {
        public Map<String, List<TouchStroke>> groupedData; // Key: PageName
        public int width;
        public int height;

        public StrokeResult(Map<String, List<TouchStroke>> data, int w, int h) {
            this.groupedData = data;
            this.width = w;
            this.height = h;
        }
    }

    /**
     * 按页面名分组取出数据
     */
    public StrokeResult drainGrouped() {
        lock.lock();
        try {
            Map<String, List<TouchStroke>> groups = new HashMap<>();
            for (TouchStroke s : completedStrokes) {
                // Strokes without a page name are grouped under "Unknown_Page".
                String key = s.pageName == null ? "Unknown_Page" : s.pageName;
                if (!groups.containsKey(key)) {
                    groups.put(key, new ArrayList<>());
                }
                groups.get(key).add(s);
            }
            // 取完才清空
            completedStrokes.clear();
            // Screen size is captured once when the singleton is built.
            return new StrokeResult(groups, screenWidth, screenHeight);
        } finally {
            lock.unlock();
        }
    }
}
