package com.didi.hawiinav.light;

import com.didi.map.outer.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

/**
 * Countdown data for one traffic light at the junction between inLink and outLink, with the phase
 * schedule used to find the phase for a given time.
 */
public class TrafficLightCountdownData {

    public static final String LIGHT_TAG = "RouteTrafficLight";

    public int specialType;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LightColorDirection {
    }

    public static final int TLD_UNKNOWN = 0;
    public static final int TLD_GO_STRAIGHT = 1;
    public static final int TLD_LEFT = 2;
    public static final int TLD_RIGHT = 3;
    public static final int TLD_TURN = 4;

    /**
     * 导航类型
     */
    public int naviType;

    /**
     * 版本号
     */
    public String version;

    /**
     * 距离路口距离
     */
    public int distanceOfVehicleToTarget;

    /**
     * 方向
     */
    public @LightColorDirection
    int type;

    /**
     * 目标入度路口
     */
    public long inLink;

    /**
     * 目标出度路口
     */
    public long outLink;

    /**
     * 是否支持各个方向的灯的倒计时时间显示
     */
    public int isLightShrink;

    /**
     * 目标点的坐标 入度出度交界点坐标
     */
    public LatLng targetPosLatlng;

    /**
     * 相位列表
     */
    public List<LightPhase> phaseList;

    /** Green is shown only after a red was seen (pushed with the phases). */
    public boolean checkGreen;

    /** When the light was last shown (pushed with the phases; 0 when never). */
    public long lastShowTime;

    public boolean needCheckGreen() {
        return checkGreen;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }


    /**
     * 返回 localDiffTime 所在的相位，没有则返回 null
     */
    public LightPhase getPhaseAt(int localDiffTime) {
        // phaseList must be non-null here; an empty list returns null, and with overlapping phases
        // the first match in list order wins.
        for (LightPhase phase : phaseList) {
            if (phase.isActiveAt(localDiffTime)) {
                return phase;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrafficLightCountdownData that = (TrafficLightCountdownData) o;
        // Only direction, phases and version decide equality; distance, links, position and
        // specialType may differ between equal objects.
        return type == that.type &&
                Objects.equals(phaseList, that.phaseList) &&
                Objects.equals(version, that.version);
    }

    @Override
    public int hashCode() {
        // Must hash the same three fields that equals compares.
        return Objects.hash(type, phaseList, version);
    }

    public TrafficLightCountdownData() {

    }

    public String getLinkKey() {
        // Joins the two link ids with an underscore, so inLink 12 and outLink 34 give "12_34".
        return inLink + "_" + outLink;
    }

    public boolean isVersionOne() {
        // Exact string match; a null version, or one such as "1", is not version one.
        return "1.0".equals(version);
    }

    @Override
    public String toString() {
        return "TrafficLightCountdownData{" +
                "T=" + type +
                ", PH=" + phaseList +
                ", V='" + version + '\'' +
                ", dis=" + distanceOfVehicleToTarget +
                ", iLink=" + inLink +
                ", oLink=" + outLink +
                ", Shrink=" + isLightShrink +
                ", special=" + specialType +
                '}';
    }

    public static class TurnType {

        public static final int TLT_CONTINUE = 0;//    保持直行
        public static final int TLT_SLIGHT_RIGHT = 1;//   小右转
        public static final int TLT_TURN_RIGHT = 2;//  右转
        public static final int TLT_TURN_HARD_RIGHT = 3;// 大右转
        public static final int TLT_UTURN = 4;// 掉头
        public static final int TLT_TURN_HARD_LEFT = 5;// 大左转
        public static final int TLT_TURN_LEFT = 6;// 左转
        public static final int TLT_SLIGHT_LEFT = 7;// 小左转
        public static final int TLT_NULL = 8;// 无转向类型

        /**
         * Jumps from 8 to 14; values 9 to 13 are not defined here.
         */
        public static final int TLT_UTURN_EARLY = 14;   // 前置掉头

        @Retention(RetentionPolicy.SOURCE)
        public @interface TurnTypeValue {
        }
    }

    public static class LightColor {

        public static final int UNKNOWN = 0;
        public static final int GREEN = 1;
        public static final int YELLOW = 2;
        public static final int RED = 3;

        @Retention(RetentionPolicy.SOURCE)
        public @interface LightColorType {
        }
    }

    public static class LightAction {

        public static final int NoAction = 0;//不做任何动画效果

        /**
         * 立即绑定交通灯效果
         */
        public static final int Show = 1;

        /**
         * 交通灯倒数更新效果动画
         */
        public static final int Update = 2;

        /**
         * 立即取消交通灯
         */
        public static final int Hide = 3;

        @Retention(RetentionPolicy.SOURCE)
        public @interface LightActionType {
        }
    }

    public static class LightPhase {

        // 该相位的开始时间，单位分钟，换算成秒则需 * 60
        public int timeStart;

        // 该相位的结束时间，单位分钟，换算成秒则需 * 60
        public int timeEnd;

        // 该相位的周期
        public int cycle;

        // 绿灯时长
        public int greenTime;

        // 红灯时长
        public int redTime;

        // 黄灯时长
        public int yellowTime;

        // 相位的顺延时间
        public int offset;

        /**
         * 影响长度
         */
        public int influenceLength;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LightPhase that = (LightPhase) o;
            // influenceLength is left out, so phases differing only in it compare equal; hashCode
            // uses the same fields to stay consistent.
            return timeStart == that.timeStart &&
                    timeEnd == that.timeEnd &&
                    cycle == that.cycle &&
                    greenTime == that.greenTime &&
                    redTime == that.redTime &&
                    yellowTime == that.yellowTime &&
                    offset == that.offset;
        }

        @Override
        public int hashCode() {
            return Objects.hash(timeStart, timeEnd, cycle, greenTime, redTime, yellowTime, offset);
        }

        public boolean isActiveAt(int localDiffTime) {
            // Start is inclusive and end exclusive, both minutes turned to seconds, so a phase of
            // 8 to 9 covers 480 through 539; localDiffTime must be in seconds.
            return (timeStart * 60 <= localDiffTime) && localDiffTime < (timeEnd * 60);
        }

        public int getStartSecond() {
            // Start in seconds shifted by offset; timeStart 8 with offset 15 gives 495.
            return timeStart * 60 + offset;
        }

        /**
         * 是否在该相位的时间范围之外
         */
        public boolean isOutsideAt(int localDiffTime) {
            // Unlike isActiveAt, the end second itself counts as inside, so at exactly timeEnd *
            // 60 a phase is neither active nor outside.
            return localDiffTime < timeStart * 60 || localDiffTime > timeEnd * 60;
        }

        @Override
        public String toString() {
            return "TrafficLightsPhase{" +
                    "start=" + timeStart +
                    ", end=" + timeEnd +
                    ", cycle=" + cycle +
                    ", green=" + greenTime +
                    ", red=" + redTime +
                    ", yellow=" + yellowTime +
                    ", offset=" + offset +
                    ", L=" + influenceLength +
                    '}';
        }
    }


    /**
     * 交通灯隐藏的原因枚举类型
     */
    public enum LightHideReasonEnum {
        TrafficLightHideReason_None,
        TrafficLightHideReason_Pass,
        TrafficLightHideReason_Offline,
        TrafficLightHideReason_SwitchRoute,
        TrafficLightHideReason_ExitFullScreenGuide,
        TrafficLightHideReason_EventIdle,
        TrafficLightHideReason_PhaseUpdate
    }
}
